/*
 * Supplies what a TVContentBrowseFragment needs: row adapters wrapping item presenters, the
 * content model, reporters, countdown helpers, and helpers for provider logos, row auth updates
 * and property images. Many providers read the fragment's arguments or FragArgs through the
 * browseFragment field, so withBrowseFragment must be called before the component built from this
 * module resolves them. getModelType derives one integer from the fragment arguments. That integer
 * goes to the video presenters and the lobby reporter, so they all work on the same model type.
 * Shared services such as NickApi, config and report delegates arrive as parameters from the
 * parent graph.
 */
package com.obvitro.blue.ui.tv.browse.fragments.di;

import android.support.v17.leanback.widget.ArrayObjectAdapter;

import com.obvitro.blue.config.NickAppApiConfig;
import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.metrics.reporting.ErrorReporter;
import com.obvitro.blue.metrics.reporting.FlumpButtonReporter;
import com.obvitro.blue.metrics.reporting.LobbyReporter;
import com.obvitro.blue.metrics.reporting.PaginationHelper;
import com.obvitro.blue.metrics.reporting.ReportingFactory;
import com.obvitro.blue.support.breadcrumbs.Breadcrumbs;
import com.obvitro.blue.tve.ProviderLogoHelper;
import com.obvitro.blue.tve.TVEAuthManager;
import com.obvitro.blue.ui.common.utils.NickApiAsyncCallsHelperFactory;
import com.obvitro.blue.ui.tv.browse.fragments.TVContentBrowseFragment;
import com.obvitro.blue.ui.tv.browse.fragments.TVContentBrowseFragmentArgs;
import com.obvitro.blue.ui.tv.browse.fragments.TVPropertyImageAspectRatioProvider;
import com.obvitro.blue.ui.tv.browse.fragments.TVPropertyImageHeightProvider;
import com.obvitro.blue.ui.tv.browse.fragments.TVRowAuthUpdater;
import com.obvitro.blue.ui.tv.browse.fragments.mvp.ContentExcludeIdsProviderImpl;
import com.obvitro.blue.ui.tv.browse.fragments.mvp.TVContentBrowseFragmentModel;
import com.obvitro.blue.ui.tv.browse.fragments.mvp.TVContentBrowseFragmentModelFactory;
import com.obvitro.blue.ui.tv.browse.fragments.mvp.TVContentExcludeIdsProvider;
import com.obvitro.blue.ui.tv.browse.presenters.ContentBrowsePropertyItemPresenter;
import com.obvitro.blue.ui.tv.browse.presenters.TVContentBrowseListRowPresenterSelector;
import com.obvitro.blue.ui.tv.browse.presenters.TVContentBrowsePrefsItemPresenter;
import com.obvitro.blue.ui.tv.browse.presenters.TVContentBrowseVideoFeaturedItemPresenter;
import com.obvitro.blue.ui.tv.browse.presenters.TVContentBrowseVideoItemPresenter;
import com.obvitro.blue.ui.tv.common.fragments.browse.di.NickTVBaseBrowseFragmentModule;
import com.obvitro.olmec.extra.CountdownHelper;
import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;
import com.obvitro.olmec.rest.NickApi;
import com.obvitro.olmec.rest.utils.NickImageAspectRatioResolver;
import com.obvitro.olmec.rest.utils.NickImageSpecHelper;

/**
 * Fragment dagger 2 Tv Content Browse Fragment Module
 */
@SuppressWarnings({ "unused", "WeakerAccess" })
public class TVContentBrowseFragmentModule extends NickTVBaseBrowseFragmentModule {

    // Holds the fragment being injected and stays null until withBrowseFragment runs. In that
    // state, every provider that dereferences it, directly or through getModelType, throws
    // NullPointerException.
    private TVContentBrowseFragment browseFragment;

    // Returns this so the call can be chained while building the module, before the module is
    // handed to ParentComponent.plus.
    public TVContentBrowseFragmentModule withBrowseFragment(final TVContentBrowseFragment browseFragment) {
        this.browseFragment = browseFragment;
        return this;
    }

    // Creates the main rows adapter; TVContentBrowseListRowPresenterSelector picks its presenter
    // per row instead of one fixed presenter for all items.
    public ArrayObjectAdapter provideMainRowsAdapter() {
        return new ArrayObjectAdapter(new TVContentBrowseListRowPresenterSelector());
    }

