/*
 * Loads and caches the rows of a TV browse screen: episodes, videos, new items, a property
 * selection, and a property's featured items and theme. Each fetchX method first serves a copy of
 * any list already held, taken from the setup arguments or saved state. Otherwise it starts an
 * async request under its own tag. The request's callback appends the result to the cached
 * Optional and forwards it to the Callback. Subclasses supply the type and pattern filters, adjust
 * the query with the url key, and issue the property items request. setup or
 * onRestoreInstanceState must run before any fetch, because the cached Optional fields start as
 * null.
 */
package com.obvitro.blue.ui.tv.browse.fragments.mvp;

import android.os.Bundle;

import com.google.common.base.Optional;
import com.obvitro.blue.config.NickAppApiConfig;
import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.ui.common.utils.NickApiAsyncCallsHelper;
import com.obvitro.olmec.rest.NickApiAsynchronousModule;
import com.obvitro.olmec.rest.exceptions.NickApiException;
import com.obvitro.olmec.rest.http.NickApiCachePolicy;
import com.obvitro.olmec.rest.http.NickApiTimeoutPolicy;
import com.obvitro.olmec.rest.models.NickContent;
import com.obvitro.olmec.rest.models.NickContentCollectionQueryParams;
import com.obvitro.olmec.rest.models.NickContentCollectionResponse;
import com.obvitro.olmec.rest.models.NickProperty;
import com.obvitro.olmec.rest.models.NickPropertyItems;
import com.obvitro.olmec.rest.models.NickPropertySelection;
import com.obvitro.olmec.rest.models.NickPropertyTheme;
import com.obvitro.olmec.rest.tasks.async.NickApiAsyncTask;
import com.obvitro.olmec.rest.tasks.async.NickApiGetContentCollectionAsyncTask;
import com.obvitro.olmec.rest.tasks.async.NickApiTag;

import java.util.ArrayList;
import java.util.List;

public abstract class TVContentBrowseFragmentModelImpl implements TVContentBrowseFragmentModel {

    /**
     * Each of the five tags names one kind of request. The same tag is passed when the task starts
     * and to pause, resume and cancel, so those calls reach only that request's tasks.
     */
    private final NickApiTag tagFetchEpisodes = NickApiTag.create(TVContentBrowseFragmentModelImpl.class, "fetchEpisodes");
    private final NickApiTag tagFetchVideos = NickApiTag.create(TVContentBrowseFragmentModelImpl.class, "fetchVideos");
    private final NickApiTag tagFetchNewItems = NickApiTag.create(TVContentBrowseFragmentModelImpl.class, "fetchNewItems");
    private final NickApiTag tagFetchPropertySelection = NickApiTag.create(TVContentBrowseFragmentModelImpl.class, "fetchPropertySelection");
    private final NickApiTag tagFetchPropertyItems = NickApiTag.create(TVContentBrowseFragmentModelImpl.class, "fetchPropertyItems");

    /**
     * Absent means nothing is loaded yet, so a fetch goes to the network. Once present, a list
     * grows as the success callbacks append pages, and it is written to saved state.
     */
    private Optional<ArrayList<NickContent>> episodes;
    private Optional<ArrayList<NickContent>> videos;
    private Optional<ArrayList<NickContent>> newItems;
    private Optional<ArrayList<NickContent>> featuredItems;
    private Optional<ArrayList<NickProperty>> propertySelection;
    private Optional<NickPropertyTheme> propertyTheme;
    /**
     * Read from the setup arguments and handed to processContentCollectionQueryParams and
     * doFetchPropertyItems on every request.
     */
    private Optional<String> urlKey;

