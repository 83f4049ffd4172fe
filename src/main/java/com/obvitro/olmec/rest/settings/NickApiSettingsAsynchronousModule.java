package com.obvitro.olmec.rest.settings;

import com.obvitro.olmec.rest.config.NickApiConfig;
import com.obvitro.olmec.rest.tasks.async.NickApiAsyncTask;
import com.obvitro.olmec.rest.tasks.async.NickApiTag;

/**
 * Tasks are addressed by tag: one tag can later cancel a task, or pause and resume its callbacks.
 */
public interface NickApiSettingsAsynchronousModule {

    /**
     * Starts an asynchronous article request and reports the result through the given callback.
     */
    <K extends NickApiConfig> NickApiAsyncTask<K, String> getArticleAsync(
            NickApiTag apiTag,
            String articleUrlPath,
            NickApiAsyncTask.Callback<K, String> callback);

    /**
     * Cancel an async task with an apiTag.
     */
    void cancelAsyncTask(NickApiTag apiTag);

    /**
     * Pause tasks with the given apiTag from invoking callbacks when they are completed.
     */
    void pauseCallbackInvocations(NickApiTag apiTag);

    /**
     * Resume callback invocations for tasks with the given apiTag, see
     * {@link #pauseCallbackInvocations(NickApiTag)}.
     */
    void resumeCallbackInvocations(NickApiTag apiTag);

}
