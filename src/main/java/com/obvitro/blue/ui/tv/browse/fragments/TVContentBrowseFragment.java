/*
 * Builds a leanback browse screen whose rows (featured, property selection, episodes, videos, new
 * items, prefs) are picked by the parcelled args, fills them from model fetch callbacks, and
 * passes clicks and theme events to the host activity, which must implement Callback.
 * onViewCreated reads the args, builds the rows, wires the listeners and starts fetching. Fetches
 * are chained: featured items first, then new items, then episodes and videos, and a row is
 * fetched only while its adapter is empty. Two countdown helpers track load state: one counts
 * finished content row loads and reports load complete, the other counts rows removed for being
 * empty and reports load failed. Selecting an item near the end of a paged row asks the model for
 * more, and model callbacks are paused in onPause and resumed in onResume.
 */
package com.obvitro.blue.ui.tv.browse.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.HeaderItem;
import android.support.v17.leanback.widget.ListRow;
import android.support.v17.leanback.widget.OnItemViewClickedListener;
import android.support.v17.leanback.widget.OnItemViewSelectedListener;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.Row;
import android.support.v17.leanback.widget.RowPresenter;
import android.view.View;

import com.google.common.base.Optional;
import com.nick.android.nick.tv.R;
import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.metrics.reporting.LobbyReporter;
import com.obvitro.blue.tve.ProviderLogoHelper;
import com.obvitro.blue.ui.common.activities.di.NickBaseActivityComponent;
import com.obvitro.blue.ui.common.dialogs.fragments.NickMainBaseDialogFragment;
import com.obvitro.blue.ui.tv.browse.fragments.di.TVContentBrowseFragmentComponent;
import com.obvitro.blue.ui.tv.browse.fragments.mvp.TVContentBrowseFragmentModel;
import com.obvitro.blue.ui.tv.common.fragments.browse.NickTVBaseBrowseFragment;
import com.obvitro.blue.ui.tv.common.models.TVPrefsItem;
import com.obvitro.blue.ui.tv.error.fragments.TVNetworkErrorHelper;
import com.obvitro.olmec.extra.CountdownHelper;
import com.obvitro.olmec.rest.models.NickContent;
import com.obvitro.olmec.rest.models.NickImageSpec;
import com.obvitro.olmec.rest.models.NickProperty;
import com.obvitro.olmec.rest.models.NickPropertyTheme;
import com.obvitro.olmec.rest.utils.NickImageSpecHelper;
import com.obvitro.olmec.ui.dialogs.NickDialog;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * <p>
 * Fragment that shows and handles events on all content-list rows.
 * <p>
 * This fragment can handle the display of:
 * <ul>
 * <li>brand logo and property header image</li>
 * <li>many rows of nick content (eg. the browse pages rows for Videos,
 * Featured items, etc). Which rows are shown is based on
 * which args are set (via {@link TVContentBrowseFragmentArgs})</li>
 * <li>a row of preference items</li>
 * <li>background if clients set it via args</li>
 * </ul>
 * <p>
 * This fragment fetches more items on a row as the user's selection
 * nears the end of that row
 */

