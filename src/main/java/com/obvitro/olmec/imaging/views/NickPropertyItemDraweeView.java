/*
 * Shows an image that swaps to a pressed-state image while the user holds a finger on it. Two
 * drawee child views are stacked in a FrameLayout, with the actual image on top and the
 * pressed-state view hidden underneath. setActualImageUri loads the actual image through a Fresco
 * controller whose listener records whether loading succeeded. setPressedStateImageUri prefetches
 * the pressed image into Fresco's bitmap memory cache. On touch down, handleTouchDown picks one of
 * three display paths from those two facts; touch up and cancel both restore the views, and touch
 * up then calls the stored click listener.
 */
package com.obvitro.olmec.imaging.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.obvitro.olmec.extra.TextUtils;
import com.obvitro.olmec.media.R;

public class NickPropertyItemDraweeView extends FrameLayout {

    /**
     * Fetched once in init and used only by isPressedStateCached to query the bitmap memory cache.
     */
    private ImagePipeline imagePipeline;
    /**
     * Stays null until setPressedStateImageUri gets a present value; while null,
     * isPressedStateCached returns false.
     */
    private Uri pressedUri;

    private NickFrescoDraweeV2View actualDraweeView;
    private NickFrescoDraweeV2View pressedStateDraweeView;

    /**
     * Written only by actualImageControllerListener and read on touch down to choose the press
     * path.
     */
    private boolean actualImageLoaded = false;
    /**
     * Built in readAttributeSet from the pressed-color attribute and applied to the actual view
     * only when the pressed image is not in memory.
     */
    private ColorFilter actualImagePressedColorFilter;

    private OnClickListener onClickListener;