    private final NickApiAsynchronousModule nickApiAsyncModule;
    private final TVContentBrowseFragmentModel.Callback callback;
    /**
     * There is one helper per paged list. Each helper decides whether another page may be fetched,
     * gives the batch size and start index, and keeps its state in the saved-instance bundle.
     */
    private final NickApiAsyncCallsHelper episodeCallsHelper;
    private final NickApiAsyncCallsHelper videoCallsHelper;
    private final NickApiAsyncCallsHelper newItemCallsHelper;
    /**
     * Turns the featured and new item lists into ids for the excludeIds query parameter, so the
     * server does not send back items already shown in those rows.
     */
    private final TVContentExcludeIdsProvider contentExcludeIdsProvider;

    protected final NickAppConfig appConfig;

    protected TVContentBrowseFragmentModelImpl(NickApiAsynchronousModule nickApiAsyncModule,
            TVContentBrowseFragmentModel.Callback callback,
            NickApiAsyncCallsHelper episodeCallsHelper,
            NickApiAsyncCallsHelper videoCallsHelper,
            NickApiAsyncCallsHelper newItemCallsHelper,
            TVContentExcludeIdsProvider contentExcludeIdsProvider,
            NickAppConfig appConfig) {
        this.nickApiAsyncModule = nickApiAsyncModule;
        this.callback = callback;
        this.episodeCallsHelper = episodeCallsHelper;
        this.videoCallsHelper = videoCallsHelper;
        this.newItemCallsHelper = newItemCallsHelper;
        this.contentExcludeIdsProvider = contentExcludeIdsProvider;
        this.appConfig = appConfig;
    }

    @Override
    public void setup(Bundle arguments) {
        // The arguments bundle must not be null. A missing key leaves that Optional absent, which
        // later makes the matching fetch call the API.
        episodes = Optional.fromNullable(arguments.<NickContent>getParcelableArrayList("TVContentBrowseFragmentModel.arg_episodes"));
        videos = Optional.fromNullable(arguments.<NickContent>getParcelableArrayList("TVContentBrowseFragmentModel.arg_videos"));
        newItems = Optional.fromNullable(arguments.<NickContent>getParcelableArrayList("TVContentBrowseFragmentModel.arg_new_items"));
        propertySelection = Optional.fromNullable(arguments.<NickProperty>getParcelableArrayList("TVContentBrowseFragmentModel.arg_property_selection"));
        propertyTheme = Optional.fromNullable(arguments.<NickPropertyTheme>getParcelable("TVContentBrowseFragmentModel.arg_theme"));
        featuredItems = Optional.fromNullable(arguments.<NickContent>getParcelableArrayList("TVContentBrowseFragmentModel.arg_featured_items"));
        urlKey = Optional.fromNullable(arguments.getString("TVContentBrowseFragmentModel.arg_url_key"));

        // The order matters: featured items are removed first, then new items. Example: featured
        // [A], new [A,B], episodes [A,B,C]. The first step leaves new [B] and episodes [B,C]; the
        // second leaves episodes [C], so no item appears in two rows.
        removeFeaturedContentFromNonFeaturedContent();
        removeNewItemsFromRegularContent();
    }

    @Override
    public void fetchEpisodes() {
        // A cached list is sent as a fresh copy, so the receiver cannot change the model's list.
        // With no list, the first page is fetched through the paging path.
        if (episodes.isPresent()) {
            callback.onFetchEpisodesSuccess(new ArrayList<>(episodes.get()));
        } else {
            fetchMoreEpisodes();
        }
    }

    @Override
    public void fetchMoreEpisodes() {
        // The limit of 60 is set on every call, before the helper is asked. When the helper says
        // no, no request is made and no callback fires.
        episodeCallsHelper.setMaxContentCount(60);
        if (episodeCallsHelper.shouldFetchMoreContent(tagFetchEpisodes)) {
            NickContentCollectionQueryParams.Builder builder = NickContentCollectionQueryParams.builder()
                    .types(getEpisodeTypes())
                    .pattern(getEpisodePattern())
                    .orderBy("Date")
                    .rows(episodeCallsHelper.getContentBatchCount())
                    .start(episodeCallsHelper.getContentEndIndex())
                    .excludeIds(contentExcludeIdsProvider.getIdsToExclude(featuredItems, newItems));
            // Must run before the builder is handed to getContentCollectionAsync, since the
            // subclass changes the query through this builder.
            processContentCollectionQueryParams(urlKey, builder);
            nickApiAsyncModule.getContentCollectionAsync(
                    builder, tagFetchEpisodes, fetchEpisodesCallback)
                    .performTaskAsync();
        }
    }

