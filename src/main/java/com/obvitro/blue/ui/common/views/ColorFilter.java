/*
 * Tints an ImageView through a color filter while it is pressed or deactivated, using two colors
 * read from the ColorFilterStyle attributes. The nested ImageButton and RoundedImageView route
 * each setPressed and setActivated call here before the platform handles it. Both paths share the
 * isColorFilterSetForDeactivation flag, so releasing a press restores the deactivated tint instead
 * of clearing it.
 */
package com.obvitro.blue.ui.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.obvitro.blue.R;

public class ColorFilter {

    /**
     * -1 in either color field marks that color as not configured and turns off the matching
     * behaviour.
     */
    private final int colorFilterOnPressed;
    private final int colorFilterOnDeactivated;
    private final ImageView imageView;

    private boolean firstSetActivatedCalled;
    private boolean isColorFilterSetForDeactivation;

    public ColorFilter(ImageView imageView, Context context, AttributeSet attrs) {
        super();
        this.imageView = imageView;
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.ColorFilterStyle, 0, 0);
        try {
            // Colors are read by position in ColorFilterStyle, 0 for pressed and 1 for
            // deactivated, and the recycle in finally returns the TypedArray even if reading
            // throws.
            colorFilterOnPressed = a.getColor(0, -1);
            colorFilterOnDeactivated = a.getColor(1, -1);
        } finally {
            a.recycle();
        }
    }

    private void setPressed(boolean pressed) {
        if (colorFilterOnPressed != -1) {
            if (pressed) {
                setColorFilter(colorFilterOnPressed);
            } else if (isColorFilterSetForDeactivation) {
                setColorFilter(colorFilterOnDeactivated);
            } else {
                imageView.clearColorFilter();
            }
        }
    }

    /**
     * DST_IN keeps the image only as far as the filter color is opaque and ignores its RGB, so a
     * color with alpha 0x80 draws the image at about half opacity.
     */
    private void setColorFilter(int colorFilter) {
        imageView.setColorFilter(colorFilter, PorterDuff.Mode.DST_IN);
    }

    /**
     * The comparison uses imageView.isActivated(), which still holds the old state because the
     * subclasses call this before super.setActivated. The first call always applies, so the
     * initial state gets its tint even when it matches the view's default.
     */
    private void setActivated(boolean newActivated) {
        if (colorFilterOnDeactivated != -1) {
            boolean currentActivated = imageView.isActivated();
            if (currentActivated != newActivated || !firstSetActivatedCalled) {
                if (newActivated) {
                    isColorFilterSetForDeactivation = false;
                    imageView.clearColorFilter();
                } else {
                    isColorFilterSetForDeactivation = true;
                    setColorFilter(colorFilterOnDeactivated);
                }
            }
        }
        // This is set outside the check, so it flips after the first call even when no deactivated
        // color is configured.
        firstSetActivatedCalled = true;
    }

    public static class ImageButton extends android.widget.ImageButton {

        private final ColorFilter colorFilter;

        public ImageButton(Context context, ColorFilter filter) {
            super(context);
            colorFilter = filter;
        }

        public ImageButton(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public ImageButton(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            colorFilter = new ColorFilter(this, context, attrs);
        }

        @Override
        public void setPressed(boolean pressed) {
            colorFilter.setPressed(pressed);
            super.setPressed(pressed);
        }

        @Override
        public void setActivated(boolean newActivated) {
            colorFilter.setActivated(newActivated);
            super.setActivated(newActivated);
        }
    }

    public static class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {

        private final ColorFilter colorFilter;

        public RoundedImageView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            colorFilter = new ColorFilter(this, context, attrs);
        }

        @Override
        public void setPressed(boolean pressed) {
            colorFilter.setPressed(pressed);
            super.setPressed(pressed);
        }

        @Override
        public void setActivated(boolean newActivated) {
            colorFilter.setActivated(newActivated);
            super.setActivated(newActivated);
        }
    }

}
