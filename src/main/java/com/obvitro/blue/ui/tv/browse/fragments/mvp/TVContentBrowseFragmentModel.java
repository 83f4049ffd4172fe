/*
 * Declares the contract for a TV browse screen's data model: setup from fragment arguments, fetch
 * and fetch-more calls for each row kind, state save and restore, and pausing and resuming
 * callback delivery. Results come back through a nested Callback interface.
 */
package com.obvitro.blue.ui.tv.browse.fragments.mvp;

import android.os.Bundle;

import com.google.common.base.Optional;
import com.obvitro.blue.ui.common.mvp.NickModel;
import com.obvitro.olmec.rest.models.NickContent;
import com.obvitro.olmec.rest.models.NickProperty;
import com.obvitro.olmec.rest.models.NickPropertyTheme;

import java.util.List;

public interface TVContentBrowseFragmentModel extends NickModel {

    /**
     * Has six success methods, each carrying its fetched items, theme or selection, and six
     * matching failure methods that take no error argument.
     */
    interface Callback {
        void onFetchEpisodesSuccess(List<NickContent> clusterWithSubclusterList);
        void onFetchPropertyThemeSuccess(NickPropertyTheme propertyTheme);
        void onFetchPropertySelectionSuccess(List<NickProperty> propertySelection);
        void onFetchFeaturedItemsSuccess(List<NickContent> featuredItems);
        void onFetchVideosSuccess(List<NickContent> videos);
        void onFetchNewItemsSuccess(List<NickContent> newItems);

        void onFetchEpisodesFailed();
        void onFetchPropertyThemeFailed();
        void onFetchPropertySelectionFailed();
        void onFetchFeaturedItemsFailed();
        void onFetchVideosFailed();
        void onFetchNewItemsFailed();
    }

    /**
     * Takes the fragment's argument bundle; getUrlKey returns an Optional, so implementations may
     * run without a key.
     */
    void setup(Bundle arguments);
    Optional<String> getUrlKey();

    void fetchEpisodes();
    void fetchMoreEpisodes();
    void fetchVideos();
    void fetchMoreVideos();
    void fetchPropertyItems();
    void fetchPropertySelection();
    void fetchNewItems();
    void fetchMoreNewItems();

    void onSaveInstanceState(Bundle outState);
    void onRestoreInstanceState(Bundle outState);

    /**
     * These control when Callback methods are invoked, and cleanup ends the model's use; the
     * bodies live in implementations.
     */
    void resumeCallbackInvocations();
    void pauseCallbackInvocations();
    void cleanup();
}