public class TVContentBrowseFragment extends NickTVBaseBrowseFragment<TVContentBrowseFragmentModel, TVContentBrowseFragmentComponent> implements
        TVContentBrowseFragmentModel.Callback, TVNetworkErrorHelper.Listener {
    /**
     * The host activity, cast in onAttach; listeners and model callbacks all report through it.
     */
    private Callback callback;
    /**
     * The most recently posted header-image runnable, kept so it can be taken off the view's queue
     * before a new one is posted and when the view is destroyed.
     */
    private SetPropertyImageRunnable setPropertyImageRunnable;

    @Inject protected NickAppConfig appConfig;
    @Inject protected NickImageSpecHelper imageSpecHelper;
    @Inject protected ProviderLogoHelper providerLogoHelper;
    @Inject protected TVPropertyImageAspectRatioProvider propertyImageAspectRatioProvider;
    @Inject protected TVPropertyImageHeightProvider propertyImageHeightProvider;
    @Inject protected TVRowAuthUpdater rowAuthUpdater;
    /**
     * Counted down once for each finished content row fetch, whether it succeeded or failed; its
     * threshold callback reports the initial load as complete.
     */
    @Inject @Named("initialLoadCountdownHelper") protected CountdownHelper initialLoadCountdownHelper;
    /**
     * Counted down once for each content row removed because it was still empty after a failed
     * fetch; reset at the start of each fetchModel, and its threshold callback reports the initial
     * load as failed.
     */
    @Inject @Named("allContentRowsFailedCountdownHelper") protected CountdownHelper allContentRowsFailedCountdownHelper;
    /**
     * Holds one ListRow for each shown row and is rebuilt by setupAdapters; the other named
     * adapters are the item lists inside those rows.
     */
    @Inject @Named("mainRowsAdapter") protected ArrayObjectAdapter mainRowsAdapter;
    @Inject @Named("featuredItemsRowAdapter") protected ArrayObjectAdapter featuredItemsRowAdapter;
    @Inject @Named("propertySelectionRowAdapter") protected ArrayObjectAdapter propertySelectionRowAdapter;
    @Inject @Named("episodesRowAdapter") protected ArrayObjectAdapter episodesRowAdapter;
    @Inject @Named("videosRowAdapter") protected ArrayObjectAdapter videosRowAdapter;
    @Inject @Named("newItemsRowAdapter") protected ArrayObjectAdapter newItemsRowAdapter;
    @Inject @Named("prefsRowAdapter") protected ArrayObjectAdapter prefsRowAdapter;
    @Inject protected LobbyReporter reporter;

    /**
     * Read in onViewCreated before any setup step, because every later fetch, row and callback
     * decision checks its show flags.
     */
    private TVContentBrowseFragmentArgs fragArgs;
    private final CountdownHelper.Callback initialLoadCountDownHelperCallback
            = new CountdownHelper.Callback() {
        @Override
        public void onThresholdReached() {
            callback.onInitialLoadComplete();
        }
    };
    private final CountdownHelper.Callback allContentRowsFailedCountdownHelperCallback
            = new CountdownHelper.Callback() {
        @Override
        public void onThresholdReached() {
            callback.onInitialLoadFailed();
        }
    };
    /**
     * Passed along with prefs clicks so that closing the prefs dialog reports a page view for this
     * screen again.
     */
    private NickMainBaseDialogFragment.EventsListener prefsDialogFragmentListener = new NickMainBaseDialogFragment.EventsListener() {
        @Override
        public void onDismissed(NickDialog nickDialog) {
            reporter.onPageView(model.getUrlKey().orNull());
        }
    };

    /**
     * Routes a click by the ListRow id set in setupAdapters (10 featured, 20 property selection,
     * 30 episodes, 40 videos, 50 new items, 60 prefs) to the matching Callback method, along with
     * the item's position in that row's adapter; any other id throws.
     */
    private final OnItemViewClickedListener onItemViewClickedListener
            = new OnItemViewClickedListener() {
        @Override
        public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                  RowPresenter.ViewHolder rowViewHolder, Row row) {
            int rowId = (int) row.getId();
            switch (rowId) {
                case 10:
                    callback.onFeaturedContentClicked((NickContent) item,
                            featuredItemsRowAdapter.indexOf(item));
                    break;
                case 20:
                    callback.onNickPropertyClicked((NickProperty) item);
                    break;
                case 30:
                    callback.onEpisodeContentClicked((NickContent) item,
                            episodesRowAdapter.indexOf(item));
                    break;
                case 40:
                    callback.onVideoContentClicked((NickContent) item,
                            videosRowAdapter.indexOf(item));
                    break;
                case 50:
                    callback.onNewContentClicked((NickContent) item,
                            newItemsRowAdapter.indexOf(item));
                    break;
                case 60:
                    callback.onPrefsItemClicked((TVPrefsItem) item, prefsDialogFragmentListener);
                    break;
                default:
                    throw new IllegalStateException("Click item on unknown row with id " + rowId);
            }
        }
    };
    /**
     * Only the episodes, videos and new items rows page: selecting one of the last three items in
     * such a row asks the model for the next batch. The other known rows do nothing, and unknown
     * ids throw.
     */
    private final OnItemViewSelectedListener onItemViewSelectedListener
            = new OnItemViewSelectedListener() {
        @Override
        public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                                   RowPresenter.ViewHolder rowViewHolder, Row row) {
            int rowId = (int) row.getId();
            switch (rowId) {
                case 10:
                    break;
                case 20:
                    break;
                case 30:
                    if (fragArgs.showEpisodes()
                            && fetchMoreItemBasedOnSelectedContent(item, episodesRowAdapter)) {
                        model.fetchMoreEpisodes();
                    }
                    break;
                case 40:
                    if (fragArgs.showVideos()
                            && fetchMoreItemBasedOnSelectedContent(item, videosRowAdapter)) {
                        model.fetchMoreVideos();
                    }
                    break;
                case 50:
                    if (fragArgs.showNewItems()
                            && fetchMoreItemBasedOnSelectedContent(item, newItemsRowAdapter)) {
                        model.fetchMoreNewItems();
                    }
                    break;
                case 60:
                    break;
                default:
                    throw new IllegalStateException("Selected item on unknown row with id " + rowId);
            }
        }
    };

    /**
     * Implemented by the host activity; it receives item clicks with their row positions, the
     * outcome of the initial load, and which theme background to show.
     */
    public interface Callback {
        void onFeaturedContentClicked(NickContent nickContent, int featureContentPosition);
        void onNickPropertyClicked(NickProperty nickProperty);
        void onEpisodeContentClicked(NickContent nickContent, int episodeContentPosition);
        void onVideoContentClicked(NickContent nickContent, int videoContentPosition);
        void onNewContentClicked(NickContent nickContent, int newContentPosition);
        void onPrefsItemClicked(TVPrefsItem prefsItem, NickMainBaseDialogFragment.EventsListener dialogFragmentListener);
        void onInitialLoadComplete();
        void onInitialLoadFailed();
        void onStaticThemeBackgroundAvailable(int backgroundRes);
        void onPropertyThemeBackgroundAvailable(String propertyThemeBackgroundHex);
        void onPropertyThemeBackgroundUnavailable();
    }

    /**
     * Sets the header image only once the view has a measured width, because the image URL is
     * built for that width. While the width is still 0 it reposts itself to the view's queue and
     * retries on the next pass, and it stops if the view is gone.
     */
    protected class SetPropertyImageRunnable implements Runnable {
        private final NickImageSpec headerImageSpec;

        public SetPropertyImageRunnable(NickImageSpec headerImageSpec) {
            this.headerImageSpec = headerImageSpec;
        }

        @Override
        public void run() {
            View fragmentView = getView();
            if (fragmentView != null) {
                int headerImageWidth = fragmentView.getMeasuredWidth();
                if (headerImageWidth > 0) {
                    // Example: a view measured 1920 wide requests the header image spec at width
                    // 1920 from the configured image base URL.
                    setPropertyImage(imageSpecHelper.parseURIWithWidth(appConfig.getApiBaseImageUrl(),
                            headerImageSpec, headerImageWidth));
                } else {
                    fragmentView.post(this);
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement Callback fails here with a ClassCastException.
        callback = (Callback) context;
    }

    /**
     * Builds this fragment's subcomponent from the activity component, which must implement the
     * ParentComponent interface; the module is given this fragment so the objects it provides can
     * reach it.
     */
    @Override
    protected TVContentBrowseFragmentComponent onBuildDaggerComponent(
            NickBaseActivityComponent activityComponent) {
        if (!(activityComponent instanceof TVContentBrowseFragmentComponent.ParentComponent)) {
            throw new ClassCastException("activityComponent must implement " +
                    "TVContentBrowseFragmentComponent.ParentComponent");
        }

        TVContentBrowseFragmentComponent.ParentComponent parentComponent =
                (TVContentBrowseFragmentComponent.ParentComponent) activityComponent;
        return parentComponent.plus(parentComponent.browseFragmentModule()
                .withBrowseFragment(this));
    }

    @Override
    protected void injectDaggerComponent(TVContentBrowseFragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragArgs = getFragArgs();

        // Order matters: the UI elements and rows must exist before listeners are wired and before
        // the model starts fetching into the row adapters; the logo and auth updaters start last.
        setupUIElements();
        setupAdapters();
        setupEventListeners();
        setupModel(savedInstanceState);

        providerLogoHelper.startUpdatingLogo();
        rowAuthUpdater.startRowAuthUpdating();
    }

    @Override
    public void onResume() {
        super.onResume();
        reportPageView();
        // Paired with the pause in onPause, so model results are not delivered while the fragment
        // is paused.
        model.resumeCallbackInvocations();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The model writes its state into the bundle before the superclass saves; setupModel
        // restores it when the fragment is recreated.
        model.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        model.pauseCallbackInvocations();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        model.cleanup();
        providerLogoHelper.stopUpdatingLogo();
        rowAuthUpdater.stopRowAuthUpdating();

        View fragmentView = getView();
        if (fragmentView != null) {
            // Drops any pending header-image retry so it stops reposting once the view is torn
            // down.
            fragmentView.removeCallbacks(setPropertyImageRunnable);
        }
    }

    @Override
    public void onFetchEpisodesSuccess(List<NickContent> episodes) {
        if (fragArgs.showEpisodes()) {
            // Appends at the end so each paged batch extends the row; the completion countdown
            // still runs when the row is hidden.
            episodesRowAdapter.addAll(episodesRowAdapter.size(), episodes);
        }
        onContentRowLoadCompleted();
    }

    @Override
    public void onFetchVideosSuccess(List<NickContent> videos) {
        if (fragArgs.showVideos()) {
            videosRowAdapter.addAll(videosRowAdapter.size(), videos);
        }
        onContentRowLoadCompleted();
    }

    @Override
    public void onFetchNewItemsSuccess(List<NickContent> newItems) {
        if (fragArgs.showNewItems()) {
            newItemsRowAdapter.addAll(newItemsRowAdapter.size(), newItems);
        }
        // A successful new items fetch is the link in the chain that starts episodes and videos.
        fetchNonNewItemsAsNeeded();
        onContentRowLoadCompleted();
    }

    @Override
    public void onFetchPropertySelectionSuccess(List<NickProperty> propertySelection) {
        // Property selection is not a content row, so its result counts toward neither countdown.
        if (fragArgs.showPropertySelection()) {
            propertySelectionRowAdapter.addAll(propertySelectionRowAdapter.size(), propertySelection);
        }
    }

    @Override
    public void onFetchPropertyThemeSuccess(NickPropertyTheme theme) {
        // Skips the header when the theme has no header images; otherwise it picks the spec that
        // matches the aspect ratio for this model type.
        if (fragArgs.showPropertyImage() && !theme.propertyHeader().isEmpty()) {
            Optional<NickImageSpec> headerImageSpec = imageSpecHelper
                    .fromListWithAspectRatio(
                            theme.propertyHeader(),
                            propertyImageAspectRatioProvider.get(fragArgs.modelType(), getContext()));
            View fragmentView = getView();
            if (headerImageSpec.isPresent() && fragmentView != null) {
                // don't know when fragment view will be measured, so occasionally loop check for
                // measurements
                fragmentView.removeCallbacks(setPropertyImageRunnable);
                // Any earlier runnable was just removed, so only the newest theme's header is
                // applied.
                setPropertyImageRunnable = new SetPropertyImageRunnable(headerImageSpec.get());
                fragmentView.post(setPropertyImageRunnable);
            }
        }
        if (fragArgs.showPropertyThemeBackground()) {
            callback.onPropertyThemeBackgroundAvailable(theme.themeBackgroundColorHex());
        }
    }

    @Override
    public void onFetchFeaturedItemsSuccess(List<NickContent> featuredItems) {
        if (fragArgs.showFeaturedItems()) {
            featuredItemsRowAdapter.addAll(featuredItemsRowAdapter.size(), featuredItems);
        }
        // A successful featured fetch continues the chain to new items or, if those are hidden, to
        // episodes and videos.
        fetchNonFeaturedItemsAsNeeded();
        onContentRowLoadCompleted();
    }

    @Override
    public void onFetchEpisodesFailed() {
        // A failed fetch removes the row only if it has no items yet, so a failed later page keeps
        // what was already loaded. A removal counts toward the all-failed countdown, and the load
        // still counts as completed.
        if (removeRowIfEmpty(episodesRowAdapter)) {
            onContentRowRemoved();
        }
        onContentRowLoadCompleted();
    }

    @Override
    public void onFetchVideosFailed() {
        if (removeRowIfEmpty(videosRowAdapter)) {
            onContentRowRemoved();
        }
        onContentRowLoadCompleted();
    }

    @Override
    public void onFetchNewItemsFailed() {
        if (removeRowIfEmpty(newItemsRowAdapter)) {
            onContentRowRemoved();
        }
        onContentRowLoadCompleted();
        // The chain continues after a failure so that episodes and videos still load.
        fetchNonNewItemsAsNeeded();
    }

    @Override
    public void onFetchPropertySelectionFailed() {
        // Property selection is not a content row, so removing it counts toward neither countdown.
        removeRowIfEmpty(propertySelectionRowAdapter);
    }

    @Override
    public void onFetchPropertyThemeFailed() {
        if (fragArgs.showPropertyThemeBackground()) {
            callback.onPropertyThemeBackgroundUnavailable();
        }
    }

    @Override
    public void onFetchFeaturedItemsFailed() {
        if (removeRowIfEmpty(featuredItemsRowAdapter)) {
            onContentRowRemoved();
        }
        onContentRowLoadCompleted();
        // Continues the chain to the remaining rows despite the failure.
        fetchNonFeaturedItemsAsNeeded();
    }

    @Override
    public void onNetworkConnectionFixed() {
        // Rebuilding the rows clears every shown row adapter, so the fetch that follows finds them
        // empty and loads them all again.
        setupAdapters();
        fetchModel();
    }

    public void reportPageView() {
        reporter.onPageView(model.getUrlKey().orNull());
    }

    public TVContentBrowseFragmentArgs getFragArgs() {
        // Expects the arguments bundle to hold the parcelled args under this key.
        return (TVContentBrowseFragmentArgs) getArguments().getParcelable("TVContentBrowseFragment.args");
    }

    private void setupModel(Bundle savedInstanceState) {
        // The model is set up from the raw arguments, then any saved state is restored over it
        // before a fetch starts.
        model.setup(getArguments());
        if (savedInstanceState != null) {
            model.onRestoreInstanceState(savedInstanceState);
        }
        fetchModel();
        if (fragArgs.showStaticThemeBackground()) {
            callback.onStaticThemeBackgroundAvailable(fragArgs.staticThemeBackground());
        }
    }

    private void setupAdapters() {
        // Clears and re-adds the shown rows in a fixed order, featured first and prefs last;
        // hidden rows get no ListRow at all.
        mainRowsAdapter.clear();
        addRowAdapter(fragArgs.showFeaturedItems(),
                10,
                R.string.tv_content_browse_header_featured,
                featuredItemsRowAdapter);
        addRowAdapter(fragArgs.showPropertySelection(),
                20,
                R.string.tv_content_browse_header_property_selection,
                propertySelectionRowAdapter);
        addRowAdapter(fragArgs.showEpisodes(),
                30,
                R.string.tv_content_browse_header_episodes,
                episodesRowAdapter);
        addRowAdapter(fragArgs.showVideos(),
                40,
                R.string.tv_content_browse_header_videos,
                videosRowAdapter);
        addRowAdapter(fragArgs.showNewItems(),
                50,
                R.string.tv_content_browse_header_new,
                newItemsRowAdapter);
        addRowAdapter(fragArgs.showPrefs(),
                60,
                R.string.tv_content_browse_header_prefs,
                prefsRowAdapter);
        if (fragArgs.showPrefs()) {
            // When shown, the prefs row is filled with every TVPrefsItem value rather than with
            // fetched data.
            prefsRowAdapter.addAll(0, Arrays.asList(TVPrefsItem.values()));
        }
        setAdapter(mainRowsAdapter);
    }

    private void setupEventListeners() {
        initialLoadCountdownHelper.setCallback(initialLoadCountDownHelperCallback);
        allContentRowsFailedCountdownHelper.setCallback(allContentRowsFailedCountdownHelperCallback);
        setOnItemViewClickedListener(onItemViewClickedListener);
        setOnItemViewSelectedListener(onItemViewSelectedListener);
    }

    /**
     * Clears the row's items before adding it; an empty header string leaves the row without a
     * header item.
     */
    private void addRowAdapter(boolean add, int rowId, int headerText, ArrayObjectAdapter rowAdapter) {
        if (add) {
            rowAdapter.clear();
            String headerTextStr = getResources().getString(headerText);
            HeaderItem item = headerTextStr.isEmpty() ? null : new HeaderItem(headerTextStr);
            mainRowsAdapter.add(new ListRow(rowId, item, rowAdapter));
        }
    }

    /**
     * Returns true only when the adapter is empty and its ListRow was found and removed. A
     * non-empty adapter, or one whose row is not in the main adapter, returns false. Each main row
     * is cast to ListRow.
     */
    private boolean removeRowIfEmpty(ArrayObjectAdapter rowAdapter) {
        if (rowAdapter.size() <= 0) {
            for (int i = 0; i < mainRowsAdapter.size(); i++) {
                ListRow listRow = (ListRow) mainRowsAdapter.get(i);
                if (rowAdapter.equals(listRow.getAdapter())) {
                    mainRowsAdapter.remove(listRow);
                    return true;
                }
            }
        }
        return false;
    }

    private void setupUIElements() {
        if (fragArgs.showPropertyImage()) {
            int propertyImageHeight = propertyImageHeightProvider
                    .get(fragArgs.modelType(), getContext());
            setPropertyImageHeight(propertyImageHeight);
        }
        if (fragArgs.showBrandLogo()) {
            setBrandLogo(R.drawable.tv_brand_logo);
        }
    }

    /**
     * Resets the all-failed countdown so that a retry counts removals from zero.
     */
    private void fetchModel() {
        allContentRowsFailedCountdownHelper.reset();
        boolean fetchingPropertyItems = false;
        // When any of these is shown, the property items fetch runs first and the other rows are
        // chained from its featured callbacks; otherwise the chain starts directly below.
        if (fragArgs.showFeaturedItems()
                || fragArgs.showPropertyImage()
                || fragArgs.showPropertyThemeBackground()) {
            // this will fetch: propertyItems, property theme, property image header
            model.fetchPropertyItems();
            fetchingPropertyItems = true;
        }
        if (fragArgs.showPropertySelection()) {
            model.fetchPropertySelection();
        }
        if (!fetchingPropertyItems) {
            // since non-featured items would be fetched as chained deferrables from featured items
            fetchNonFeaturedItemsAsNeeded();
        }
    }

    /**
     * The second link of the chain: fetch new items if they are shown and the row is still empty,
     * otherwise go straight to episodes and videos.
     */
    private void fetchNonFeaturedItemsAsNeeded() {
        if (fragArgs.showNewItems()) {
            if (fetchInitialItemsBasedOnExistingItems(newItemsRowAdapter)) {
                model.fetchNewItems();
            }
        } else {
            // since non-new items would be fetched as chained deferrables from new items
            fetchNonNewItemsAsNeeded();
        }
    }

    private void fetchNonNewItemsAsNeeded() {
        // Episodes and videos are fetched independently, each only while its row is still empty.
        if (fragArgs.showEpisodes() && fetchInitialItemsBasedOnExistingItems(episodesRowAdapter)) {
            model.fetchEpisodes();
        }
        if (fragArgs.showVideos() && fetchInitialItemsBasedOnExistingItems(videosRowAdapter)) {
            model.fetchVideos();
        }
    }

    private boolean fetchInitialItemsBasedOnExistingItems(ArrayObjectAdapter arrayObjectAdapter) {
        // An empty adapter means the first page has not loaded; once the row has items, further
        // loads come only from selection paging.
        return arrayObjectAdapter.size() <= 0;
    }

    /**
     * Example: with 20 items the threshold is index 17, so selecting index 17, 18 or 19 triggers a
     * fetch. With fewer than three items the threshold is negative, so any selection triggers one,
     * even of an item not found (index -1).
     */
    private boolean fetchMoreItemBasedOnSelectedContent(Object selectedContent, ArrayObjectAdapter contentAdapter) {
        final int selectedIndex = contentAdapter.indexOf(selectedContent);
        final int fetchOnIndex = contentAdapter.size() - 3;
        return selectedIndex >= fetchOnIndex;
    }

    private void onContentRowLoadCompleted() {
        initialLoadCountdownHelper.countdown();
    }

    private void onContentRowRemoved() {
        allContentRowsFailedCountdownHelper.countdown();
    }
}
