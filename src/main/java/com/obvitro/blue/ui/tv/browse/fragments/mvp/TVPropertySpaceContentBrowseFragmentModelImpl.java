/*
 * Configures the shared TV content-browse model for one series, identified by the url key. Content
 * collection queries carry that key as the series url key, and property items are fetched for that
 * key. Without a key the fetch fails at once through the same callback, so callers handle one path
 * for both success and failure. Episode and new-item types come from the hubs entries of the app
 * config, and the video row uses a fixed "video" type. The video and new-item patterns are null.
 */
package com.obvitro.blue.ui.tv.browse.fragments.mvp;

import com.google.common.base.Optional;
import com.obvitro.blue.config.NickAppApiConfig;
import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.ui.common.utils.NickApiAsyncCallsHelper;
import com.obvitro.olmec.rest.NickApiAsynchronousModule;
import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.models.NickContentCollectionQueryParams;
import com.obvitro.olmec.rest.models.NickPropertyItems;
import com.obvitro.olmec.rest.tasks.async.NickApiAsyncTask;
import com.obvitro.olmec.rest.tasks.async.NickApiTag;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TVPropertySpaceContentBrowseFragmentModelImpl extends TVContentBrowseFragmentModelImpl {

    private static final List<String> VIDEO_TYPES = Collections.unmodifiableList(Arrays.asList(
            "video"
    ));

    /**
     * Returned unchanged by getVideoPattern, so callers get null rather than an empty list.
     */
    private static final List<String> VIDEO_PATTERN = null;

    /**
     * Unlike the lobby model, which reads its new-item pattern from the app config, this screen
     * always returns null from getNewItemPattern.
     */
    private static final List<String> NEW_PATTERN = null;

    public TVPropertySpaceContentBrowseFragmentModelImpl(NickApiAsynchronousModule nickApiAsyncModule,
                                         TVContentBrowseFragmentModel.Callback callback,
                                         NickApiAsyncCallsHelper episodeCallsHelper,
                                                         NickApiAsyncCallsHelper videoCallsHelper,
                                                         NickApiAsyncCallsHelper newItemCallsHelper,
                                                         TVContentExcludeIdsProvider contentExcludeIdsProvider,
                                                         NickAppConfig appConfig) {
        super(nickApiAsyncModule, callback,
                episodeCallsHelper, videoCallsHelper, newItemCallsHelper, contentExcludeIdsProvider,
                appConfig);
    }

    @Override
    protected void processContentCollectionQueryParams(Optional<String> urlKey, NickContentCollectionQueryParams.Builder builder) {
        // An absent key still calls seriesUrlKey, passing null, so the builder is always given a
        // value here.
        builder.seriesUrlKey(urlKey.isPresent() ? urlKey.get() : null);
    }

    @Override
    protected void doFetchPropertyItems(NickApiAsynchronousModule nickApiAsyncModule, NickApiTag taskTag,
                                        Optional<String> urlKey,
                                        NickApiAsyncTask.Callback<NickAppApiConfig, NickPropertyItems> fetchPropertyItemsCallback) {
        // With no key, no request is made. onFailed runs on the calling thread before this method
        // returns, so the callback must cope with being called synchronously.
        if (!urlKey.isPresent()) {
            fetchPropertyItemsCallback.onFailed(new NickApiHttpException("Series url Key not present"));
        } else {
            // The key is present, so the series items task is built for it and started
            // asynchronously.
            nickApiAsyncModule.getPropertyItemsAsync(urlKey.get(), taskTag, fetchPropertyItemsCallback).performTaskAsync();
        }
    }

    @Override
    protected List<String> getEpisodeTypes() {
        return appConfig.getHubsEpisodeContentCollectionTypes();
    }

    @Override
    protected List<String> getEpisodePattern() {
        return appConfig.getHubsEpisodeContentCollectionPattern();
    }

    @Override
    protected List<String> getVideoTypes() {
        return VIDEO_TYPES;
    }

    @Override
    protected List<String> getVideoPattern() {
        return VIDEO_PATTERN;
    }

    @Override
    protected List<String> getNewItemTypes() {
        return appConfig.getHubsNewContentCollectionTypes();
    }

    @Override
    protected List<String> getNewItemPattern() {
        // This is always null for this screen; the new-item types still come from the config.
        return NEW_PATTERN;
    }

}
