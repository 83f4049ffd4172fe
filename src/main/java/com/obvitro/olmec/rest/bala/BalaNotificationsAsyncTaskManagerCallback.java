package com.obvitro.olmec.rest.bala;

import com.obvitro.olmec.rest.config.NickApiConfig;
import com.obvitro.olmec.rest.tasks.async.NickApiAsyncTask;

/**
 * Callback for being notified about a new bala notification.
 */
abstract class BalaNotificationsAsyncTaskManagerCallback
        extends NickApiAsyncTask.Callback<NickApiConfig, NickApiBalaNotification> {

    /**
     * An empty default, so a subclass that ignores the result does not have to override it.
     */
    @Override
    public void onSuccess(NickApiBalaNotification result) {

    }
}
