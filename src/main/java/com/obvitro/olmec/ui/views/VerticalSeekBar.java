/*
 * Shows a SeekBar turned by the angle in an integer resource and handles its touch input itself. A
 * down or up reports the start or stop of tracking, and a move sets progress from the touch x
 * along the bar's width. setProgress tells the stored listener only when the value actually
 * changes.
 */
package com.obvitro.olmec.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.obvitro.olmec.R;

/**
 * A SeekBar rotated by a resource-defined angle; touch positions are mapped onto progress along its width.
 */
public class VerticalSeekBar extends SeekBar {

    /**
     * The last value reported to the listener; because it starts at 0, an initial setProgress(0)
     * reports nothing.
     */
    private int lastProgress = 0;
    private OnSeekBarChangeListener onChangeListener;

    public VerticalSeekBar(Context context) {
        super(context);
        setRotation(getResources().getInteger(R.integer.vertical_seekbar_rotation_angle));
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRotation(getResources().getInteger(R.integer.vertical_seekbar_rotation_angle));
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setRotation(getResources().getInteger(R.integer.vertical_seekbar_rotation_angle));
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener mOnChangeListener) {
        // The listener is kept here and never passed to SeekBar, so callbacks come only from this
        // class. Touch uses it unchecked, so it must be set before any touch arrives.
        this.onChangeListener = mOnChangeListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean wasHandled = false;
        // When disabled, the event is not consumed; when enabled, every action is, including ones
        // not listed.
        if (isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Progress does not move on down, only on the first move.
                    onChangeListener.onStartTrackingTouch(this);
                    setPressed(true);
                    setSelected(true);
                    break;

                case MotionEvent.ACTION_MOVE:
                    super.onTouchEvent(event);

                    // Example: max 100, width 400 and x 100 give 25; x -20 gives -5, clamped to 0;
                    // x 450 gives 112, clamped to 100.
                    int progress = (int) (getMax() * event.getX() / getWidth());

                    if (progress < 0) {
                        progress = 0;
                    }

                    if (progress > getMax()) {
                        progress = getMax();
                    }

                    // This goes through the override below, so the listener hears about it only if
                    // the value changed.
                    setProgress(progress);

                    setPressed(true);
                    setSelected(true);
                    break;

                case MotionEvent.ACTION_UP:
                    onChangeListener.onStopTrackingTouch(this);
                    setPressed(false);
                    setSelected(false);
                    break;

                case MotionEvent.ACTION_CANCEL:
                    // Cancel does not call onStopTrackingTouch.
                    super.onTouchEvent(event);
                    setPressed(false);
                    setSelected(false);
                    break;
            }
            wasHandled = true;
        }
        return wasHandled;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        if (progress != lastProgress) {
            lastProgress = progress;
            if (onChangeListener != null) {
                // fromUser is always passed as true, including for calls made from code.
                onChangeListener.onProgressChanged(this, progress, true);
            }
        }
    }
}