    @Override
    public void fetchVideos() {
        if (videos.isPresent()) {
            // Same cache-or-fetch rule as fetchEpisodes, for the videos row.
            callback.onFetchVideosSuccess(new ArrayList<>(videos.get()));
        } else {
            fetchMoreVideos();
        }
    }

    @Override
    public void fetchMoreVideos() {
        // Same 60-item limit as the episodes row, applied on every call.
        videoCallsHelper.setMaxContentCount(60);
        if (videoCallsHelper.shouldFetchMoreContent(tagFetchVideos)) {
            NickContentCollectionQueryParams.Builder builder = NickContentCollectionQueryParams.builder()
                    .types(getVideoTypes())
                    .pattern(getVideoPattern())
                    .orderBy("Date")
                    .rows(videoCallsHelper.getContentBatchCount())
                    .start(videoCallsHelper.getContentEndIndex())
                    .excludeIds(contentExcludeIdsProvider.getIdsToExclude(featuredItems, newItems));
            processContentCollectionQueryParams(urlKey, builder);
            nickApiAsyncModule.getContentCollectionAsync(
                    builder, tagFetchVideos, fetchVideosCallback)
                    .performTaskAsync();
        }
    }

    @Override
    public void fetchNewItems() {
        if (newItems.isPresent()) {
            callback.onFetchNewItemsSuccess(new ArrayList<>(newItems.get()));
        } else {
            fetchMoreNewItems();
        }
    }

    @Override
    public void fetchMoreNewItems() {
        // New items have a lower limit of 20. Only featured ids are excluded here, because new
        // items are the list being excluded from the other rows.
        newItemCallsHelper.setMaxContentCount(20);
        if (newItemCallsHelper.shouldFetchMoreContent(tagFetchNewItems)) {
            NickContentCollectionQueryParams.Builder builder = NickContentCollectionQueryParams.builder()
                    .types(getNewItemTypes())
                    .pattern(getNewItemPattern())
                    .orderBy("Date")
                    .rows(newItemCallsHelper.getContentBatchCount())
                    .start(newItemCallsHelper.getContentEndIndex())
                    .excludeIds(contentExcludeIdsProvider.getIdsToExclude(featuredItems));
            processContentCollectionQueryParams(urlKey, builder);
            nickApiAsyncModule.getContentCollectionAsync(
                    builder, tagFetchNewItems, fetchNewItemsCallback)
                    .performTaskAsync();
        }
    }

    /**
     * Each pair of hooks gives the types and pattern filters for one of the three paged queries.
     */
    protected abstract List<String> getEpisodeTypes();

    protected abstract List<String> getEpisodePattern();

    protected abstract List<String> getVideoTypes();

    protected abstract List<String> getVideoPattern();

    protected abstract List<String> getNewItemTypes();

    protected abstract List<String> getNewItemPattern();

    @Override
    public void fetchPropertySelection() {
        // The property selection is not paged: a cached list is sent as a copy, otherwise one
        // request is made.
        if (propertySelection.isPresent()) {
            callback.onFetchPropertySelectionSuccess(new ArrayList<>(propertySelection.get()));
        } else {
            nickApiAsyncModule.getPropertySelectionAsync(tagFetchPropertySelection,
                    fetchPropertySelectionCallback)
                    .performTaskAsync();
        }
    }

