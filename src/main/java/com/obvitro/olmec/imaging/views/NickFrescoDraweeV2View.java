/*
 * Drawee view that can resize itself to fit the images it loads and switch color filters on press.
 * Each setImageURI builds a new controller whose listener is a decorator holding the internal size
 * listener plus an optional caller listener. When resizeDynamically is set from XML, both
 * intermediate and final images trigger resize. resize rewrites the layout params from the image
 * size, the current params, padding and max bounds, then sets the aspect ratio. setPressed applies
 * the pressed or normal filter to the top-level drawable.
 */
package com.obvitro.olmec.imaging.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;
import com.obvitro.olmec.media.R;

public class NickFrescoDraweeV2View extends NickFrescoDraweeView {

    /**
     * Both flags are read only from XML attributes; they stay false when the view is created from
     * code.
     */
    private boolean resizeDynamically;
    private boolean resizeWithPadding;
    private ColorFilter pressedColorFilter;
    /**
     * Null until setNormalColorFilter is called. A press release then applies a null filter, which
     * clears any filter on the top-level drawable.
     */
    private ColorFilter normalColorFilter;

    /**
     * Kept in a field so every new decorator reuses this same size listener.
     */
    private final ControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onIntermediateImageSet(final String id, final ImageInfo imageInfo) {
            updateSizeBasedOnImageInfo(imageInfo);
        }

        @Override
        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
            updateSizeBasedOnImageInfo(imageInfo);
        }
    };

    /**
     * Decorator of the current controller, replaced on every setImageURI call, so listeners passed
     * earlier receive no events for later images.
     */
    private BaseControllerListenerDecorator decorator = BaseControllerListenerDecorator.create(controllerListener);

    public NickFrescoDraweeV2View(final Context context) {
        super(context);
        init(context, null);
    }

    public NickFrescoDraweeV2View(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NickFrescoDraweeV2View(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public NickFrescoDraweeV2View(final Context context, final GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        init(context, null);
    }

    private void init(final Context context, final AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NickFrescoDraweeV2View, 0, 0);

            try {
                resizeDynamically = typedArray.getBoolean(R.styleable.NickFrescoDraweeV2View_resizeDynamically, false);
                resizeWithPadding = typedArray.getBoolean(R.styleable.NickFrescoDraweeV2View_resizeWithPadding, false);

                // A pressed filter is built whenever attributes are present, using -1 as the color
                // if the attribute is absent. MULTIPLY tints the image by that color.
                final int pressedStateColor = typedArray.getColor(R.styleable.NickFrescoDraweeV2View_pressedStateColorFilter, -1);
                pressedColorFilter = new PorterDuffColorFilter(pressedStateColor, PorterDuff.Mode.MULTIPLY);
            } finally {
                // Recycling in finally returns the TypedArray even if reading an attribute throws.
                typedArray.recycle();
            }
        }
    }

    @Override
    public void setImageURI(final Uri uri, final Object callerContext) {
        // Routes the inherited two-argument form through the three-argument one, so the size
        // listener is attached on this path too.
        setImageURI(uri, callerContext, null);
    }

    public void setImageURI(final Uri uri, final Object callerContext, final ControllerListener<ImageInfo> externalControllerListener) {

        // A fresh decorator per call, so only this call's listener is attached.
        decorator = BaseControllerListenerDecorator.create(controllerListener);
        decorator.addListener(externalControllerListener);

        final DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(decorator)
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();

        setController(controller);
    }

    public void setNormalColorFilter(final ColorFilter normalColorFilter) {
        this.normalColorFilter = normalColorFilter;
        // Takes effect on the actual-image layer immediately, while setPressed later sets filters
        // on the top-level drawable.
        getHierarchy().setActualImageColorFilter(normalColorFilter);
    }

    public void setPressedColorFilter(final ColorFilter pressedColorFilter) {
        // Only stored; it takes effect on the next setPressed(true).
        this.pressedColorFilter = pressedColorFilter;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        final ColorFilter colorFilter = pressed ? pressedColorFilter : normalColorFilter;
        getHierarchy().getTopLevelDrawable().setColorFilter(colorFilter);
    }

    public void resize(final int baseWidth, final int baseHeight) {
        // baseHeight must be nonzero, since the ratio divides by it. With a 400x200 image the
        // ratio is 2.0.
        final float baseAspectRatio = ((float) baseWidth) / baseHeight;

        final ViewGroup.LayoutParams layoutParams = getLayoutParams();

        int resizedWidth = layoutParams.width;
        int resizedHeight = layoutParams.height;

        // A dimension of 0 is treated as free. If both are 0, the image size is used. If one is 0,
        // it is derived from the other through the ratio; for example, height 300 with ratio 2.0
        // gives width 600.
        if (layoutParams.width == 0 && layoutParams.height == 0) {
            resizedWidth = baseWidth;
            resizedHeight = baseHeight;
        } else if (layoutParams.width == 0) {
            resizedWidth = Math.round(layoutParams.height * baseAspectRatio);
        } else if (layoutParams.height == 0) {
            resizedHeight = Math.round(layoutParams.width / baseAspectRatio);
        }

        // Negative params such as MATCH_PARENT and WRAP_CONTENT are replaced, and this step
        // overrides the 0 rules above. A negative width takes the image width, with height from
        // the ratio: WRAP_CONTENT with a 400x200 image gives 400x200. Otherwise a negative height
        // takes the image height, with width from the ratio.
        if (layoutParams.width < 0) {
            resizedWidth = baseWidth;
            resizedHeight = Math.round(resizedWidth / baseAspectRatio);
        } else if (layoutParams.height < 0) {
            resizedHeight = baseHeight;
            resizedWidth = Math.round(resizedHeight * baseAspectRatio);
        }

        // Padding is added only when resizeWithPadding is set and the computed size differs from
        // the current params. A size already applied, padding included, therefore stays unchanged
        // on a later call.
        final boolean includesPadding = resizeWithPadding && (resizedWidth != layoutParams.width || resizedHeight != layoutParams.height);

        final int horizontalPadding = includesPadding
                ? getPaddingLeft() + getPaddingRight()
                : 0;

        final int verticalPadding = includesPadding
                ? getPaddingBottom() + getPaddingTop()
                : 0;

        // The max bounds include padding. Clamping one side rescales the other from the ratio:
        // width 600 with max 500 and ratio 2.0 becomes 500x250. Math.max keeps the size at or
        // above 0 when the padding alone exceeds the max. The width is clamped first, so the
        // height clamp can narrow it again.
        if (resizedWidth + horizontalPadding > getMaxWidth()) {
            resizedWidth = Math.max(0, getMaxWidth() - horizontalPadding);
            resizedHeight = Math.round(resizedWidth / baseAspectRatio);
        }

        if (resizedHeight + verticalPadding > getMaxHeight()) {
            resizedHeight = Math.max(0, getMaxHeight() - verticalPadding);
            resizedWidth = Math.round(resizedHeight * baseAspectRatio);
        }

        // The existing params object is changed in place, and the padding that the clamp
        // subtracted is added back.
        layoutParams.width = resizedWidth + horizontalPadding;
        layoutParams.height = resizedHeight + verticalPadding;
        setAspectRatio(baseAspectRatio);
    }

    private void updateSizeBasedOnImageInfo(ImageInfo imageInfo) {
        // Does nothing for null image info, or unless resizeDynamically was set from XML.
        if (imageInfo != null && resizeDynamically) {
            resize(imageInfo.getWidth(), imageInfo.getHeight());
        }
    }
}
