package com.obvitro.olmec.rest.bala;

import com.obvitro.olmec.rest.tasks.async.NickApiTag;

/**
 * Checks for new terms (BALA) notifications. Callbacks are keyed by tag, so they can be paused,
 * resumed and removed with the tag they were requested with.
 */
public interface NickApiBalaNotificationsModule {

    void getNewBalaNotificationAsync(NickApiTag tag, GetNewBalaNotificationCallback callback);

    void pauseCallbackInvocations(NickApiTag tag);

    void resumeCallbackInvocations(NickApiTag tag);

    void removeRegisteredCallback(NickApiTag tag);

    /**
     * Told whether a new notification is available; failures count as not available.
     */
    interface GetNewBalaNotificationCallback {

        void onNewBalaNotificationAvailable(NickApiBalaNotification newBalaNotification);

        void onNewBalaNotificationNotAvailable();
    }
}
