/*
 * Exposes bala notifications by forwarding each call to a BalaNotificationsAsyncTaskManager.
 * getNewBalaNotificationAsync wraps the caller's GetNewBalaNotificationCallback in a
 * RequestTaskAsyncCallback, which reduces the manager's success and failure results to two
 * outcomes: a notification is available, or none is. The pause, resume and remove calls pass the
 * caller's tag straight through, so they act on the callback registered under that tag.
 */
package com.obvitro.olmec.rest.bala;

import com.obvitro.olmec.rest.exceptions.NickApiException;
import com.obvitro.olmec.rest.tasks.async.NickApiTag;

class NickApiBalaNotificationsModuleImpl implements NickApiBalaNotificationsModule {
    private final BalaNotificationsAsyncTaskManager balaAsyncTaskManager;

    NickApiBalaNotificationsModuleImpl(BalaNotificationsAsyncTaskManager balaAsyncTaskManager) {
        this.balaAsyncTaskManager = balaAsyncTaskManager;
    }

    @Override
    public void getNewBalaNotificationAsync(NickApiTag tag,
                                            GetNewBalaNotificationCallback callback) {
        balaAsyncTaskManager.getNewBalaNotificationAsync(tag, new RequestTaskAsyncCallback(callback));
    }

    @Override
    public void pauseCallbackInvocations(NickApiTag tag) {
        balaAsyncTaskManager.pauseCallbackInvocations(tag);
    }

    @Override
    public void resumeCallbackInvocations(NickApiTag tag) {
        balaAsyncTaskManager.resumeCallbackInvocations(tag);
    }

    @Override
    public void removeRegisteredCallback(NickApiTag tag) {
        balaAsyncTaskManager.removeRegisteredCallback(tag);
    }


    /**
     * Implementation of {@link BalaNotificationsAsyncTaskManagerCallback} that copies the
     * result into a new {@link NickApiBalaNotification} and reports it as available only
     * if it is new; otherwise, and on failure, it reports that none is available.
     */
    static class RequestTaskAsyncCallback extends BalaNotificationsAsyncTaskManagerCallback {
        private final GetNewBalaNotificationCallback callback;

        RequestTaskAsyncCallback(GetNewBalaNotificationCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(NickApiBalaNotification balaNotification) {
            // The caller receives a copy with the same content, util and flag, so calling accept()
            // on it flips only the copy's isNew.
            NickApiBalaNotification notification = NickApiBalaNotification.newInstanceFrom(balaNotification);
            // An old notification, including the empty one from the manager's skip path, counts as
            // not available.
            if (!notification.isNew()) {
                callback.onNewBalaNotificationNotAvailable();
            } else {
                callback.onNewBalaNotificationAvailable(notification);
            }
        }

        @Override
        public void onFailed(NickApiException exception) {
            // The exception is dropped, so a failure looks to the caller exactly like having no
            // new notification.
            callback.onNewBalaNotificationNotAvailable();
        }
    }
}
