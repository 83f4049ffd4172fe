/*
 * Turns each synchronous API call into a tagged asynchronous one. A method first asks the
 * synchronous module for its NickApiTask, then hands that task, the tag and the callback to
 * AsyncTaskFactory, and returns what the factory builds. Config updates skip this path and go to
 * UpdateApiConfigAsyncManager instead. The pause, resume and cancel calls fan out by tag to both
 * UpdateApiConfigAsyncManager and AsyncTaskManager, so they reach requests started by either path.
 */
package com.obvitro.olmec.rest;

import com.obvitro.olmec.rest.config.NickApiConfig;
import com.obvitro.olmec.rest.models.NickContent;
import com.obvitro.olmec.rest.models.NickContentCollectionQueryParams;
import com.obvitro.olmec.rest.models.NickPropertyItems;
import com.obvitro.olmec.rest.models.NickPropertySelection;
import com.obvitro.olmec.rest.tasks.NickApiTask;
import com.obvitro.olmec.rest.tasks.async.AsyncTaskFactory;
import com.obvitro.olmec.rest.tasks.async.AsyncTaskManager;
import com.obvitro.olmec.rest.tasks.async.NickApiAsyncTask;
import com.obvitro.olmec.rest.tasks.async.NickApiGetContentCollectionAsyncTask;
import com.obvitro.olmec.rest.tasks.async.NickApiTag;
import com.obvitro.olmec.rest.tasks.async.UpdateApiConfigAsyncManager;

/**
 * Package-private; NickApiFactory builds it and exposes it only through the
 * NickApiAsynchronousModule interface.
 */
class NickApiAsynchronousModuleImpl implements NickApiAsynchronousModule {

    /**
     * Source of every task this class wraps; the async methods add only the tag and the callback
     * around what it returns.
     */
    private final NickApiSynchronousModule synchronousModule;
    /**
     * NickApiFactory passes this same instance to the settings module, the config manager and the
     * factory, so a tag used here addresses the manager those modules use too.
     */
    private final AsyncTaskManager asyncTaskManager;
    /**
     * Handles config-update requests and holds the callbacks registered for them, which
     * cancelAsyncTask removes by tag.
     */
    private final UpdateApiConfigAsyncManager updateApiConfigAsyncManager;
    /**
     * NickApiFactory calls init on this factory only after constructing this module, so the
     * constructor must do no more than store it and must not create tasks.
     */
    private final AsyncTaskFactory asyncTaskFactory;

    NickApiAsynchronousModuleImpl(NickApiSynchronousModule synchronousModule,
                                  AsyncTaskManager asyncTaskManager,
                                  UpdateApiConfigAsyncManager updateApiConfigAsyncManager,
                                  AsyncTaskFactory asyncTaskFactory) {
        this.synchronousModule = synchronousModule;
        this.asyncTaskManager = asyncTaskManager;
        this.updateApiConfigAsyncManager = updateApiConfigAsyncManager;
        this.asyncTaskFactory = asyncTaskFactory;
    }

    @Override
    public <K extends NickApiConfig, V extends NickApiConfig> NickApiAsyncTask<K, V> requestUpdateApiConfigAsync(
            NickApiTag tag, NickApiAsyncTask.Callback<K, V> callback) {
        // Delegated whole to the config manager rather than built through newAsyncTask;
        // cancelAsyncTask therefore removes this callback from that manager by tag.
        return updateApiConfigAsyncManager.requestUpdateApiConfigAsync(tag, callback);
    }

    @Override
    public <K extends NickApiConfig> NickApiAsyncTask<K, String> getPrivacyPolicyAsync(NickApiTag tag,
            NickApiAsyncTask.Callback<K, String> callback) {
        // Java evaluates synchronousModule.getPrivacyPolicy() on the caller's thread before
        // newAsyncTask runs, so the NickApiTask is built synchronously, and the same holds for
        // every method below.
        return newAsyncTask(tag, synchronousModule.getPrivacyPolicy(), callback);
    }

    @Override
    public <K extends NickApiConfig> NickApiAsyncTask<K, String> getEULAAsync(NickApiTag tag,
                                                                                   NickApiAsyncTask.Callback<K, String> callback) {
        return newAsyncTask(tag, synchronousModule.getEULA(), callback);
    }

    @Override
    public <K extends NickApiConfig> NickApiAsyncTask<K, String> getArbitrationFAQAsync(NickApiTag tag,
                                                                              NickApiAsyncTask.Callback<K, String> callback) {
        return newAsyncTask(tag, synchronousModule.getArbitrationFAQ(), callback);
    }