    @Override
    public void fetchPropertyItems() {
        // Theme and featured items are cached separately. A cached theme is sent at once, yet the
        // request still runs when featured items are missing. The one response then fills both,
        // through fetchPropertyItemsCallback.
        if (propertyTheme.isPresent()) {
            callback.onFetchPropertyThemeSuccess(propertyTheme.get());
        }
        if (featuredItems.isPresent()) {
            callback.onFetchFeaturedItemsSuccess(new ArrayList<>(featuredItems.get()));
        } else {
            doFetchPropertyItems(nickApiAsyncModule, tagFetchPropertyItems, urlKey, fetchPropertyItemsCallback);
        }
    }

    /**
     * The subclass must start its request with the given tag and callback. Otherwise pause, resume
     * and cancel miss the request, and the result never reaches the cache.
     */
    protected abstract void doFetchPropertyItems(NickApiAsynchronousModule nickApiAsyncModule,
            NickApiTag nickApiTag,
            Optional<String> urlKey,
            NickApiAsyncTask.Callback<NickAppApiConfig, NickPropertyItems> propertyItemsCallback);

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only present values are written. Absent ones stay missing from the bundle and come back
        // absent on restore.
        if (episodes.isPresent()) {
            outState.putParcelableArrayList("TVContentBrowseFragmentModel.arg_episodes", episodes.get());
        }
        if (videos.isPresent()) {
            outState.putParcelableArrayList("TVContentBrowseFragmentModel.arg_videos", videos.get());
        }
        if (newItems.isPresent()) {
            outState.putParcelableArrayList("TVContentBrowseFragmentModel.arg_new_items", newItems.get());
        }
        if (propertySelection.isPresent()) {
            outState.putParcelableArrayList("TVContentBrowseFragmentModel.arg_property_selection", propertySelection.get());
        }
        if (propertyTheme.isPresent()) {
            outState.putParcelable("TVContentBrowseFragmentModel.arg_theme", propertyTheme.get());
        }
        if (featuredItems.isPresent()) {
            outState.putParcelableArrayList("TVContentBrowseFragmentModel.arg_featured_items", featuredItems.get());
        }

        // The paging helpers save their state into the same bundle, so paging resumes from where
        // it stopped.
        episodeCallsHelper.onSaveInstanceState(outState);
        videoCallsHelper.onSaveInstanceState(outState);
        newItemCallsHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Each field is replaced, including with absent when its key is missing. Unlike setup, no
        // de-duplication runs here.
        episodes = Optional.fromNullable(savedInstanceState.<NickContent>getParcelableArrayList("TVContentBrowseFragmentModel.arg_episodes"));
        videos = Optional.fromNullable(savedInstanceState.<NickContent>getParcelableArrayList("TVContentBrowseFragmentModel.arg_videos"));
        newItems = Optional.fromNullable(savedInstanceState.<NickContent>getParcelableArrayList("TVContentBrowseFragmentModel.arg_new_items"));
        propertySelection = Optional.fromNullable(savedInstanceState.<NickProperty>getParcelableArrayList("TVContentBrowseFragmentModel.arg_property_selection"));
        propertyTheme = Optional.fromNullable(savedInstanceState.<NickPropertyTheme>getParcelable("TVContentBrowseFragmentModel.arg_theme"));
        featuredItems = Optional.fromNullable(savedInstanceState.<NickContent>getParcelableArrayList("TVContentBrowseFragmentModel.arg_featured_items"));

        episodeCallsHelper.onRestoreInstanceState(savedInstanceState);
        videoCallsHelper.onRestoreInstanceState(savedInstanceState);
        newItemCallsHelper.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void resumeCallbackInvocations() {
        // Lets each tag deliver any callbacks held back by pauseCallbackInvocations.
        nickApiAsyncModule.resumeCallbackInvocations(tagFetchEpisodes);
        nickApiAsyncModule.resumeCallbackInvocations(tagFetchVideos);
        nickApiAsyncModule.resumeCallbackInvocations(tagFetchNewItems);
        nickApiAsyncModule.resumeCallbackInvocations(tagFetchPropertySelection);
        nickApiAsyncModule.resumeCallbackInvocations(tagFetchPropertyItems);
    }

