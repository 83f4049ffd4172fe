/*
 * Besides showing the dialog, the public methods carry out its accept, dismiss and review actions
 * through the dialog manager held by the base class.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala;

import android.os.Bundle;

import com.obvitro.blue.ui.common.views.bala.BaseBalaNotificationsManager;
import com.obvitro.blue.ui.tv.common.dialogs.NickTVDialogId;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.mvp.TVBalaNotificationMessageHelper;
import com.obvitro.olmec.rest.bala.NickApiBalaNotificationsModule;
import com.obvitro.olmec.ui.dialogs.NickDialogManager;

/**
 * Listens to bala REST client notifications and shows dialog fragments based on
 * those notifications
 */
public class TVBalaNotificationsManager
        extends BaseBalaNotificationsManager {
    
    private final TVBalaNotificationMessageHelper tvBalaNotificationMessageHelper;
    /**
     * One Bundle is reused: each notification overwrites both keys, and the same object is handed
     * to the dialog manager again.
     */
    private final Bundle balaNotificationDialogArgs = new Bundle();

    public TVBalaNotificationsManager(
            NickApiBalaNotificationsModule balaNotificationsModule,
            NickDialogManager dialogManager,
            TVBalaNotificationMessageHelper tvBalaNotificationMessageHelper) {
        super(balaNotificationsModule, dialogManager);
        this.tvBalaNotificationMessageHelper = tvBalaNotificationMessageHelper;
    }

    /**
     * Closes the dialog first, then tells the view callback when one is registered; with none,
     * only the dialog closes.
     */
    public void dismissUpdates() {
        dismissBalaNotification();
        if (balaNotificationViewCallback != null) {
            balaNotificationViewCallback.onBalaNotificationDismissed();
        }
    }

    public void acceptUpdates() {
        // Accepts before closing the dialog, and the acceptance is announced only after the dialog
        // is gone.
        accept();
        dismissBalaNotification();
        notifyBalaNotificationAccepted();
    }

    public void reviewUpdates() {
        // Opens the legal dialog; this method does not dismiss the notification dialog.
        dialogManager.show(NickTVDialogId.TV_LEGAL.dialog());
    }

    @Override
    protected void dismissBalaNotification() {
        dialogManager.dismiss(NickTVDialogId.TV_BALA_NOTIFICATION.dialog());
    }

    @Override
    protected void showNotification(String message, String summaryOfUpdates) {
        // These keys must match the ones TVBalaNotificationDialogFragment reads in onViewCreated;
        // the raw message goes through the message helper first.
        balaNotificationDialogArgs.putString("TVBalaNotificationDialogFragment.MESSAGE",
                tvBalaNotificationMessageHelper.determineMessage(message));
        balaNotificationDialogArgs.putString("TVBalaNotificationDialogFragment.SUMMARY_OF_UPDATES", summaryOfUpdates);
        dialogManager.show(NickTVDialogId.TV_BALA_NOTIFICATION.dialog(), balaNotificationDialogArgs);
    }
}
