/*
 * Fetches a pending notification asynchronously, hands it to a subclass to display, and reports
 * outcomes to a view Callback. showNotificationIfApplicable starts the request under one tag,
 * onPause and onResume hold and release callback delivery for that tag, and cleanup unregisters it
 * and drops the stored notification and callback. The pending notification waits in
 * balaNotification between showNotification and accept.
 */
package com.obvitro.blue.ui.common.views.bala;

import com.obvitro.olmec.rest.bala.NickApiBalaNotification;
import com.obvitro.olmec.rest.bala.NickApiBalaNotificationsModule;
import com.obvitro.olmec.rest.tasks.async.NickApiTag;
import com.obvitro.olmec.ui.dialogs.NickDialogManager;

import timber.log.Timber;

public abstract class BaseBalaNotificationsManager {

    /**
     * The tag is static, so every manager instance uses the same one to register, pause, resume
     * and remove its callback.
     */
    private static final NickApiTag TAG_GET_NEW_BALA_NOTIFICATION = NickApiTag.create(
            BaseBalaNotificationsManager.class, "getNewBalaNotification");

    private final NickApiBalaNotificationsModule balaNotificationsModule;
    protected final NickDialogManager dialogManager;

    protected NickApiBalaNotification balaNotification;
    protected Callback balaNotificationViewCallback;

    protected BaseBalaNotificationsManager(NickApiBalaNotificationsModule balaNotificationsModule, NickDialogManager dialogManager) {
        this.balaNotificationsModule = balaNotificationsModule;
        this.dialogManager = dialogManager;
    }

    /**
     * Overwrites any earlier callback; the result arrives later through
     * newBalaNotificationCallback, not from this call.
     */
    public void showNotificationIfApplicable(Callback callback) {
        balaNotificationViewCallback = callback;
        balaNotificationsModule.getNewBalaNotificationAsync(TAG_GET_NEW_BALA_NOTIFICATION, newBalaNotificationCallback);
    }

    public void onResume() {
        balaNotificationsModule.resumeCallbackInvocations(TAG_GET_NEW_BALA_NOTIFICATION);
    }

    public void onPause() {
        balaNotificationsModule.pauseCallbackInvocations(TAG_GET_NEW_BALA_NOTIFICATION);
    }

    public void cleanup() {
        balaNotificationsModule.removeRegisteredCallback(TAG_GET_NEW_BALA_NOTIFICATION);
        balaNotification = null;
        balaNotificationViewCallback = null;
    }

    /**
     * Accepts at most once per notification, because the field is then cleared, so a repeat call
     * or one after cleanup does nothing. The view callback is not told here;
     * notifyBalaNotificationAccepted is a separate step.
     */
    protected void accept() {
        if (balaNotification != null) {
            Timber.d("accepting new Bala notification");
            balaNotification.accept();
            balaNotification = null;
        }
    }

    protected void notifyBalaNotificationAccepted() {
        if (balaNotificationViewCallback != null) {
            balaNotificationViewCallback.onBalaNotificationAccepted();
        }
    }

    private void notifyBalaNotificationNotAvailable() {
        if (balaNotificationViewCallback != null) {
            balaNotificationViewCallback.onBalaNotificationNotAvailable();
        }
    }

    protected abstract void dismissBalaNotification();

    protected abstract void showNotification(String notificationHeaderText, String notificationDetailText);

    /**
     * The notification is stored before showNotification runs, so a later accept can find it. When
     * none is available, only the view callback is told.
     */
    private final NickApiBalaNotificationsModule.GetNewBalaNotificationCallback newBalaNotificationCallback =
            new NickApiBalaNotificationsModule.GetNewBalaNotificationCallback() {
                @Override
                public void onNewBalaNotificationAvailable(NickApiBalaNotification newBalaNotification) {
                    Timber.d("New Bala notification available");
                    balaNotification = newBalaNotification;
                    showNotification(newBalaNotification.message(), newBalaNotification.summaryOfUpdates());
                }

                @Override
                public void onNewBalaNotificationNotAvailable() {
                    Timber.d("No new Bala notification available");
                    notifyBalaNotificationNotAvailable();
                }
            };

    public interface Callback {
        void onBalaNotificationNotAvailable();
        void onBalaNotificationAccepted();
        void onBalaNotificationDismissed();
    }
}
