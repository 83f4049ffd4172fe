/*
 * Serves the "new bala notification" request through a singleton async task manager. The base
 * class gets its one task from onCreateSingletonTask, a GetNewBalaNotificationTask, and identifies
 * it by a fixed tag, while callers register under their own tags. Before any request,
 * getNewBalaNotificationAsync asks BalaNotifierUtil whether a check is due. If no check is due,
 * the callback is answered at once on the calling thread and no task is started.
 * updateApiConfigRequired returns true for the base class's hook.
 */
package com.obvitro.olmec.rest.bala;

import com.obvitro.olmec.bala.BalaNotifierUtil;
import com.obvitro.olmec.rest.SharedAttributes;
import com.obvitro.olmec.rest.config.NickApiConfig;
import com.obvitro.olmec.rest.tasks.GetNewBalaNotificationTask;
import com.obvitro.olmec.rest.tasks.NickApiTask;
import com.obvitro.olmec.rest.tasks.async.AsyncTaskFactory;
import com.obvitro.olmec.rest.tasks.async.AsyncTaskManager;
import com.obvitro.olmec.rest.tasks.async.NickApiAsyncTask;
import com.obvitro.olmec.rest.tasks.async.NickApiTag;
import com.obvitro.olmec.rest.tasks.async.SingletonAsyncTaskManager;

class BalaNotificationsAsyncTaskManager extends SingletonAsyncTaskManager {
    /**
     * This fixed tag names the shared task itself and is separate from the per-caller tags passed
     * to getNewBalaNotificationAsync.
     */
    private final static NickApiTag TAG_GET_NEW_BALA_NOTIFICATION =
            NickApiTag.create(BalaNotificationsAsyncTaskManager.class, "getNewBalaNotification");


    private final SharedAttributes sharedAttributes;
    private final BalaNotifierUtil balaNotifierUtil;


    BalaNotificationsAsyncTaskManager(AsyncTaskManager taskManager, AsyncTaskFactory asyncTaskFactory,
                                      SharedAttributes sharedAttributes, BalaNotifierUtil balaNotifierUtil) {
        super(taskManager, asyncTaskFactory);
        this.sharedAttributes = sharedAttributes;
        this.balaNotifierUtil = balaNotifierUtil;
    }

    void getNewBalaNotificationAsync(NickApiTag tag,
                                             BalaNotificationsAsyncTaskManagerCallback callback) {
        if(!balaNotifierUtil.shouldCheckForNewBalaNotification()) {
            // The empty notification has isNew false, so the module's wrapping callback reports it
            // as not available.
            callback.onSuccess(NickApiBalaNotification.oldAndEmptyNotification());
        } else {
            // When a check is due, the callback is registered under the caller's tag and the task
            // is started.
            requestTaskAsync(tag, callback)
                .performTaskAsync();
        }
    }

    @Override
    protected NickApiTask onCreateSingletonTask() {
        // The task receives the same BalaNotifierUtil instance used for the check above, so both
        // work from the same notifier state.
        return new GetNewBalaNotificationTask(sharedAttributes, balaNotifierUtil);
    }

    @Override
    protected NickApiTag singletonTag() {
        return TAG_GET_NEW_BALA_NOTIFICATION;
    }

    @Override
    protected boolean updateApiConfigRequired() {
        return true;
    }

    @Override
    protected <K extends NickApiConfig, V> NickApiAsyncTask<K, V> requestTaskAsync(
            NickApiTag tag, NickApiAsyncTask.Callback<K, V> callback) {
        return super.requestTaskAsync(tag, callback);
    }
}
