/*
 * A browse model that fetches a category hub's rows. It keys its queries by category URL key,
 * fails property-item fetches locally when no key is present, and reads episode and new-item
 * collection types from app config.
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

public class TVCategoryHubsContentBrowseFragmentModelImpl extends TVContentBrowseFragmentModelImpl {

    /**
     * Video rows in hubs always query the single "video" type; the list is unmodifiable, so
     * callers cannot change it.
     */
    private static final List<String> VIDEO_TYPES = Collections.unmodifiableList(Arrays.asList("video"));
    /**
     * Both pattern constants are null, so getVideoPattern and getNewItemPattern hand null to
     * whatever builds the query.
     */
    private static final List<String> VIDEO_PATTERN = null;
    private static final List<String> NEW_PATTERN = null;

    public TVCategoryHubsContentBrowseFragmentModelImpl(NickApiAsynchronousModule nickApiAsyncModule,
                                                        TVContentBrowseFragmentModel.Callback callback,
                                                        NickApiAsyncCallsHelper episodeCallsHelper,
                                                        NickApiAsyncCallsHelper videoCallsHelper,
                                                        NickApiAsyncCallsHelper newItemCallsHelper,
                                                        TVContentExcludeIdsProvider contentExcludeIdsProvider,
                                                        NickAppConfig appConfig) {
        super(nickApiAsyncModule, callback, episodeCallsHelper, videoCallsHelper,
                newItemCallsHelper, contentExcludeIdsProvider, appConfig);
    }

    @Override
    protected void processContentCollectionQueryParams(Optional<String> urlKey, NickContentCollectionQueryParams.Builder builder) {
        // An absent key becomes a null category URL key rather than an empty string, so the
        // builder receives no category value.
        builder.categoryUrlKey(urlKey.isPresent() ? urlKey.get() : null);
    }

    @Override
    protected void doFetchPropertyItems(NickApiAsynchronousModule nickApiAsyncModule,
                                        NickApiTag taskTag,
                                        Optional<String> urlKey,
                                        NickApiAsyncTask.Callback<NickAppApiConfig, NickPropertyItems> fetchPropertyItemsCallback) {
        // With no key, the callback's onFailed runs synchronously on the caller's thread and no
        // HTTP request is made; the return is required because get() on an absent Guava Optional
        // throws IllegalStateException.
        if (!urlKey.isPresent()) {
            fetchPropertyItemsCallback.onFailed(new NickApiHttpException("Category url Key not present"));
            return;
        }
        // The request is built and started in one chain; the result arrives later through the same
        // callback that also receives the missing-key failure.
        nickApiAsyncModule.getPropertyItemsAsync(urlKey.get(), taskTag, fetchPropertyItemsCallback).performTaskAsync();
    }

    /**
     * Episode types and pattern come from the hub-specific config getters, so changing config
     * changes what these rows query without code changes.
     */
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

    /**
     * New-item types come from config, but the new-item pattern is the null constant.
     */
    @Override
    protected List<String> getNewItemTypes() {
        return appConfig.getHubsNewContentCollectionTypes();
    }

    @Override
    protected List<String> getNewItemPattern() {
        return NEW_PATTERN;
    }
}
