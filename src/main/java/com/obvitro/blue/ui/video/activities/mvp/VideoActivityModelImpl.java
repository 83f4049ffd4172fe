/*
 * Holds the video screen's state and runs two asynchronous fetches that report through the
 * Callback: pages of related tray content, and a content session for the current video. setup must
 * run first, because both fetch paths read fields that only setup, or a restore, assigns. Related
 * pages pile up in one list that answers later requests from memory. The session is created only
 * after an API config refresh succeeds, and it is dropped whenever the current video changes. Save
 * and restore carry the contents, the list, the session and the calls helper's paging state, and
 * cleanup cancels both tagged requests.
 */
package com.obvitro.blue.ui.video.activities.mvp;

import android.os.Bundle;

import com.obvitro.blue.common.content.ContentCollectionConstraintsProvider;
import com.obvitro.blue.common.content.ContentCollectionQueryParamsProvider;
import com.obvitro.blue.config.NickAppApiConfig;
import com.obvitro.blue.ui.common.utils.NickApiAsyncCallsHelper;
import com.obvitro.olmec.rest.NickApiAsynchronousModule;
import com.obvitro.olmec.rest.exceptions.NickApiException;
import com.obvitro.olmec.rest.http.NickApiCachePolicy;
import com.obvitro.olmec.rest.http.NickApiTimeoutPolicy;
import com.obvitro.olmec.rest.models.NickContent;
import com.obvitro.olmec.rest.models.NickContentCollectionQueryParams;
import com.obvitro.olmec.rest.models.NickContentCollectionResponse;
import com.obvitro.olmec.rest.tasks.async.NickApiAsyncTask;
import com.obvitro.olmec.rest.tasks.async.NickApiGetContentCollectionAsyncTask;
import com.obvitro.olmec.rest.tasks.async.NickApiTag;
import com.quadafen.android.player.model.VMNContentSession;
import com.quadafen.functional.Optional;

import java.util.ArrayList;
import java.util.List;

public class VideoActivityModelImpl implements VideoActivityModel {

    /**
     * These keys pair onSaveInstanceState with onRestoreInstanceState, and the session key is
     * written only when there is a session to save.
     */
    public static final String STATE_RELATED_TRAY_NICK_CONTENT =
            "VideoActivityModelImpl.STATE_RELATED_TRAY_NICK_CONTENT";

    public static final String STATE_RELATED_TRAY_COLLECTION =
            "VideoActivityModelImpl.STATE_RELATED_TRAY_COLLECTION";

    public static final String STATE_CURRENT_VIDEO_NICK_CONTENT =
            "VideoActivityModelImpl.STATE_CURRENT_VIDEO_NICK_CONTENT";

    public static final String STATE_CURRENT_VIDEO_SESSION =
            "VideoActivityModelImpl.STATE_CURRENT_VIDEO_SESSION";

    private final NickApiAsynchronousModule nickApiAsyncModule;
    private final NickApiAsyncCallsHelper apiCallsHelper;
    private final VideoActivityModel.Callback callback;
    private final ContentCollectionQueryParamsProvider contentCollectionQueryParamsProvider;
    private final ContentCollectionConstraintsProvider contentCollectionConstraintsProvider;
    private final VideoSessionFactory videoSessionFactory;

    /**
     * The content the screen opened with. When there is no category tag, its series key scopes the
     * related query, and it does not change when the current video changes.
     */
    private NickContent relatedTrayNickContent;
    private Optional<String> relatedTrayCategoryTag;
    private NickContent currentVideoNickContent;
    /**
     * Empty until a session is created or restored, and reset to empty each time
     * setCurrentVideoNickContent runs.
     */
    private Optional<VMNContentSession> currentVideoSession;

    /**
     * The tags let cleanup cancel the matching request, and the fetch tag is also what the calls
     * helper is asked about before each page.
     */
    private final NickApiTag tagUpdateApiConfig =
            NickApiTag.create(VideoActivityModelImpl.class, "updateApiConfig");

    private final NickApiTag tagFetchRelatedTrayContent =
            NickApiTag.create(VideoActivityModelImpl.class, "fetchRelatedTrayContent");
    /**
     * Gathers every page received. Restore replaces it and cleanup empties it.
     */
    private ArrayList<NickContent> relatedTrayContentCollection = new ArrayList<NickContent>();

