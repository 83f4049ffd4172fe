/*
 * Debug helpers for D-pad focus: one requests focus on a view after a 400 ms delay, and the other
 * logs which view under a given view holds focus.
 */
package com.obvitro.olmec.ui.dpadnavigation;

import android.content.res.Resources;
import android.view.View;

import com.obvitro.olmec.common.logging.NLog;

import timber.log.Timber;

public class DpadNavigationHelper {

    public static void requestFocusDelayed(final View view) {
        view.postDelayed(() -> {
            view.requestFocus();
            findFocusedView(view, "requestFocusDelayed");
        }, 400);
    }

    public static void findFocusedView(View view, String msg) {
        View currentFocusView = view.findFocus();
        if (currentFocusView == null) {
            NLog.d(DpadNavigationHelper.class.getSimpleName(), msg + " - no focus found");
        } else {
            try {
                // getResourceName throws NotFoundException for a view without a resource id, so
                // that case is logged and skipped.
                String IdAsString = view.getContext().getResources().getResourceName(currentFocusView.getId());
                Timber.d(msg + " - focus on " + IdAsString);
            } catch (Resources.NotFoundException e) {
                Timber.d("[Minor] unable to find the focused view id. continuing ...");
            }
        }
    }
}