    @Override
    public void pauseCallbackInvocations() {
        // Holds back callback delivery for all five tags, so results are not pushed to the
        // Callback while it is paused.
        nickApiAsyncModule.pauseCallbackInvocations(tagFetchEpisodes);
        nickApiAsyncModule.pauseCallbackInvocations(tagFetchVideos);
        nickApiAsyncModule.pauseCallbackInvocations(tagFetchNewItems);
        nickApiAsyncModule.pauseCallbackInvocations(tagFetchPropertySelection);
        nickApiAsyncModule.pauseCallbackInvocations(tagFetchPropertyItems);
    }

    @Override
    public void cleanup() {
        // Cancels any task still running under each of the five tags.
        nickApiAsyncModule.cancelAsyncTask(tagFetchEpisodes);
        nickApiAsyncModule.cancelAsyncTask(tagFetchVideos);
        nickApiAsyncModule.cancelAsyncTask(tagFetchNewItems);
        nickApiAsyncModule.cancelAsyncTask(tagFetchPropertySelection);
        nickApiAsyncModule.cancelAsyncTask(tagFetchPropertyItems);
    }

    @Override
    public Optional<String> getUrlKey() {
        // Gives the key read in setup, as an Optional that may be absent.
        return urlKey;
    }

    /** Removes featured content from non-featured content locations. */
    private void removeFeaturedContentFromNonFeaturedContent() {
        // removeAll compares items with NickContent.equals and changes the cached lists in place.
        if (featuredItems.isPresent()) {
            List<NickContent> featureItemList = featuredItems.get();
            if (episodes.isPresent()) {
                episodes.get().removeAll(featureItemList);
            }
            if (videos.isPresent()) {
                videos.get().removeAll(featureItemList);
            }
            if (newItems.isPresent()) {
                newItems.get().removeAll(featureItemList);
            }
        }
    }

    /** Removes new items from regular content locations. */
    private void removeNewItemsFromRegularContent() {
        // Runs after the featured step, so newItems no longer holds featured items at this point.
        if (newItems.isPresent()) {
            List<NickContent> newItemList = newItems.get();
            if (episodes.isPresent()) {
                episodes.get().removeAll(newItemList);
            }
            if (videos.isPresent()) {
                videos.get().removeAll(newItemList);
            }
        }
    }

    /**
     * Lets the subclass add url-key filters to a content query. It is called just before each
     * paged request is sent.
     */
    protected abstract void processContentCollectionQueryParams(
            Optional<String> urlKey,
            NickContentCollectionQueryParams.Builder builder);

    /**
     * Shared by every episodes page request. A result can arrive after a later fetchMoreEpisodes
     * call, and the data is appended in the order results come in.
     */
    private final NickApiGetContentCollectionAsyncTask.Callback<NickAppApiConfig> fetchEpisodesCallback =
            new NickApiGetContentCollectionAsyncTask.Callback<NickAppApiConfig>() {

                @Override
                protected void onApiConfigUpdatedExt(
                        NickAppApiConfig apiConfig,
                        NickApiGetContentCollectionAsyncTask<NickAppApiConfig> task) {
                    // super runs first, and then the cache and timeout policies are replaced with
                    // the content values from the API config.
                    super.onApiConfigUpdatedExt(apiConfig, task);
                    task.setCachePolicy(
                            new NickApiCachePolicy(apiConfig.contentCacheMaxAgeSeconds()));
                    task.setTimeoutPolicy(
                            new NickApiTimeoutPolicy(apiConfig.contentConnectTimeoutSeconds()));
                }

                @Override
                public void onSuccess(NickContentCollectionResponse result) {
                    List<NickContent> latestContent = result.contentCollection();
                    // An empty page is reported as a failure, and neither the cached list nor the
                    // helper's metadata changes.
                    if (latestContent.isEmpty()) {
                        callback.onFetchEpisodesFailed();
                    } else {
                        // The first page creates the cached list, and later pages are appended to
                        // it. Example: 30 items held and a new page of 30 leave 60 cached, yet the
                        // Callback gets only the 30 new ones.
                        if (episodes.isPresent()) {
                            episodes.get().addAll(latestContent);
                        } else {
                            episodes = Optional.of(new ArrayList<>(latestContent));
                        }
                        // Stored before the Callback runs, so a fetchMoreEpisodes call made from
                        // inside the Callback already sees the new paging state.
                        episodeCallsHelper.setFetchResponseMetadata(result.responseMetaData());
                        callback.onFetchEpisodesSuccess(new ArrayList<>(latestContent));
                    }
                }

                @Override
                public void onFailed(NickApiException exception) {
                    // Any API error is reported the same way as an empty page.
                    callback.onFetchEpisodesFailed();
                }
            };

