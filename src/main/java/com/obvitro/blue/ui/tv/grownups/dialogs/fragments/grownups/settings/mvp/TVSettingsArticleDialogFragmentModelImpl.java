/*
 * Fetches a settings article through the asynchronous settings API module and relays the outcome
 * to a Callback given at construction. Every operation passes the same tag, so pause, resume and
 * cleanup all act on the request registered under it. On success the raw response body string is
 * forwarded; on failure the exception is dropped and only a failure signal is sent.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.settings.mvp;

import com.obvitro.olmec.rest.config.NickApiConfig;
import com.obvitro.olmec.rest.exceptions.NickApiException;
import com.obvitro.olmec.rest.http.settings.model.SettingsArticle;
import com.obvitro.olmec.rest.settings.NickApiSettingsAsynchronousModule;
import com.obvitro.olmec.rest.tasks.async.NickApiAsyncTask;
import com.obvitro.olmec.rest.tasks.async.NickApiTag;

public class TVSettingsArticleDialogFragmentModelImpl implements TVSettingsArticleDialogFragmentModel {

    /**
     * One tag per model instance, reused by every call below.
     */
    private final NickApiTag tagGetArticle =
            NickApiTag.create(TVSettingsArticleDialogFragmentModelImpl.class, "getArticle");

    private final NickApiSettingsAsynchronousModule nickApiSettingsAsynchronousModule;
    private final Callback callback;

    public TVSettingsArticleDialogFragmentModelImpl(
            NickApiSettingsAsynchronousModule nickApiSettingsAsynchronousModule,
            Callback callback) {
        this.nickApiSettingsAsynchronousModule = nickApiSettingsAsynchronousModule;
        this.callback = callback;
    }

    @Override
    public void fetchArticle(SettingsArticle article) {
        nickApiSettingsAsynchronousModule
                .getArticleAsync(
                        tagGetArticle,
                        article.id(),
                        new NickApiAsyncTask.Callback<NickApiConfig, String>() {

                            @Override
                            public void onSuccess(String responseBody) {
                                callback.onFetchArticleSuccess(responseBody);
                            }

                            @Override
                            public void onFailed(NickApiException error) {
                                // The callback receives no error detail.
                                callback.onFetchArticleFailed();
                            }
                        })
                .performTaskAsync();
    }

    @Override
    public void resumeCallbackInvocations() {
        nickApiSettingsAsynchronousModule.resumeCallbackInvocations(tagGetArticle);
    }

    @Override
    public void pauseCallbackInvocations() {
        nickApiSettingsAsynchronousModule.pauseCallbackInvocations(tagGetArticle);
    }

    @Override
    public void cleanup() {
        // Cancels the task registered under the shared tag.
        nickApiSettingsAsynchronousModule.cancelAsyncTask(tagGetArticle);
    }
}