    public VideoActivityModelImpl(
            NickApiAsynchronousModule nickApiAsyncModule,
            NickApiAsyncCallsHelper apiCallsHelper,
            Callback callback,
            ContentCollectionQueryParamsProvider contentCollectionQueryParamsProvider,
            ContentCollectionConstraintsProvider contentCollectionConstraintsProvider,
            VideoSessionFactory videoSessionFactory) {
        this.nickApiAsyncModule = nickApiAsyncModule;
        this.apiCallsHelper = apiCallsHelper;
        this.callback = callback;
        this.contentCollectionQueryParamsProvider = contentCollectionQueryParamsProvider;
        this.contentCollectionConstraintsProvider = contentCollectionConstraintsProvider;
        this.videoSessionFactory = videoSessionFactory;
    }

    @Override
    public void setup(Bundle arguments) {
        // A missing tag becomes empty, and the related query then falls back to the series key.
        relatedTrayCategoryTag = Optional.ofNullable(
                arguments.getString("VideoActivityModel.relatedTrayCategoryTag"));
        relatedTrayNickContent = arguments.getParcelable("VideoActivityModel.nickContent");
        contentCollectionQueryParamsProvider.setRelatedContent(relatedTrayNickContent);
        // This also clears any session, so a later session fetch always starts with a config
        // refresh.
        setCurrentVideoNickContent(relatedTrayNickContent);
    }

    @Override
    public void fetchRelatedTrayContent() {
        // A filled list is answered at once with a copy. An empty list goes to the network, which
        // includes the case where an earlier fetch returned nothing.
        if (!relatedTrayContentCollection.isEmpty()) {
            callback.onFetchRelatedTrayContentSuccess(new ArrayList<>(relatedTrayContentCollection));
        } else {
            fetchMoreRelatedTrayContent();
        }
    }

    @Override
    public void fetchMoreRelatedTrayContent() {
        // The cap is read again before every page, so a cap that changes between calls applies
        // from the next request on.
        apiCallsHelper.setMaxContentCount(contentCollectionConstraintsProvider.maxContentCollectionItemCount());
        // If the helper declines, nothing is requested and no callback fires.
        if (apiCallsHelper.shouldFetchMoreContent(tagFetchRelatedTrayContent)) {
            // rows comes from the helper's batch count and start from its end index. Each success
            // hands response metadata back to the helper, so the next page's start can move
            // forward.
            NickContentCollectionQueryParams.Builder queryParamsBuilder =
                    NickContentCollectionQueryParams.builder()
                            .types(contentCollectionQueryParamsProvider.getContentTypes())
                            .pattern(contentCollectionQueryParamsProvider.getContentTypePattern())
                            .orderBy(contentCollectionQueryParamsProvider.getContentOrder())
                            .subTypes(contentCollectionQueryParamsProvider.getSubTypes())
                            .rows(apiCallsHelper.getContentBatchCount())
                            .start(apiCallsHelper.getContentEndIndex());

            // The category tag takes precedence, and the series key of the opening content is used
            // only without it.
            if (relatedTrayCategoryTag.isPresent()) {
                queryParamsBuilder.categoryUrlKey(relatedTrayCategoryTag.get());
            } else {
                queryParamsBuilder.seriesUrlKey(relatedTrayNickContent.seriesUrlKey());
            }
            // The result arrives in fetchRelatedTrayContentCallback.
            nickApiAsyncModule
                    .getContentCollectionRelatedVideosAsync(
                            queryParamsBuilder,
                            tagFetchRelatedTrayContent,
                            fetchRelatedTrayContentCallback)
                    .performTaskAsync();
        }
    }

    @Override
    public void setCurrentVideoNickContent(NickContent nickContent) {
        currentVideoNickContent = nickContent;
        // we just changed the current video, so we need to clear the current session
        currentVideoSession = Optional.empty();
    }

    @Override
    public void fetchCurrentVideoVMNContentSession() {
        // A session already held is delivered at once. Otherwise the API config is refreshed first
        // and the session is built in updateApiConfigCallback.
        if (currentVideoSession.isPresent()) {
            callback.onFetchCurrentVideoVMNContentSessionSuccess(currentVideoSession.get());
        } else {
            nickApiAsyncModule
                    .requestUpdateApiConfigAsync(tagUpdateApiConfig, updateApiConfigCallback)
                    .performTaskAsync();
        }
    }

