/*
 * Autocomplete text field whose right compound drawable acts as a clear button, shown only while
 * there is text, with an optional back-key mode for the dropdown. Each constructor snapshots the
 * four compound drawables and hides the right one. Outside edit mode it also stores the context
 * and reads the typeface and the tve_hide_keyboard_first flag. onTextChanged restores or hides the
 * right drawable from the snapshot, and onTouchEvent clears the text when that drawable is tapped.
 * onKeyPreIme counts back presses with a counter that any touch resets.
 */
package com.quadafen.android.tveauthcomponent.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;

import com.quadafen.android.tveauthcomponent.R;
import com.quadafen.android.tveauthcomponent.utils.UiInteractionsUtils;
import com.quadafen.android.tveauthcomponent.utils.WidgetUtils;

public class TVEAutoCompleteTextView extends AutoCompleteTextView {

    /**
     * Counts back presses while the dropdown shows; onTouchEvent sets it to zero.
     */
    private int counter = 0;

    private boolean isHideKeyboardFirst = false;

    /**
     * Left, top, right and bottom drawables as the view was built; the right one is restored from
     * here after being hidden.
     */
    private Drawable[] compoundDrawables = new Drawable[4];
    private Context mContext;

    public TVEAutoCompleteTextView(Context context) {
        super(context);

        // The snapshot is taken before hiding, so the right drawable stays stored while removed
        // from view.
        compoundDrawables = getCompoundDrawables();
        hideRightDrawable();
        if (!isInEditMode()) {
            mContext = context;
        }
    }

    public TVEAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        compoundDrawables = getCompoundDrawables();
        hideRightDrawable();
        if (!isInEditMode()) {
            mContext = context;

            // Read from the app resource namespace, defaulting to false when the attribute is
            // absent.
            isHideKeyboardFirst = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto",
                    "tve_hide_keyboard_first", false);
            this.setTypeface(WidgetUtils.getTypeface(context, attrs, R.styleable.TVEAutoCompleteTextView));
        }
    }

    public TVEAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        compoundDrawables = getCompoundDrawables();
        hideRightDrawable();
        if (!isInEditMode()) {
            mContext = context;

            isHideKeyboardFirst = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto",
                    "tve_hide_keyboard_first", false);
            this.setTypeface(WidgetUtils.getTypeface(context, attrs, R.styleable.TVEAutoCompleteTextView));
        }
    }

    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    public TVEAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr,
                                   int defStyleRes, Context mContext) {
        super(context, attrs, defStyleAttr, defStyleRes);

        compoundDrawables = getCompoundDrawables();
        hideRightDrawable();
        if (!isInEditMode()) {
            this.mContext = context;

            isHideKeyboardFirst = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto",
                    "tve_hide_keyboard_first", false);
            this.setTypeface(WidgetUtils.getTypeface(context, attrs, R.styleable.TVEAutoCompleteTextView));
        }
    }

    /**
     * This is used to hide the keyboard on first back press.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        boolean handled;

        if (isHideKeyboardFirst) {
            // With the dropdown open, the first back press only hides the keyboard, and the second
            // also closes the dropdown and restarts the count. Down and up events are both
            // consumed, so back does not leave the field while the popup shows.
            if (keyCode == KeyEvent.KEYCODE_BACK && isPopupShowing()) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    counter++;
                    UiInteractionsUtils.hideVirtualKeyboard(mContext, getWindowToken());
                    if (counter > 1) {
                        dismissDropDown();
                        counter = 0;
                    }
                }
                handled = true;
            } else {
                handled = super.onKeyPreIme(keyCode, event);
            }
        } else {
            handled = super.onKeyPreIme(keyCode, event);
        }

        return handled;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start,
                                 int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // Can be null if this runs during the superclass constructor, before the field initializer
        // and constructor body have run.
        if (compoundDrawables != null) {
            if (text.length() == 0 && compoundDrawables[2] != null) {
                hideRightDrawable();
            } else {
                setCompoundDrawables(compoundDrawables[0], compoundDrawables[1],
                        compoundDrawables[2], compoundDrawables[3]);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        counter = 0;

        boolean handled = false;

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int actionX = (int) event.getX();
            int actionY = (int) event.getY();
            Drawable drawableRight = getCompoundDrawables()[2];

            if (drawableRight != null) {
                Rect rectBounds = drawableRight.getBounds();
                int tapArea = 20;
                int x, y;
                // Maps the touch into the drawable's own bounds, measured from the right edge with
                // a 20-pixel allowance. Width 600, touch at (560, 40), bounds 0..48: x = 600 − 580
                // = 20 and y = 20, inside, so the text is cleared. A touch at x 590 gives −10,
                // which is raised to 10.
                x = actionX + tapArea;
                y = actionY - tapArea;

                x = getWidth() - x;
                if (x <= 0) {
                    x += tapArea;
                }
                if (y <= 0) {
                    y = actionY;
                }
                if (rectBounds.contains(x, y)) {
                    performClear();
                    // The press is not passed to the text view when it clears the field.
                    handled = false;
                } else {
                    handled = super.onTouchEvent(event);
                }
            } else {
                handled = super.onTouchEvent(event);
            }
        } else {
            handled = super.onTouchEvent(event);
        }
        return handled;
    }

    private void hideRightDrawable() {
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], null, compoundDrawables[3]);
    }

    private void performClear() {
        // Empty text triggers onTextChanged, which hides the clear drawable again.
        setText("");
    }

}
