/*
 * Manages one shared update-api-config task through SingletonAsyncTaskManager. It supplies the
 * fixed tag, builds the task from the synchronous module's updateApiConfig, and declares that this
 * task needs no earlier config update. Callers register a callback under their own tag. The base
 * class then either rebinds that callback on the existing task or creates the task with it.
 */
package com.obvitro.olmec.rest.tasks.async;

import com.obvitro.olmec.rest.NickApiSynchronousModule;
import com.obvitro.olmec.rest.config.NickApiConfig;
import com.obvitro.olmec.rest.tasks.NickApiTask;

public class UpdateApiConfigAsyncManager
extends SingletonAsyncTaskManager {

    /**
     * Static, so every instance looks up the same tag in its task manager.
     */
    private static final NickApiTag TAG_UPDATE_API_CONFIG = NickApiTag.create(UpdateApiConfigAsyncManager.class, "updateApiConfig");

    private NickApiSynchronousModule synchronousModule;

    public UpdateApiConfigAsyncManager(AsyncTaskManager taskManager,
                                       AsyncTaskFactory asyncTaskFactory,
                                       NickApiSynchronousModule synchronousModule) {
        super(taskManager, asyncTaskFactory);
        this.synchronousModule = synchronousModule;
    }

    public <K extends NickApiConfig, V> NickApiAsyncTask<K,V> requestUpdateApiConfigAsync(NickApiTag callbackTag,
                                                                                          NickApiAsyncTask.Callback<K,V> callback) {
        return requestTaskAsync(callbackTag, callback);
    }

    /**
     * Calls the superclass hook first, then registers the callback and starts the shared task;
     * requestUpdateApiConfigAsync on its own registers without starting.
     */
    @Override
    protected void onRequestUpdateApiConfigAsync(NickApiTag callbackTag,
                                                 NickApiAsyncTask.Callback callback) {
        super.onRequestUpdateApiConfigAsync(callbackTag, callback);
        NickApiAsyncTask task = requestUpdateApiConfigAsync(callbackTag, callback);
        task.performTaskAsync();
    }

    @Override
    protected NickApiTask onCreateSingletonTask() {
        return synchronousModule.updateApiConfig();
    }

    @Override
    protected NickApiTag singletonTag() {
        return TAG_UPDATE_API_CONFIG;
    }

    @Override
    protected boolean updateApiConfigRequired() {
        // Updating the api config never waits on another config update
        return false;
    }
}
