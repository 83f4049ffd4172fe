/*
 * Fallback delegate for SDK levels below KitKat, where hideSystemUI does nothing.
 */
package com.obvitro.olmec.ui.utils.internal;

import android.view.Window;

/**
 * Base implementation for ViewUtils
 */
class ViewUtilsDelegateBase implements ViewUtilsDelegate {

    @Override
    public void hideSystemUI(Window window) {

    }
}
