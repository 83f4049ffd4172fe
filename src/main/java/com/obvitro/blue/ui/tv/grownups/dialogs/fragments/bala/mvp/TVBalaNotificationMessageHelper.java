/*
 * determineMessage returns its input unchanged; the constructor ignores its context and nothing is
 * stored.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.mvp;

import android.content.Context;

public class TVBalaNotificationMessageHelper {

    public TVBalaNotificationMessageHelper(Context context) {
    }

    public String determineMessage(String message) {
        String toReturn = message;

        return toReturn;
    }
}