    // Uses the featured presenter, which gets the image base URL from the API config, the model
    // type, and a provider of both featured and normal image specs.
    public ArrayObjectAdapter provideFeaturedItemsRowAdapter(final NickAppApiConfig apiConfig,
                                                             final NickImageSpecHelper imageSpecHelper,
                                                             final TVContentBrowseVideoFeaturedItemPresenter.FeaturedAndNormalImageSpecsProvider imageSpecsProvider) {
        return new ArrayObjectAdapter(new TVContentBrowseVideoFeaturedItemPresenter(imageSpecHelper,
                apiConfig.baseImageUrl(), getModelType(), imageSpecsProvider));
    }

    public ArrayObjectAdapter providePropertySelectionRowAdapter(final NickAppApiConfig apiConfig,
                                                                 final NickImageSpecHelper imageSpecHelper) {
        return new ArrayObjectAdapter(new ContentBrowsePropertyItemPresenter(apiConfig.baseImageUrl(), imageSpecHelper));
    }

    // The episodes, videos and new-items adapters are built the same way. Each call creates its
    // own adapter and presenter, so these rows never share an instance.
    public ArrayObjectAdapter provideEpisodesRowAdapter(final NickAppApiConfig apiConfig,
                                                        final NickImageSpecHelper imageSpecHelper,
                                                        final TVContentBrowseVideoItemPresenter.NormalImageSpecsProvider imageSpecsProvider) {
        return new ArrayObjectAdapter(new TVContentBrowseVideoItemPresenter(imageSpecHelper, apiConfig.baseImageUrl(),
                getModelType(), imageSpecsProvider));
    }

    public ArrayObjectAdapter provideVideosRowAdapter(final NickAppApiConfig apiConfig,
                                                      final NickImageSpecHelper imageSpecHelper,
                                                      final TVContentBrowseVideoItemPresenter.NormalImageSpecsProvider imageSpecsProvider) {
        return new ArrayObjectAdapter(new TVContentBrowseVideoItemPresenter(imageSpecHelper, apiConfig.baseImageUrl(),
                getModelType(), imageSpecsProvider));
    }

    public ArrayObjectAdapter provideNewItemsRowAdapter(final NickAppApiConfig apiConfig,
                                                        final NickImageSpecHelper imageSpecHelper,
                                                        final TVContentBrowseVideoItemPresenter.NormalImageSpecsProvider imageSpecsProvider) {
        return new ArrayObjectAdapter(new TVContentBrowseVideoItemPresenter(imageSpecHelper, apiConfig.baseImageUrl(),
                getModelType(), imageSpecsProvider));
    }

    // The prefs presenter needs no config, so it is built without arguments.
    public ArrayObjectAdapter providePrefsRowAdapter() {
        return new ArrayObjectAdapter(new TVContentBrowsePrefsItemPresenter());
    }

    public TVContentBrowseVideoItemPresenter.NormalImageSpecsProvider provideNormalImageSpecsProvider() {
        return new TVContentBrowseVideoItemPresenter.NormalImageSpecsProvider();
    }

    public TVContentBrowseVideoFeaturedItemPresenter.FeaturedAndNormalImageSpecsProvider provideFeaturedAndNormalImageSpecsProvider() {
        return new TVContentBrowseVideoFeaturedItemPresenter.FeaturedAndNormalImageSpecsProvider();
    }

    // Builds the model from the fragment's argument bundle through the factory. Three create calls
    // supply three helper objects, and the fragment itself is passed along with the exclude-ids
    // provider and the app config.
    public TVContentBrowseFragmentModel provideBrowseFragmentModel(final NickApi nickApi,
                                                                   final NickAppConfig appConfig,
                                                                   final NickApiAsyncCallsHelperFactory apiAsyncCallsHelperFactory,
                                                                   final TVContentExcludeIdsProvider contentExcludeIdsProvider) {
        return TVContentBrowseFragmentModelFactory.fromBundle(
                browseFragment.getArguments(),
                nickApi,
                apiAsyncCallsHelperFactory.create(),
                apiAsyncCallsHelperFactory.create(),
                apiAsyncCallsHelperFactory.create(),
                browseFragment,
                contentExcludeIdsProvider,
                appConfig);
    }