    /**
     * Same flow as fetchEpisodesCallback, for the videos list and videoCallsHelper.
     */
    private final NickApiGetContentCollectionAsyncTask.Callback<NickAppApiConfig> fetchVideosCallback =
            new NickApiGetContentCollectionAsyncTask.Callback<NickAppApiConfig>() {

                @Override
                protected void onApiConfigUpdatedExt(
                        NickAppApiConfig apiConfig,
                        NickApiGetContentCollectionAsyncTask<NickAppApiConfig> task) {
                    super.onApiConfigUpdatedExt(apiConfig, task);
                    task.setCachePolicy(
                            new NickApiCachePolicy(apiConfig.contentCacheMaxAgeSeconds()));
                    task.setTimeoutPolicy(
                            new NickApiTimeoutPolicy(apiConfig.contentConnectTimeoutSeconds()));
                }

                @Override
                public void onSuccess(NickContentCollectionResponse result) {
                    List<NickContent> latestContent = result.contentCollection();
                    if (latestContent.isEmpty()) {
                        callback.onFetchVideosFailed();
                    } else {
                        if (videos.isPresent()) {
                            videos.get().addAll(latestContent);
                        } else {
                            videos = Optional.of(new ArrayList<>(latestContent));
                        }
                        videoCallsHelper.setFetchResponseMetadata(result.responseMetaData());
                        callback.onFetchVideosSuccess(new ArrayList<>(latestContent));
                    }
                }

                @Override
                public void onFailed(NickApiException exception) {
                    callback.onFetchVideosFailed();
                }
            };

    /**
     * Same flow as fetchEpisodesCallback, for the new items list and newItemCallsHelper.
     */
    private final NickApiGetContentCollectionAsyncTask.Callback<NickAppApiConfig> fetchNewItemsCallback =
            new NickApiGetContentCollectionAsyncTask.Callback<NickAppApiConfig>() {

                @Override
                protected void onApiConfigUpdatedExt(
                        NickAppApiConfig apiConfig,
                        NickApiGetContentCollectionAsyncTask<NickAppApiConfig> task) {
                    super.onApiConfigUpdatedExt(apiConfig, task);
                    task.setCachePolicy(
                            new NickApiCachePolicy(apiConfig.contentCacheMaxAgeSeconds()));
                    task.setTimeoutPolicy(
                            new NickApiTimeoutPolicy(apiConfig.contentConnectTimeoutSeconds()));
                }

                @Override
                public void onSuccess(NickContentCollectionResponse result) {
                    List<NickContent> latestContent = result.contentCollection();
                    if (latestContent.isEmpty()) {
                        callback.onFetchNewItemsFailed();
                    } else {
                        if (newItems.isPresent()) {
                            newItems.get().addAll(latestContent);
                        } else {
                            newItems = Optional.of(new ArrayList<>(latestContent));
                        }
                        newItemCallsHelper.setFetchResponseMetadata(result.responseMetaData());
                        callback.onFetchNewItemsSuccess(new ArrayList<>(latestContent));
                    }
                }

                @Override
                public void onFailed(NickApiException exception) {
                    callback.onFetchNewItemsFailed();
                }
            };

