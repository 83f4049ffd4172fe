/*
 * Builds the four-entry legal menu and fetches the text of one entry at a time through the async
 * API module, reporting back through the Callback given to the constructor. fetchContentFor picks
 * one of four private fetch methods by item type. Each of these starts a task tagged with its own
 * NickApiTag and wired to its own callback field, which wraps the returned string in a
 * TVLegalArticle of the matching type or reports failure. The four tags are shared by the fetch,
 * pause, resume and cleanup methods, so each lifecycle call acts on every request kind at once.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.mvp;

import android.content.Context;

import com.google.common.collect.Lists;
import com.obvitro.blue.config.NickAppApiConfig;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.TVLegalArticle;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.TVLegalItem;
import com.obvitro.olmec.rest.NickApiAsynchronousModule;
import com.obvitro.olmec.rest.exceptions.NickApiException;
import com.obvitro.olmec.rest.http.NickApiCachePolicy;
import com.obvitro.olmec.rest.http.NickApiTimeoutPolicy;
import com.obvitro.olmec.rest.tasks.async.NickApiAsyncTask;
import com.obvitro.olmec.rest.tasks.async.NickApiTag;

import java.util.List;

public class TVLegalDialogFragmentModelImpl implements TVLegalDialogFragmentModel {

    /**
     * There is one tag per request kind, and the same tag value is reused on every fetch of that
     * kind; pause, resume and cleanup pass these same tags to the module.
     */
    private final NickApiTag tagFetchPrivacy = NickApiTag.create(TVLegalDialogFragmentModelImpl.class, "fetchPrivacy");
    private final NickApiTag tagFetchEula = NickApiTag.create(TVLegalDialogFragmentModelImpl.class, "fetchEULA");
    private final NickApiTag tagFetchArbFaq = NickApiTag.create(TVLegalDialogFragmentModelImpl.class,
            "fetchArbFaq");
    private final NickApiTag tagFetchRecentChanges = NickApiTag.create(TVLegalDialogFragmentModelImpl.class,
            "fetchRecentChanges");

    /**
     * The callback reads the outer callback field when it is invoked, not when it is created, so
     * it works even though field initializers run before the constructor assigns that field.
     */
    private final NickApiAsyncTask.Callback<NickAppApiConfig, String> fetchPrivacyPolicyCallback = new NickApiAsyncTask.Callback<NickAppApiConfig, String>() {

        @Override
        public void onApiConfigUpdated(NickAppApiConfig apiConfig,
                                       NickApiAsyncTask<NickAppApiConfig, String> task) {
            super.onApiConfigUpdated(apiConfig, task);
            // Both policies come from the config passed in, so cache lifetime and connect timeout
            // for legal text follow legalCacheMaxAgeSeconds and legalConnectTimeoutSeconds; the
            // super call runs the base handling first.
            task.setCachePolicy(new NickApiCachePolicy(apiConfig.legalCacheMaxAgeSeconds()));
            task.setTimeoutPolicy(new NickApiTimeoutPolicy(apiConfig.legalConnectTimeoutSeconds()));
        }

        @Override
        public void onSuccess(String result) {
            callback.onFetchContentSuccess(new TVLegalArticle(TVLegalItem.Type.PRIVACY, result));
        }

        @Override
        public void onFailed(NickApiException exception) {
            // The exception is dropped: the Callback learns only that the fetch failed, not why.
            callback.onFetchContentFailed();
        }
    };

    /**
     * Same pattern as the privacy callback, but successful text is tagged as EULA.
     */
    private final NickApiAsyncTask.Callback<NickAppApiConfig, String> fetchEULACallback = new NickApiAsyncTask.Callback<NickAppApiConfig, String>() {

        @Override
        public void onApiConfigUpdated(NickAppApiConfig apiConfig,
                                       NickApiAsyncTask<NickAppApiConfig, String> task) {
            super.onApiConfigUpdated(apiConfig, task);
            task.setCachePolicy(new NickApiCachePolicy(apiConfig.legalCacheMaxAgeSeconds()));
            task.setTimeoutPolicy(new NickApiTimeoutPolicy(apiConfig.legalConnectTimeoutSeconds()));
        }

        @Override
        public void onSuccess(String result) {
            callback.onFetchContentSuccess(new TVLegalArticle(TVLegalItem.Type.EULA, result));
        }

        @Override
        public void onFailed(NickApiException exception) {
            callback.onFetchContentFailed();
        }
    };

    /**
     * Same pattern, with the text tagged as ARBITRATION_FAQ.
     */
    private final NickApiAsyncTask.Callback<NickAppApiConfig, String> fetchArbitrationFAQCallback = new NickApiAsyncTask.Callback<NickAppApiConfig, String>() {

        @Override
        public void onApiConfigUpdated(NickAppApiConfig apiConfig, NickApiAsyncTask<NickAppApiConfig, String> task) {
            super.onApiConfigUpdated(apiConfig, task);
            task.setCachePolicy(new NickApiCachePolicy(apiConfig.legalCacheMaxAgeSeconds()));
            task.setTimeoutPolicy(new NickApiTimeoutPolicy(apiConfig.legalConnectTimeoutSeconds()));
        }

        @Override
        public void onSuccess(String result) {
            callback.onFetchContentSuccess(new TVLegalArticle(TVLegalItem.Type.ARBITRATION_FAQ, result));
        }

        @Override
        public void onFailed(NickApiException exception) {
            callback.onFetchContentFailed();
        }
    };

    /**
     * Same pattern, with the text tagged as RECENT_CHANGES.
     */
    private final NickApiAsyncTask.Callback<NickAppApiConfig, String> fetchRecentChangesCallback = new NickApiAsyncTask.Callback<NickAppApiConfig, String>() {

        @Override
        public void onApiConfigUpdated(NickAppApiConfig apiConfig, NickApiAsyncTask<NickAppApiConfig, String> task) {
            super.onApiConfigUpdated(apiConfig, task);
            task.setCachePolicy(new NickApiCachePolicy(apiConfig.legalCacheMaxAgeSeconds()));
            task.setTimeoutPolicy(new NickApiTimeoutPolicy(apiConfig.legalConnectTimeoutSeconds()));
        }

        @Override
        public void onSuccess(String result) {
            callback.onFetchContentSuccess(new TVLegalArticle(TVLegalItem.Type.RECENT_CHANGES, result));
        }

        @Override
        public void onFailed(NickApiException exception) {
            callback.onFetchContentFailed();
        }
    };

    private final NickApiAsynchronousModule nickApiAsyncModule;
    /**
     * Used only to resolve item labels in newLegalItem.
     */
    private final Context context;
    private final Callback callback;

    public TVLegalDialogFragmentModelImpl(NickApiAsynchronousModule nickApiAsyncModule,
                                           Context context, Callback callback) {
        this.nickApiAsyncModule = nickApiAsyncModule;
        this.context = context;
        this.callback = callback;
    }

    /**
     * Runs synchronously with no request: the callback fires before this method returns, always
     * with the items in the order privacy, EULA, arbitration FAQ, recent changes.
     */
    public void fetchItems() {
        List<TVLegalItem> items = Lists.newArrayList(
                newLegalItem(TVLegalItem.Type.PRIVACY),
                newLegalItem(TVLegalItem.Type.EULA),
                newLegalItem(TVLegalItem.Type.ARBITRATION_FAQ),
                newLegalItem(TVLegalItem.Type.RECENT_CHANGES)
        );
        callback.onFetchItemsSuccess(items);
    }

    public void fetchContentFor(TVLegalItem item) {
        // Dispatches on item type; a type outside these four throws, and a null item fails with
        // NullPointerException when type() is called.
        switch(item.type()) {
            case PRIVACY:
                fetchPrivacyPolicy();
                break;
            case EULA:
                fetchEULA();
                break;
            case ARBITRATION_FAQ:
                fetchArbitrationFAQ();
                break;
            case RECENT_CHANGES:
                fetchRecentChanges();
                break;
            default:
                throw new RuntimeException("Unknown type to handle " + item.type());
        }
    }

    /**
     * The label comes from the string resource that the type names, resolved through the stored
     * Context.
     */
    private TVLegalItem newLegalItem(TVLegalItem.Type type) {
        return new TVLegalItem(type, context.getString(type.getStringId()));
    }

    private void fetchPrivacyPolicy() {
        // performTaskAsync returns at once; the result reaches fetchPrivacyPolicyCallback later.
        nickApiAsyncModule.getPrivacyPolicyAsync(tagFetchPrivacy, fetchPrivacyPolicyCallback)
                .performTaskAsync();
    }

    private void fetchEULA() {
        nickApiAsyncModule.getEULAAsync(tagFetchEula, fetchEULACallback)
                .performTaskAsync();
    }

    private void fetchArbitrationFAQ() {
        nickApiAsyncModule.getArbitrationFAQAsync(tagFetchArbFaq, fetchArbitrationFAQCallback)
                .performTaskAsync();
    }

    private void fetchRecentChanges() {
        nickApiAsyncModule.getRecentChangesAsync(tagFetchRecentChanges,
                fetchRecentChangesCallback).performTaskAsync();
    }

    /**
     * Resumes delivery for all four tags, whether or not a request of that kind was started.
     */
    @Override
    public void resumeCallbackInvocations() {
        nickApiAsyncModule.resumeCallbackInvocations(tagFetchPrivacy);
        nickApiAsyncModule.resumeCallbackInvocations(tagFetchEula);
        nickApiAsyncModule.resumeCallbackInvocations(tagFetchArbFaq);
        nickApiAsyncModule.resumeCallbackInvocations(tagFetchRecentChanges);
    }

    @Override
    public void pauseCallbackInvocations() {
        // Mirrors resumeCallbackInvocations tag for tag; call the two in pairs so that no kind
        // stays paused.
        nickApiAsyncModule.pauseCallbackInvocations(tagFetchPrivacy);
        nickApiAsyncModule.pauseCallbackInvocations(tagFetchEula);
        nickApiAsyncModule.pauseCallbackInvocations(tagFetchArbFaq);
        nickApiAsyncModule.pauseCallbackInvocations(tagFetchRecentChanges);
    }

    /**
     * Cancels every kind by tag, including kinds that were never fetched, so it can be called
     * whichever entries the user opened.
     */
    @Override
    public void cleanup() {
        nickApiAsyncModule.cancelAsyncTask(tagFetchPrivacy);
        nickApiAsyncModule.cancelAsyncTask(tagFetchEula);
        nickApiAsyncModule.cancelAsyncTask(tagFetchArbFaq);
        nickApiAsyncModule.cancelAsyncTask(tagFetchRecentChanges);
    }
}
