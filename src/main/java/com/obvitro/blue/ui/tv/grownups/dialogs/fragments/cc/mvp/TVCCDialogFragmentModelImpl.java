/*
 * Fetches closed-captioning help content through the asynchronous NickApi module and forwards the
 * String result, or a failure, to the Callback given at construction. Every call uses the same
 * tag: fetch starts the task, pause and resume hold back or release its callback delivery, and
 * cleanup cancels it. When the API config is updated, the callback also sets the task's cache and
 * timeout policies from that config.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.mvp;

import com.obvitro.blue.config.NickAppApiConfig;
import com.obvitro.olmec.rest.NickApiAsynchronousModule;
import com.obvitro.olmec.rest.exceptions.NickApiException;
import com.obvitro.olmec.rest.http.NickApiCachePolicy;
import com.obvitro.olmec.rest.http.NickApiTimeoutPolicy;
import com.obvitro.olmec.rest.tasks.async.NickApiAsyncTask;
import com.obvitro.olmec.rest.tasks.async.NickApiTag;

public class TVCCDialogFragmentModelImpl implements TVCCDialogFragmentModel {

    /**
     * Each model instance has its own tag. That tag is what pause, resume and cancel pass to the
     * asynchronous module to reach this particular fetch.
     */
    private final NickApiTag tagGetClosedCaptioningHelp = NickApiTag.create(TVCCDialogFragmentModelImpl.class, "getClosedCaptioningHelp");
    private final TVCCDialogFragmentModel.Callback callback;
    private final NickApiAsynchronousModule nickApiAsyncModule;

    public TVCCDialogFragmentModelImpl(NickApiAsynchronousModule nickApiAsyncModule, TVCCDialogFragmentModel.Callback callback) {
        this.nickApiAsyncModule = nickApiAsyncModule;
        this.callback = callback;
    }

    @Override
    public void fetchClosedCaptionsContent() {
        nickApiAsyncModule.getClosedCaptioningHelpAsync(tagGetClosedCaptioningHelp, getClosedCaptioningHelpCallback).performTaskAsync();
    }

    @Override
    public void resumeCallbackInvocations() {
        nickApiAsyncModule.resumeCallbackInvocations(tagGetClosedCaptioningHelp);
    }

    @Override
    public void pauseCallbackInvocations() {
        nickApiAsyncModule.pauseCallbackInvocations(tagGetClosedCaptioningHelp);
    }

    @Override
    public void cleanup() {
        nickApiAsyncModule.cancelAsyncTask(tagGetClosedCaptioningHelp);
    }

    private final NickApiAsyncTask.Callback<NickAppApiConfig, String> getClosedCaptioningHelpCallback =
            new NickApiAsyncTask.Callback<NickAppApiConfig, String>() {

        @Override
        public void onApiConfigUpdated(NickAppApiConfig apiConfig, NickApiAsyncTask<NickAppApiConfig, String> task) {
            super.onApiConfigUpdated(apiConfig, task);
            // The cache and timeout policies are rebuilt from the new config on every update,
            // after the base handling in super has run.
            task.setCachePolicy(new NickApiCachePolicy(apiConfig.legalCacheMaxAgeSeconds()));
            task.setTimeoutPolicy(new NickApiTimeoutPolicy(apiConfig.legalConnectTimeoutSeconds()));
        }

        @Override
        public void onSuccess(String result) {
            callback.onFetchClosedCaptionsContentSuccess(result);
        }

        @Override
        public void onFailed(NickApiException exception) {
            // The exception is dropped here, so the Callback learns only that the fetch failed,
            // not why.
            callback.onFetchClosedCaptionsContentFailed();
        }
    };
}