    /**
     * Uses the property-selection cache and timeout values instead of the content ones.
     */
    private final NickApiAsyncTask.Callback<NickAppApiConfig, NickPropertySelection> fetchPropertySelectionCallback =
            new NickApiAsyncTask.Callback<NickAppApiConfig, NickPropertySelection>() {

                @Override
                public void onApiConfigUpdated(
                        NickAppApiConfig apiConfig,
                        NickApiAsyncTask<NickAppApiConfig, NickPropertySelection> task) {
                    super.onApiConfigUpdated(apiConfig, task);
                    task.setCachePolicy(
                            new NickApiCachePolicy(apiConfig.propertySelectionCacheMaxAgeSeconds()));
                    task.setTimeoutPolicy(
                            new NickApiTimeoutPolicy(
                                    apiConfig.propertySelectionConnectTimeoutSeconds()));
                }

                @Override
                public void onSuccess(NickPropertySelection result) {
                    // A result that arrives after a selection is already held is dropped, and no
                    // callback fires.
                    if (!propertySelection.isPresent()) {
                        List<NickProperty> properties = result.properties();
                        if (properties.isEmpty()) {
                            callback.onFetchPropertySelectionFailed();
                        } else {
                            propertySelection = Optional.of(new ArrayList<>(properties));
                            callback.onFetchPropertySelectionSuccess(
                                    new ArrayList<>(propertySelection.get()));
                        }
                    }
                }

                @Override
                public void onFailed(NickApiException exception) {
                    callback.onFetchPropertySelectionFailed();
                }
            };

    private final NickApiAsyncTask.Callback<NickAppApiConfig, NickPropertyItems> fetchPropertyItemsCallback =
            new NickApiAsyncTask.Callback<NickAppApiConfig, NickPropertyItems>() {

                @Override
                public void onApiConfigUpdated(
                        NickAppApiConfig apiConfig,
                        NickApiAsyncTask<NickAppApiConfig, NickPropertyItems> task) {
                    super.onApiConfigUpdated(apiConfig, task);
                    task.setCachePolicy(
                            new NickApiCachePolicy(apiConfig.propertyItemsCacheMaxAgeSeconds()));
                    task.setTimeoutPolicy(
                            new NickApiTimeoutPolicy(
                                    apiConfig.propertyItemsConnectTimeoutSeconds()));
                }

                @Override
                public void onSuccess(NickPropertyItems result) {
                    // Featured items and theme are set apart, so a part that is already cached is
                    // neither replaced nor reported twice.
                    if (!featuredItems.isPresent()) {
                        List<NickContent> featuredContent = result.featuredContent();
                        if (featuredContent.isEmpty()) {
                            // Empty featured content is reported as failed; the theme is still
                            // handled below.
                            callback.onFetchFeaturedItemsFailed();
                        } else {
                            featuredItems = Optional.of(new ArrayList<>(featuredContent));
                            callback.onFetchFeaturedItemsSuccess(new ArrayList<>(featuredItems.get()));
                        }
                    }
                    if (!propertyTheme.isPresent()) {
                        // Optional.of rejects null, so result.theme() must be non-null here.
                        propertyTheme = Optional.of(result.theme());
                        callback.onFetchPropertyThemeSuccess(propertyTheme.get());
                    }
                }

                @Override
                public void onFailed(NickApiException exception) {
                    // Only the parts still missing are reported as failed. A part that came from
                    // arguments or saved state stays as it is.
                    if (!featuredItems.isPresent()) {
                        callback.onFetchFeaturedItemsFailed();
                    }
                    if (!propertyTheme.isPresent()) {
                        callback.onFetchPropertyThemeFailed();
                    }
                }
            };

}