    /**
     * A failure after an earlier success sets the flag back to false, so the next press takes the
     * image-missing path.
     */
    private final ControllerListener actualImageControllerListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
            actualImageLoaded = true;
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            actualImageLoaded = false;
        }
    };

    public NickPropertyItemDraweeView(Context context) {
        super(context);
        init(null);
    }

    public NickPropertyItemDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public NickPropertyItemDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Returning true for ACTION_DOWN is what makes the framework deliver the rest of the gesture
     * here; UP and CANCEL reset the views, and every other action goes to FrameLayout.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleTouchDown();
                handled = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                handleTouchCancel();
                break;
            case MotionEvent.ACTION_UP:
                handleTouchUp();
                break;
            default:
                handled = super.onTouchEvent(event);
        }
        return handled;
    }

    /**
     * Keeps its own reference because handleTouchUp calls the listener directly when the finger
     * lifts.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        onClickListener = l;
    }

    /**
     * An absent value leaves the current controller and the loaded flag unchanged.
     */
    public void setActualImageUri(Optional<Uri> actualImageUri) {
        if (actualImageUri.isPresent()) {
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setControllerListener(actualImageControllerListener)
                    .setUri(actualImageUri.get())
                    .build();
            actualDraweeView.setController(controller);
        }
    }

    /**
     * The prefetch passes a null caller context. An absent value keeps any earlier pressedUri.
     */
    public void setPressedStateImageUri(Optional<Uri> pressedStateActualImageUri) {
        if (pressedStateActualImageUri.isPresent()) {
            this.pressedUri = pressedStateActualImageUri.get();
            ImageRequest pressedImageRequest = ImageRequestBuilder.newBuilderWithSource(pressedStateActualImageUri.get()).build();
            Fresco.getImagePipeline().prefetchToBitmapCache(pressedImageRequest, null);
        }
    }

    /**
     * Only the actual view gets the description; input that TextUtils.isEmpty reports as empty
     * throws IllegalArgumentException.
     */
    public void setContentDescription(String contentDescription) {
        Preconditions.checkArgument(!TextUtils.isEmpty(contentDescription), "contentDescription cannot be null or empty");
        actualDraweeView.setContentDescription(contentDescription);
    }

    /**
     * Loaded and cached swaps to the pressed image, loaded but not cached tints the actual image,
     * and not loaded shows the pressed view; every path then marks the view pressed.
     */
    private void handleTouchDown() {
        if (actualImageLoaded) {
            if (isPressedStateCached()) {
                handleTouchDownNormalState();
            } else {
                handleTouchDownActualPressedStateMissing();
            }
        } else {
            handleTouchDownActualImageMissing();
        }
        setPressed(true);
    }

    private void handleTouchDownNormalState() {
        // Swap to the pressed-state view showing the cached pressed image
        actualDraweeView.setVisibility(View.INVISIBLE);
        pressedStateDraweeView.setVisibility(View.VISIBLE);
        // The URI is set on each press, and the memory-cache check in handleTouchDown means the
        // image is already in memory.
        pressedStateDraweeView.setImageURI(pressedUri);
    }

    private void handleTouchDownActualPressedStateMissing() {
        // No cached pressed image: tint the actual image instead
        actualDraweeView.setPressedColorFilter(actualImagePressedColorFilter);
    }

    private void handleTouchDownActualImageMissing() {
        // Actual image not loaded: show the pressed-state view instead
        actualDraweeView.setVisibility(View.INVISIBLE);
        // The pressed view shows its placeholder, or the image set by an earlier normal-state
        // press.
        pressedStateDraweeView.setVisibility(View.VISIBLE);
    }

    private void handleTouchUp() {
        resetTouchViewsState();
        if (onClickListener != null) {
            onClickListener.onClick(this);
        }
    }

    private void handleTouchCancel() {
        resetTouchViewsState();
    }

    /**
     * Undoes every touch-down path at once: visibility, tint and pressed state, whichever path
     * ran.
     */
    private void resetTouchViewsState() {
        actualDraweeView.setVisibility(View.VISIBLE);
        actualDraweeView.setPressedColorFilter(null);
        pressedStateDraweeView.setVisibility(View.INVISIBLE);
        setPressed(false);
    }

    /**
     * The same attrs go to both child views, so layout attributes apply to each of them.
     */
    private void init(AttributeSet attrs) {
        imagePipeline = Fresco.getImagePipeline();

        pressedStateDraweeView = new NickFrescoDraweeV2View(getContext(), attrs);
        pressedStateDraweeView.setVisibility(View.INVISIBLE);

        actualDraweeView = new NickFrescoDraweeV2View(getContext(), attrs);

        // Added first so that the actual view, added after it, is drawn above it.
        addView(pressedStateDraweeView);
        addView(actualDraweeView);

        // Must run after both children exist, because the placeholders are set on their
        // hierarchies.
        readAttributeSet(attrs);
    }

    private void readAttributeSet(AttributeSet attrs) {
        Drawable actualImagePlaceholderDrawable;
        Drawable actualImagePressedStatePlaceholderDrawable;
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.NickPropertyItemDraweeView, 0, 0);
        try {
            actualImagePlaceholderDrawable = typedArray.getDrawable(R.styleable.NickPropertyItemDraweeView_actualImagePlaceholder);
            actualImagePressedStatePlaceholderDrawable = typedArray.getDrawable(R.styleable.NickPropertyItemDraweeView_actualImagePressedStatePlaceholder);
            // Defaults to opaque white; MULTIPLY with white keeps each channel as it is, e.g. 200
            // × 255/255 = 200, so there is no visible tint.
            int pressedStateColor = typedArray.getColor(R.styleable.NickPropertyItemDraweeView_actualImagePressedColorFilter, 0xffffffff);
            actualImagePressedColorFilter = new PorterDuffColorFilter(pressedStateColor, PorterDuff.Mode.MULTIPLY);
        } finally {
            // Recycled in finally so the TypedArray is returned even when reading an attribute
            // throws.
            typedArray.recycle();
        }

        addPlaceholderToDraweeView(actualDraweeView, actualImagePlaceholderDrawable);
        addPlaceholderToDraweeView(pressedStateDraweeView, actualImagePressedStatePlaceholderDrawable);
    }

    private void addPlaceholderToDraweeView(DraweeView draweeView, Drawable placeholder) {
        // With a null placeholder the hierarchy keeps whatever it already had.
        if (draweeView != null && placeholder != null) {
            // The cast requires a GenericDraweeHierarchy; any other hierarchy type throws
            // ClassCastException.
            GenericDraweeHierarchy hierarchy = (GenericDraweeHierarchy) draweeView.getHierarchy();
            hierarchy.setPlaceholderImage(placeholder);
        }
    }

    private boolean isPressedStateCached() {
        // The null check comes first, so the cache is never queried without a URI.
        return pressedUri != null && imagePipeline.isInBitmapMemoryCache(pressedUri);
    }

}
