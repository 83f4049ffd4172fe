package com.quadafen.socialmedia.util;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewUtility {

    /**
     * A view id that no other generated id and no aapt id uses.
     */
    public static int generateViewId() {
        return View.generateViewId();
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
