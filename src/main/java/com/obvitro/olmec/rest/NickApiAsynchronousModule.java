/*
 * Declares the callback-driven form of the API calls. Each request method takes a NickApiTag and a
 * callback, and returns a task handle typed by the config type K and the result type V. The two
 * content-collection calls use their own task and callback types instead. The tag links a request
 * to the four control methods at the end, so a caller that wants to pause, resume, cancel or poll
 * a request must keep the tag it passed in.
 */
package com.obvitro.olmec.rest;

import com.obvitro.olmec.rest.config.NickApiConfig;
import com.obvitro.olmec.rest.models.NickContent;
import com.obvitro.olmec.rest.models.NickContentCollectionQueryParams;
import com.obvitro.olmec.rest.models.NickPropertyItems;
import com.obvitro.olmec.rest.models.NickPropertySelection;
import com.obvitro.olmec.rest.tasks.async.NickApiAsyncTask;
import com.obvitro.olmec.rest.tasks.async.NickApiGetContentCollectionAsyncTask;
import com.obvitro.olmec.rest.tasks.async.NickApiTag;

/**
 * Provides the asynchronous versions of all public API methods
 *
 * The goal of this module is to provide an interface for asynchronous tasks.
 * See {@link NickApiAsyncTask} and {@link NickApiGetContentCollectionAsyncTask}
 *
 */
public interface NickApiAsynchronousModule {

    <K extends NickApiConfig, V extends NickApiConfig> NickApiAsyncTask<K, V> requestUpdateApiConfigAsync(NickApiTag tag,
                                                                                                          NickApiAsyncTask.Callback<K, V> callback);

    <K extends NickApiConfig> NickApiAsyncTask<K, String> getPrivacyPolicyAsync(NickApiTag tag,
                                                                                NickApiAsyncTask.Callback<K, String> callback);

    <K extends NickApiConfig> NickApiAsyncTask<K, String> getEULAAsync(NickApiTag tag,
                                                                       NickApiAsyncTask.Callback<K, String> callback);

    <K extends NickApiConfig> NickApiAsyncTask<K, String> getArbitrationFAQAsync(NickApiTag tag,
                                                                                 NickApiAsyncTask.Callback<K, String> callback);

    <K extends NickApiConfig> NickApiAsyncTask<K, String> getRecentChangesAsync(NickApiTag tag,
                                                                                NickApiAsyncTask.Callback<K, String> callback);

    <K extends NickApiConfig> NickApiAsyncTask<K, String> getClosedCaptioningHelpAsync(NickApiTag tag,
                                                                                       NickApiAsyncTask.Callback<K, String> callback);

    <K extends NickApiConfig> NickApiAsyncTask<K, NickContent> getVideoByIdAsync(String videoId,
                                                                                 NickApiTag tag,
                                                 NickApiAsyncTask.Callback<K, NickContent> callback);

    <K extends NickApiConfig> NickApiGetContentCollectionAsyncTask<K> getContentCollectionAsync(
            NickContentCollectionQueryParams.Builder queryParamsBuilder,
            NickApiTag tag,
            NickApiGetContentCollectionAsyncTask.Callback<K> callback);

    <K extends NickApiConfig> NickApiGetContentCollectionAsyncTask<K> getContentCollectionRelatedVideosAsync(
            NickContentCollectionQueryParams.Builder queryParamsBuilder,
            NickApiTag tag,
            NickApiGetContentCollectionAsyncTask.Callback<K> callback);

    <K extends NickApiConfig> NickApiAsyncTask<K, NickPropertySelection> getPropertySelectionAsync(NickApiTag tag,
                        NickApiAsyncTask.Callback<K, NickPropertySelection> callback);

    <K extends NickApiConfig> NickApiAsyncTask<K, NickPropertyItems> getPropertyItemsAsync(String id,
                                                                                           NickApiTag tag,
                                             NickApiAsyncTask.Callback<K, NickPropertyItems> callback);

    <K extends NickApiConfig> NickApiAsyncTask<K, NickPropertyItems> getLobbyPropertyItemsAsync(NickApiTag tag,
                                             NickApiAsyncTask.Callback<K, NickPropertyItems> callback);

    /**
     * In the shown implementation, pausing reaches both the config-update manager and the general
     * task manager, so one tag pauses callbacks whichever path issued the request.
     */
    void pauseCallbackInvocations(NickApiTag tag);

    /**
     * Counterpart of pauseCallbackInvocations; the shown implementation resumes both managers in
     * the same order it pauses them, config-update manager first.
     */
    void resumeCallbackInvocations(NickApiTag tag);

    /**
     * The shown implementation first drops any config-update callback registered under the tag and
     * then cancels the general task with that tag, so one call covers both request paths.
     */
    void cancelAsyncTask(NickApiTag tag);

    /**
     * The shown implementation answers from the general task manager alone, without asking the
     * config-update manager.
     */
    boolean isAsyncTaskInProgress(NickApiTag tag);
}
