package com.obvitro.olmec.ui.utils.internal;

import android.view.Window;

/**
 * Version specific behavior for ViewUtils
 */
public interface ViewUtilsDelegate {

    /**
     * Each platform-level delegate supplies its own way to hide the system UI.
     */
    void hideSystemUI(Window window);
}
