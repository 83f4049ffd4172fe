/*
 * Configures the shared TV content-browse model for the lobby screen by overriding hooks declared
 * in TVContentBrowseFragmentModelImpl. Property items come from the lobby endpoint whatever url
 * key is given, and content collection queries get no extra parameters. The episode and new-item
 * rows take their types and patterns from the lobby entries of the app config. The video row uses
 * a fixed type list holding "video" and a null pattern.
 */
package com.obvitro.blue.ui.tv.browse.fragments.mvp;

import com.google.common.base.Optional;
import com.obvitro.blue.config.NickAppApiConfig;
import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.ui.common.utils.NickApiAsyncCallsHelper;
import com.obvitro.olmec.rest.NickApiAsynchronousModule;
import com.obvitro.olmec.rest.models.NickContentCollectionQueryParams;
import com.obvitro.olmec.rest.models.NickPropertyItems;
import com.obvitro.olmec.rest.tasks.async.NickApiAsyncTask;
import com.obvitro.olmec.rest.tasks.async.NickApiTag;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TVLobbyContentBrowseFragmentModelImpl extends TVContentBrowseFragmentModelImpl {

    /**
     * Wrapped as unmodifiable because this one static list is handed out by getVideoTypes to every
     * caller, so no caller can change what the others see.
     */
    private static final List<String> VIDEO_TYPES = Collections.unmodifiableList(Arrays.asList(
            "video"
    ));

    /**
     * Returned unchanged by getVideoPattern, so callers get null rather than an empty list.
     */
    private static final List<String> VIDEO_PATTERN = null;

    public TVLobbyContentBrowseFragmentModelImpl(NickApiAsynchronousModule nickApiAsyncModule,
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

    /**
     * The url key is ignored and the builder is left as the caller passed it, so lobby content
     * queries are the same for any key.
     */
    @Override
    protected void processContentCollectionQueryParams(Optional<String> urlKey, NickContentCollectionQueryParams.Builder builder) {
        // Nothing more to do
    }

    @Override
    protected void doFetchPropertyItems(NickApiAsynchronousModule nickApiAsyncModule, NickApiTag taskTag,
                                        Optional<String> urlKey,
                                        NickApiAsyncTask.Callback<NickAppApiConfig, NickPropertyItems> fetchPropertyItemsCallback) {
        // The url key plays no part here; the task is built and started with performTaskAsync, and
        // its result or failure reaches fetchPropertyItemsCallback.
        nickApiAsyncModule.getLobbyPropertyItemsAsync(taskTag, fetchPropertyItemsCallback).performTaskAsync();
    }

    @Override
    protected List<String> getEpisodeTypes() {
        // The value is read from appConfig on each call, not stored in this class.
        return appConfig.getLobbyEpisodeContentCollectionTypes();
    }

    @Override
    protected List<String> getEpisodePattern() {
        return appConfig.getLobbyEpisodeContentCollectionPattern();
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
        return appConfig.getLobbyNewContentCollectionTypes();
    }

    @Override
    protected List<String> getNewItemPattern() {
        return appConfig.getLobbyNewContentCollectionPattern();
    }

}
