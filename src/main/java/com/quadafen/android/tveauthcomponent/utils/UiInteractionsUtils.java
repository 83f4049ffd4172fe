package com.quadafen.android.tveauthcomponent.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

/**
 * Util class for interactions with UI elements
 */
public class UiInteractionsUtils {

    /**
     * Hides virtual keyboard if the device has no hardware keyboard
     *
     * @param context  context
     * @param windowToken token of the window the keyboard is shown for
     */
    public static void hideVirtualKeyboard(Context context, IBinder windowToken) {
        if (context != null && windowToken != null && context.getResources().getConfiguration().keyboard == Configuration.KEYBOARD_NOKEYS) {
            InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }
}