    @Override
    public <K extends NickApiConfig> NickApiAsyncTask<K, String> getRecentChangesAsync(NickApiTag tag,
                                                                             NickApiAsyncTask.Callback<K, String> callback) {
        return newAsyncTask(tag, synchronousModule.getRecentChanges(), callback);
    }

    @Override
    public <K extends NickApiConfig> NickApiAsyncTask<K, String> getClosedCaptioningHelpAsync(NickApiTag tag,
                                                                                    NickApiAsyncTask.Callback<K, String> callback) {
        return newAsyncTask(tag, synchronousModule.getClosedCaptioningHelp(), callback);
    }

    @Override
    public <K extends NickApiConfig> NickApiAsyncTask<K, NickContent> getVideoByIdAsync(String videoId,
                                                                                        NickApiTag tag,
                                                                                        NickApiAsyncTask.Callback<K, NickContent> callback) {
        // videoId goes straight into the synchronous call; this layer adds no check, so a null or
        // empty id reaches getVideoById as given.
        return newAsyncTask(tag, synchronousModule.getVideoById(videoId), callback);
    }

    @Override
    public <K extends NickApiConfig> NickApiGetContentCollectionAsyncTask<K> getContentCollectionAsync(
            NickContentCollectionQueryParams.Builder queryParamsBuilder,
            NickApiTag tag,
            NickApiGetContentCollectionAsyncTask.Callback<K> callback) {
        // Uses the three-argument create overload, which returns the dedicated collection task
        // type and takes no extra flag, unlike newAsyncTask.
        return asyncTaskFactory.create(
                tag,
                synchronousModule.getContentCollection(queryParamsBuilder),
                callback);
    }

    @Override
    public <K extends NickApiConfig> NickApiGetContentCollectionAsyncTask<K> getContentCollectionRelatedVideosAsync(
            NickContentCollectionQueryParams.Builder queryParamsBuilder,
            NickApiTag tag,
            NickApiGetContentCollectionAsyncTask.Callback<K> callback) {
        // Same wiring as getContentCollectionAsync; only the synchronous call that builds the task
        // differs.
        return asyncTaskFactory.create(
                tag,
                synchronousModule.getContentCollectionRelatedVideos(queryParamsBuilder),
                callback);
    }

    @Override
    public <K extends NickApiConfig> NickApiAsyncTask<K, NickPropertySelection> getPropertySelectionAsync(
                        NickApiTag tag,
                        NickApiAsyncTask.Callback<K, NickPropertySelection> callback) {
        return newAsyncTask(tag, synchronousModule.getPropertySelection(), callback);
    }

    @Override
    public <K extends NickApiConfig> NickApiAsyncTask<K, NickPropertyItems> getPropertyItemsAsync(String id,
                       NickApiTag tag,
                       NickApiAsyncTask.Callback<K, NickPropertyItems> callback) {
        return newAsyncTask(tag, synchronousModule.getPropertyItems(id), callback);
    }

    @Override
    public <K extends NickApiConfig> NickApiAsyncTask<K, NickPropertyItems> getLobbyPropertyItemsAsync(NickApiTag tag,
                 NickApiAsyncTask.Callback<K, NickPropertyItems> callback) {
        return newAsyncTask(tag, synchronousModule.getLobbyPropertyItems(), callback);
    }

    @Override
    public void pauseCallbackInvocations(NickApiTag tag) {
        // Both managers are told in turn, so a tag is paused whether its request came from
        // requestUpdateApiConfigAsync or from any other async call here.
        updateApiConfigAsyncManager.pauseCallbackInvocations(tag);
        asyncTaskManager.pauseCallbackInvocations(tag);
    }

    @Override
    public void resumeCallbackInvocations(NickApiTag tag) {
        updateApiConfigAsyncManager.resumeCallbackInvocations(tag);
        asyncTaskManager.resumeCallbackInvocations(tag);
    }

    @Override
    public void cancelAsyncTask(NickApiTag tag) {
        // The registered config callback is removed before the general task is cancelled.
        updateApiConfigAsyncManager.removeRegisteredCallback(tag);
        asyncTaskManager.cancel(tag);
    }

    @Override
    public boolean isAsyncTaskInProgress(NickApiTag tag) {
        // Only asyncTaskManager is asked; updateApiConfigAsyncManager is not consulted here.
        return asyncTaskManager.isInProgress(tag);
    }

    /**
     * Shared by every single-result call, all of which pass the same fourth argument, true, to the
     * factory; the content-collection calls use the overload without that argument.
     */
    private <K extends NickApiConfig, V> NickApiAsyncTask<K, V> newAsyncTask(NickApiTag tag, NickApiTask<V> apiTask, NickApiAsyncTask.Callback<K, V> callback) {
        return asyncTaskFactory.create(tag, apiTask, callback, true);
    }
}
