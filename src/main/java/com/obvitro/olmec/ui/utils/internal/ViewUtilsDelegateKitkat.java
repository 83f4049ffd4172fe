package com.obvitro.olmec.ui.utils.internal;

import android.view.View;
import android.view.Window;

/**
 * KitKat and later: sticky immersive mode, with the layout kept where it would be with the bars
 * shown.
 */
class ViewUtilsDelegateKitkat implements ViewUtilsDelegate {

    @Override
    public void hideSystemUI(Window window) {
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
