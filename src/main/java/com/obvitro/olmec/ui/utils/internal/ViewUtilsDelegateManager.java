/*
 * Picks one ViewUtilsDelegate from the device's SDK level when the enum constant is created, and
 * every caller reads that shared field.
 */
package com.obvitro.olmec.ui.utils.internal;

import android.os.Build;

public enum ViewUtilsDelegateManager {

    INSTANCE;

    public final ViewUtilsDelegate delegate = getDelegate();

    private ViewUtilsDelegate getDelegate() {
        // Levels are checked newest first, so the first match wins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new ViewUtilsDelegateMarshmallow();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return new ViewUtilsDelegateLollipopMR1();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return new ViewUtilsDelegateKitkat();
        } else {
            return new ViewUtilsDelegateBase();
        }
    }
}
