/*
 * Adds a listener to a TextView that is told about each visibility change made through
 * setVisibility.
 */
package com.obvitro.olmec.ui.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView that provides callbacks when visibility is changed.
 */
public class VisibilityChangeTextView extends AppCompatTextView {

    private OnVisibilityChangedListener onVisibilityChangedListener;

    public VisibilityChangeTextView(Context context) {
        super(context);
    }

    public VisibilityChangeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VisibilityChangeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnVisibilityChangedListener(OnVisibilityChangedListener onVisibilityChangedListener) {
        this.onVisibilityChangedListener = onVisibilityChangedListener;
    }

    @Override
    public void setVisibility(int visibility) {
        int oldVisibility = getVisibility();
        // The callback runs before super.setVisibility, so getVisibility() inside it still returns
        // the old value; setting the same value or having no listener skips it.
        if (visibility != oldVisibility && onVisibilityChangedListener != null) {
            onVisibilityChangedListener.onVisibilityChanged(visibility);
        }
        super.setVisibility(visibility);
    }

    /**
     * Receives the new value exactly as it was passed to setVisibility.
     */
    public interface OnVisibilityChangedListener {
        void onVisibilityChanged(int visibility);
    }
}
