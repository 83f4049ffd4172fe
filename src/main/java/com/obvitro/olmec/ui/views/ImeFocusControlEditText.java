/*
 * An EditText that, when Back is pressed while the soft keyboard is up, gives up focus and then
 * handles the key.
 */
package com.obvitro.olmec.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class ImeFocusControlEditText extends EditText {

    public ImeFocusControlEditText(Context context) {
        super(context);
    }

    public ImeFocusControlEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImeFocusControlEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Focus is cleared before the event is dispatched, so listeners already see the view
        // unfocused.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clearFocus();
            return dispatchKeyEvent(event);
        }
        // Other keys go on to the keyboard as usual.
        return false;
    }
}
