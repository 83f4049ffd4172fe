/*
 * Asynchronous settings module built from a synchronous module, an async task manager, a
 * config-update manager and a task factory. In this implementation, every interface method throws
 * UnsupportedOperationException whatever its arguments. Callers reaching it through the interface
 * must expect that exception rather than a task or a callback.
 */
package com.obvitro.olmec.rest.settings;

import com.obvitro.olmec.rest.config.NickApiConfig;
import com.obvitro.olmec.rest.tasks.async.AsyncTaskFactory;
import com.obvitro.olmec.rest.tasks.async.AsyncTaskManager;
import com.obvitro.olmec.rest.tasks.async.NickApiAsyncTask;
import com.obvitro.olmec.rest.tasks.async.NickApiTag;
import com.obvitro.olmec.rest.tasks.async.UpdateApiConfigAsyncManager;

public class NickApiSettingsAsynchronousModuleImpl implements NickApiSettingsAsynchronousModule {

    public NickApiSettingsAsynchronousModuleImpl(NickApiSettingsSynchronousModule settingsSynchronousModule,
                                                 AsyncTaskManager asyncTaskManager,
                                                 UpdateApiConfigAsyncManager updateApiConfigAsyncManager,
                                                 AsyncTaskFactory asyncTaskFactory) {
        // TODO implement
    }

    /**
     * Throws before any task is created or any callback is invoked, so no request starts.
     */
    @Override
    public <K extends NickApiConfig> NickApiAsyncTask<K, String> getArticleAsync(NickApiTag apiTag,
                                                                                 String articleUrlPath,
                                                                                 NickApiAsyncTask.Callback<K, String> callback) {
        // TODO implement
        throw new UnsupportedOperationException();
    }

    /**
     * Throws for any tag, including one with no running task.
     */
    @Override
    public void cancelAsyncTask(NickApiTag apiTag) {
        // TODO implement
        throw new UnsupportedOperationException();
    }

    /**
     * Throws, so callbacks for the tag are not paused.
     */
    @Override
    public void pauseCallbackInvocations(NickApiTag apiTag) {
        // TODO implement
        throw new UnsupportedOperationException();
    }

    /**
     * Throws, so callbacks for the tag are not resumed.
     */
    @Override
    public void resumeCallbackInvocations(NickApiTag apiTag) {
        // TODO implement
        throw new UnsupportedOperationException();
    }

}