    // Builds the lobby reporter through ReportingFactory, tagged with the model type read from the
    // fragment arguments.
    public LobbyReporter provideOptionalReporter(final ReportingDataMapper reportingDataMapper,
                                                 final ReportDelegate reportDelegate,
                                                 final PaginationHelper paginationHelper,
                                                 final FlumpButtonReporter flumpButtonReporter,
                                                 final ErrorReporter errorReporter) {
        return ReportingFactory
                .createTVBrowseFragmentReporter(reportingDataMapper, reportDelegate, paginationHelper, flumpButtonReporter,
                        errorReporter, getModelType());
    }

    // Reads FragArgs at call time. With 6 content rows shown and 4 required to load, the helper is
    // built with 2 and 6.
    public CountdownHelper provideInitialLoadCountdownHelper(final NickAppConfig appConfig) {
        TVContentBrowseFragmentArgs fragArgs = browseFragment.getFragArgs();

        return new CountdownHelper(fragArgs.numContentRowsShown() - appConfig.getTVLobbyInitialNumRowsRequiredToLoad(),
                fragArgs.numContentRowsShown());
    }

    // Builds the helper from the shown-row count only, unlike the initial-load helper, which also
    // subtracts the configured requirement; 6 rows gives a helper built with 6.
    public CountdownHelper provideAllContentRowsFailedCountdownHelper() {
        TVContentBrowseFragmentArgs fragArgs = browseFragment.getFragArgs();

        return new CountdownHelper(fragArgs.numContentRowsShown());
    }

    // Whether the logo is shown is fixed from FragArgs when this provider runs; the helper also
    // receives the auth manager and the fragment.
    public ProviderLogoHelper provideProviderLogoHelper(final TVEAuthManager tveAuthManager) {
        boolean showProviderLogo = browseFragment.getFragArgs().showProviderLogo();

        return new ProviderLogoHelper(showProviderLogo, tveAuthManager, browseFragment);
    }

    // All four adapter parameters share one type. Keep the order featured, episodes, videos, new
    // items, because the arguments are forwarded positionally to the TVRowAuthUpdater constructor.
    public TVRowAuthUpdater provideTVRowAuthUpdater(final TVEAuthManager tveAuthManager,
                                                    final ArrayObjectAdapter featuredItemsRowAdapter,
                                                    final ArrayObjectAdapter episodesRowAdapter,
                                                    final ArrayObjectAdapter videosRowAdapter,
                                                    final ArrayObjectAdapter newItemsRowAdapter) {
        return new TVRowAuthUpdater(tveAuthManager, featuredItemsRowAdapter, episodesRowAdapter, videosRowAdapter,
                newItemsRowAdapter);
    }

    public TVPropertyImageHeightProvider provideTVPropertyImageHeightProvider() {
        return new TVPropertyImageHeightProvider();
    }

    // Wraps the shared aspect ratio resolver, whereas the height provider above needs no
    // dependencies.
    public TVPropertyImageAspectRatioProvider provideTVPropertyImageAspectRatioProvider(final NickImageAspectRatioResolver imageAspectRatioResolver) {
        return new TVPropertyImageAspectRatioProvider(imageAspectRatioResolver);
    }

    // This method takes the delegate first, but ReportingFactory expects the data mapper first, so
    // the two arguments are swapped when forwarded.
    public FlumpButtonReporter provideFlumpButtonReporter(final ReportDelegate reportDelegate,
                                                          final ReportingDataMapper reportingDataMapper) {
        return ReportingFactory.createFlumpButtonReporter(reportingDataMapper, reportDelegate);
    }

    // Same swap as the flump reporter, with breadcrumbs appended last.
    public ErrorReporter provideErrorReporter(final ReportDelegate reportDelegate,
                                              final ReportingDataMapper reportingDataMapper,
                                              final Breadcrumbs breadcrumbs) {
        return ReportingFactory.createErrorReporter(reportingDataMapper, reportDelegate, breadcrumbs);
    }

    // Recomputed from the argument bundle on every call rather than cached, so it reflects the
    // arguments at the time each provider runs.
    private int getModelType() {
        return TVContentBrowseFragmentModelFactory.getType(browseFragment.getArguments());
    }

    // Returns a fresh default exclude-ids implementation on each call; the model receives
    // whichever instance the component hands it.
    public TVContentExcludeIdsProvider provideTVContentExcludeIdsProvider() {
        return new ContentExcludeIdsProviderImpl();
    }
}