    @Override
    public void cleanup() {
        nickApiAsyncModule.cancelAsyncTask(tagUpdateApiConfig);
        nickApiAsyncModule.cancelAsyncTask(tagFetchRelatedTrayContent);
        // After this the next fetchRelatedTrayContent goes to the network again, while the
        // helper's paging state is not reset here.
        relatedTrayContentCollection.clear();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, Optional<VMNContentSession> playerSession) {
        outState.putParcelable(STATE_RELATED_TRAY_NICK_CONTENT, relatedTrayNickContent);
        outState.putParcelableArrayList(STATE_RELATED_TRAY_COLLECTION, relatedTrayContentCollection);
        outState.putParcelable(STATE_CURRENT_VIDEO_NICK_CONTENT, currentVideoNickContent);
        // If neither session exists the key is left out, and restore reads that as no session.
        if (playerSession.isPresent()) {
            // the current video session is behind the player
            outState.putSerializable(STATE_CURRENT_VIDEO_SESSION, playerSession.get());
        } else if (currentVideoSession.isPresent()) {
            // we don't have a player session yet, but we created one before
            outState.putSerializable(STATE_CURRENT_VIDEO_SESSION, currentVideoSession.get());
        }
        // The helper saves its own paging state into the same Bundle.
        apiCallsHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        relatedTrayNickContent = savedInstanceState.getParcelable(STATE_RELATED_TRAY_NICK_CONTENT);
        // This swaps in a new list object rather than refilling the old one.
        relatedTrayContentCollection = savedInstanceState.getParcelableArrayList(STATE_RELATED_TRAY_COLLECTION);
        currentVideoNickContent = savedInstanceState.getParcelable(STATE_CURRENT_VIDEO_NICK_CONTENT);
        // Whether the key is present, not its value, decides between a restored session and an
        // empty one.
        if (savedInstanceState.containsKey(STATE_CURRENT_VIDEO_SESSION)) {
            currentVideoSession =
                    Optional.of((VMNContentSession) savedInstanceState.getSerializable(STATE_CURRENT_VIDEO_SESSION));
        } else {
            currentVideoSession = Optional.empty();
        }
        // Paging state is restored alongside the list, so the next page's start stays in line with
        // what was restored.
        apiCallsHelper.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public NickContent getCurrentVideoNickContent() {
        return currentVideoNickContent;
    }

    @Override
    public List<NickContent> getRelatedTrayContentCollection() {
        // Returns the live list, not a copy, so a caller's changes reach the model.
        return relatedTrayContentCollection;
    }

    private void createVMNContentSession() {
        // If the factory throws, the assignment never happens and the session stays empty.
        currentVideoSession = Optional.of(videoSessionFactory.createVMNContentSession(currentVideoNickContent));
    }

    private final NickApiAsyncTask.Callback<NickAppApiConfig, NickAppApiConfig>
            updateApiConfigCallback = new NickApiAsyncTask.Callback<NickAppApiConfig, NickAppApiConfig>() {
        @Override
        public void onSuccess(NickAppApiConfig result) {
            // An IllegalArgumentException here is reported as an unsupported content type instead
            // of a success.
            try {
                createVMNContentSession();
                callback.onFetchCurrentVideoVMNContentSessionSuccess(currentVideoSession.get());
            } catch (IllegalArgumentException e) {
                // In case of unsupported video content, IllegalArgumentException is thrown
                callback.onUnsupportedVideoContentTypeDetected();
            }
        }

        @Override
        public void onFailed(NickApiException exception) {
            // The session stays empty, so a later call refreshes the config again.
            callback.onFetchCurrentVideoVMNContentSessionFailed();
        }
    };

    private final NickApiGetContentCollectionAsyncTask.Callback<NickAppApiConfig>
            fetchRelatedTrayContentCallback = new NickApiGetContentCollectionAsyncTask.Callback<NickAppApiConfig>() {
        @Override
        protected void onApiConfigUpdatedExt(
                NickAppApiConfig apiConfig,
                NickApiGetContentCollectionAsyncTask<NickAppApiConfig> task) {
            // After the default handling, this task takes its cache age and connect timeout from
            // the refreshed API config.
            super.onApiConfigUpdatedExt(apiConfig, task);
            task.setCachePolicy(new NickApiCachePolicy(apiConfig.contentCacheMaxAgeSeconds()));
            task.setTimeoutPolicy(new NickApiTimeoutPolicy(apiConfig.contentConnectTimeoutSeconds()));
        }

        @Override
        public void onSuccess(NickContentCollectionResponse result) {
            // The metadata must reach the helper before the next page is requested, or the start
            // index would not advance.
            apiCallsHelper.setFetchResponseMetadata(result.responseMetaData());
            List<NickContent> contentCollection = result.contentCollection();
            relatedTrayContentCollection.addAll(contentCollection);
            // The callback gets only this page, while the cached path in fetchRelatedTrayContent
            // delivers a copy of everything gathered.
            callback.onFetchRelatedTrayContentSuccess(contentCollection);
        }

        @Override
        public void onFailed(NickApiException exception) {
            // The gathered list and paging state are left as they were.
            callback.onFetchRelatedTrayContentFailed();
        }
    };
}
