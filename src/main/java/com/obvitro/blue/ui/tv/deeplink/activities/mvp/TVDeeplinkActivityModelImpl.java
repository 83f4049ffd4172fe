/*
 * Resolves a deep-link Uri to content by reading its "type" and "itemId" query parameters, and
 * starts an asynchronous video-by-id request for episode, video and clip links; any other type
 * fails at once through Callback. The request, its pause and resume, and its cancellation all go
 * through the module under the one tag tagFetchContent, so these calls act only on this model's
 * fetch. Results reaching fetchContentCallback are forwarded to the Callback given at
 * construction.
 */
package com.obvitro.blue.ui.tv.deeplink.activities.mvp;

import android.net.Uri;

import com.obvitro.blue.config.NickAppApiConfig;
import com.obvitro.olmec.rest.NickApiAsynchronousModule;
import com.obvitro.olmec.rest.exceptions.NickApiException;
import com.obvitro.olmec.rest.http.NickApiCachePolicy;
import com.obvitro.olmec.rest.http.NickApiTimeoutPolicy;
import com.obvitro.olmec.rest.models.NickContent;
import com.obvitro.olmec.rest.models.NickContentType;
import com.obvitro.olmec.rest.tasks.async.NickApiAsyncTask;
import com.obvitro.olmec.rest.tasks.async.NickApiTag;

public class TVDeeplinkActivityModelImpl implements TVDeeplinkActivityModel {
    private final TVDeeplinkActivityModel.Callback callback;
    private final NickApiAsynchronousModule nickApiAsyncModule;

    public TVDeeplinkActivityModelImpl(TVDeeplinkActivityModel.Callback callback,
                                       NickApiAsynchronousModule nickApiAsyncModule) {
        this.nickApiAsyncModule = nickApiAsyncModule;
        this.callback = callback;
    }

    /**
     * Field initializers run before the constructor body wherever they sit in the class, so the
     * tag and fetchContentCallback are ready before fetchContent can be called.
     */
    private final NickApiTag tagFetchContent =
            NickApiTag.create(TVDeeplinkActivityModelImpl.class, "fetchContent");

    @Override
    public void fetchContent(Uri uri) {
        NickContentType contentType = resolveType(uri);
        String contentId = uri.getQueryParameter("itemId");
        // Example: ?type=clip&itemId=42 resolves to VIDEO and requests video "42"; a type that
        // resolves to anything but EPISODE or VIDEO reports failure synchronously with no network
        // call.
        switch (contentType) {
            case EPISODE:
            case VIDEO:
                nickApiAsyncModule.getVideoByIdAsync(
                        contentId, tagFetchContent, fetchContentCallback).performTaskAsync();
                break;
            default:
                callback.onFetchContentFailed();
                break;
        }
    }

    private final NickApiAsyncTask.Callback<NickAppApiConfig, NickContent> fetchContentCallback =
            new NickApiAsyncTask.Callback<NickAppApiConfig, NickContent>() {

                @Override
                public void onApiConfigUpdated(
                        NickAppApiConfig apiConfig,
                        NickApiAsyncTask<NickAppApiConfig, NickContent> task) {
                    super.onApiConfigUpdated(apiConfig, task);

                    // Cache max age and connect timeout for this task come from the updated API
                    // config rather than fixed values.
                    task.setCachePolicy(new NickApiCachePolicy(
                            apiConfig.contentCacheMaxAgeSeconds()));
                    task.setTimeoutPolicy(new NickApiTimeoutPolicy(
                            apiConfig.contentConnectTimeoutSeconds()));
                }

                @Override
                public void onSuccess(NickContent result) {
                    callback.onFetchContentSuccess(result);
                }

                @Override
                public void onFailed(NickApiException exception) {
                    callback.onFetchContentFailed();
                }
            };

    @Override
    public void resumeCallbackInvocations() {
        nickApiAsyncModule.resumeCallbackInvocations(tagFetchContent);
    }

    @Override
    public void pauseCallbackInvocations() {
        nickApiAsyncModule.pauseCallbackInvocations(tagFetchContent);
    }

    @Override
    public void cleanup() {
        nickApiAsyncModule.cancelAsyncTask(tagFetchContent);
    }

    @Override
    public String getCampaign(Uri uri) {
        // Uri.getQueryParameter returns null when "xrs" is absent, so callers must handle a null
        // campaign.
        return uri.getQueryParameter("xrs");
    }

    private NickContentType resolveType(Uri uri) {
        // "clip" links are fetched as videos
        String type = uri.getQueryParameter("type");
        return ("clip".equals(type)) ? NickContentType.VIDEO : NickContentType.find(type);
    }
}
