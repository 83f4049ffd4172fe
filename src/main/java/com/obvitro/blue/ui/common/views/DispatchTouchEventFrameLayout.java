/*
 * A FrameLayout that lets one listener observe every touch event reaching it before normal
 * dispatch to its children.
 */
package com.obvitro.blue.ui.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class DispatchTouchEventFrameLayout extends FrameLayout {

    private OnDispatchTouchEventListener listener;

    public DispatchTouchEventFrameLayout(Context context) {
        super(context);
    }

    public DispatchTouchEventFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DispatchTouchEventFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces any previous listener; passing null stops notifications.
     */
    public void setListener(OnDispatchTouchEventListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener cannot consume the event: it returns nothing, and the event always
        // continues to super.dispatchTouchEvent, whose result decides handling.
        if (listener != null) {
            listener.onDispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface OnDispatchTouchEventListener {
        void onDispatchTouchEvent(MotionEvent ev);
    }
}
