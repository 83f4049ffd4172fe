/*
 * Gives UI helpers whose platform-specific work goes to the one delegate that
 * ViewUtilsDelegateManager picks by SDK level. hideSystemUI is static and needs no instance.
 */
package com.obvitro.olmec.ui.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.Window;

import com.google.common.base.Preconditions;
import com.obvitro.olmec.ui.utils.internal.ViewUtilsDelegate;
import com.obvitro.olmec.ui.utils.internal.ViewUtilsDelegateManager;

public class ViewUtils {

    private Resources resources;
    private ViewUtilsDelegate delegate;

    public ViewUtils(Context context) {
        // A null context fails here with this message, before getResources could dereference it.
        Preconditions.checkNotNull(context, getClass().getSimpleName() + " requires a non-null context");
        resources = context.getResources();
        delegate = ViewUtilsDelegateManager.INSTANCE.delegate;
    }

    public static void hideSystemUI(Window window) {
        ViewUtilsDelegateManager.INSTANCE.delegate.hideSystemUI(window);
    }
}
