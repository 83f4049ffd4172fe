package com.quadafen.identityauth.util;

import android.view.View;

public class ViewUtility {

    /**
     * A view id that no other generated id and no aapt id uses.
     */
    public static int generateViewId() {
        return View.generateViewId();
    }
}
