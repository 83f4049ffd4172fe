/*
 * Wires the TV main lobby activity, its content browse fragment and ten dialog fragments to their
 * dependencies by building Dagger providers and member injectors. A Builder collects an activity
 * module and an app component, and the constructor's initialize turns them into providers:
 * app-level objects are fetched from the app component on every request, while activity-level
 * objects are wrapped in ScopedProvider so this component keeps one instance of each. Each plus
 * overload creates a new inner subcomponent, whose own initialize adds fragment-level scoped
 * providers on top of the outer component's fields. The outer initialize runs inside the
 * constructor, so every outer field is set before any plus or inject call can read it.
 */
package com.obvitro.blue.ui.tv.mainlobby.activities.di;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v17.leanback.app.NickBrowseSupportFragment;
import android.support.v17.leanback.widget.ArrayObjectAdapter;

import com.obvitro.blue.application.RestartAppProcessProxy;
import com.obvitro.blue.application.di.NickAppComponent;
import com.obvitro.blue.config.NickAppApiConfig;
import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.metrics.clicks.ClickTracker;
import com.obvitro.blue.metrics.clicks.ClickableFactory;
import com.obvitro.blue.metrics.reporting.ClosedCaptioningContactReporter;
import com.obvitro.blue.metrics.reporting.ErrorReporter;
import com.obvitro.blue.metrics.reporting.FlumpButtonReporter;
import com.obvitro.blue.metrics.reporting.LobbyReporter;
import com.obvitro.blue.metrics.reporting.PaginationHelper;
import com.obvitro.blue.metrics.reporting.SettingsReporter;
import com.obvitro.blue.metrics.reporting.SupportReporter;
import com.obvitro.blue.metrics.reporting.TVESignInFlowStartReporter;
import com.obvitro.blue.metrics.reporting.TVLegalReporter;
import com.obvitro.blue.support.breadcrumbs.Breadcrumbs;
import com.obvitro.blue.tve.ProviderLogoHelper;
import com.obvitro.blue.tve.TVEAuthManager;
import com.obvitro.blue.ui.common.activities.NickBaseActivity;
import com.obvitro.blue.ui.common.activities.NickBaseActivity_MembersInjector;
import com.obvitro.blue.ui.common.activities.di.NickBaseActivityModule_ProvideNickBaseActivityFactory;
import com.obvitro.blue.ui.common.activities.di.NickBaseActivityModule_ProvideNickDialogManagerFactory;
import com.obvitro.blue.ui.common.activities.di.NickBaseActivityModule_ProvideTVNetworkErrorHelperFactory;
import com.obvitro.blue.ui.common.dialogs.fragments.NickMainBaseDialogFragment;
import com.obvitro.blue.ui.common.dialogs.fragments.NickMainBaseDialogFragment_MembersInjector;
import com.obvitro.blue.ui.common.dialogs.restart.TVRestartAppInfoDialogFragment;
import com.obvitro.blue.ui.common.dialogs.restart.TVRestartAppInfoDialogFragment_MembersInjector;
import com.obvitro.blue.ui.common.dialogs.restart.di.TVRestartAppInfoDialogFragmentComponent;
import com.obvitro.blue.ui.common.dialogs.restart.di.TVRestartAppInfoDialogFragmentModule;
import com.obvitro.blue.ui.common.dialogs.restart.di.TVRestartAppInfoDialogFragmentModule_ProvideModelFactory;
import com.obvitro.blue.ui.common.dialogs.restart.di.TVRestartAppInfoDialogFragmentModule_ProvideRestartAppProcessProxyFactory;
import com.obvitro.blue.ui.common.dialogs.restart.di.TVRestartAppInfoDialogFragmentModule_ProvideViewFactory;
import com.obvitro.blue.ui.common.dialogs.restart.mvp.TVRestartAppInfoDialogFragmentModel;
import com.obvitro.blue.ui.common.dialogs.restart.mvp.TVRestartAppInfoDialogFragmentView;
import com.obvitro.blue.ui.common.utils.NickApiAsyncCallsHelperFactory;
import com.obvitro.blue.ui.common.utils.TextViewMaxLines;
import com.obvitro.blue.ui.common.utils.ViewSettings;
import com.obvitro.blue.ui.common.views.legal.NickLegalManager;
import com.obvitro.blue.ui.common.views.tracking.DisplayTrackingButtonObserver;
import com.obvitro.blue.ui.common.views.tracking.TrackingOptOutStorage;
import com.obvitro.blue.ui.common.views.tracking.TrackingOptOutSwitcher;
import com.obvitro.blue.ui.grownups.dialogs.fragments.settings.SettingsTrackClickMapper;
import com.obvitro.blue.ui.tv.browse.fragments.TVContentBrowseFragment;
import com.obvitro.blue.ui.tv.browse.fragments.TVContentBrowseFragmentArgs;
import com.obvitro.blue.ui.tv.browse.fragments.TVContentBrowseFragmentFactory;
import com.obvitro.blue.ui.tv.browse.fragments.TVContentBrowseFragment_MembersInjector;
import com.obvitro.blue.ui.tv.browse.fragments.TVPropertyImageAspectRatioProvider;
import com.obvitro.blue.ui.tv.browse.fragments.TVPropertyImageHeightProvider;
import com.obvitro.blue.ui.tv.browse.fragments.TVRowAuthUpdater;
import com.obvitro.blue.ui.tv.browse.fragments.di.TVContentBrowseFragmentComponent;
import com.obvitro.blue.ui.tv.browse.fragments.di.TVContentBrowseFragmentModule;
import com.obvitro.blue.ui.tv.browse.fragments.di.TVContentBrowseFragmentModule_ProvideAllContentRowsFailedCountdownHelperFactory;
import com.obvitro.blue.ui.tv.browse.fragments.di.TVContentBrowseFragmentModule_ProvideBrowseFragmentModelFactory;
import com.obvitro.blue.ui.tv.browse.fragments.di.TVContentBrowseFragmentModule_ProvideEpisodesRowAdapterFactory;
import com.obvitro.blue.ui.tv.browse.fragments.di.TVContentBrowseFragmentModule_ProvideErrorReporterFactory;
import com.obvitro.blue.ui.tv.browse.fragments.di.TVContentBrowseFragmentModule_ProvideFeaturedAndNormalImageSpecsProviderFactory;
import com.obvitro.blue.ui.tv.browse.fragments.di.TVContentBrowseFragmentModule_ProvideFeaturedItemsRowAdapterFactory;
import com.obvitro.blue.ui.tv.browse.fragments.di.TVContentBrowseFragmentModule_ProvideFlumpButtonReporterFactory;
import com.obvitro.blue.ui.tv.browse.fragments.di.TVContentBrowseFragmentModule_ProvideInitialLoadCountdownHelperFactory;
import com.obvitro.blue.ui.tv.browse.fragments.di.TVContentBrowseFragmentModule_ProvideMainRowsAdapterFactory;
import com.obvitro.blue.ui.tv.browse.fragments.di.TVContentBrowseFragmentModule_ProvideNewItemsRowAdapterFactory;
import com.obvitro.blue.ui.tv.browse.fragments.di.TVContentBrowseFragmentModule_ProvideNormalImageSpecsProviderFactory;
import com.obvitro.blue.ui.tv.browse.fragments.di.TVContentBrowseFragmentModule_ProvideOptionalReporterFactory;
import com.obvitro.blue.ui.tv.browse.fragments.di.TVContentBrowseFragmentModule_ProvidePrefsRowAdapterFactory;
import com.obvitro.blue.ui.tv.browse.fragments.di.TVContentBrowseFragmentModule_ProvidePropertySelectionRowAdapterFactory;
import com.obvitro.blue.ui.tv.browse.fragments.di.TVContentBrowseFragmentModule_ProvideProviderLogoHelperFactory;
import com.obvitro.blue.ui.tv.browse.fragments.di.TVContentBrowseFragmentModule_ProvideTVContentExcludeIdsProviderFactory;
import com.obvitro.blue.ui.tv.browse.fragments.di.TVContentBrowseFragmentModule_ProvideTVPropertyImageAspectRatioProviderFactory;
import com.obvitro.blue.ui.tv.browse.fragments.di.TVContentBrowseFragmentModule_ProvideTVPropertyImageHeightProviderFactory;
import com.obvitro.blue.ui.tv.browse.fragments.di.TVContentBrowseFragmentModule_ProvideTVRowAuthUpdaterFactory;
import com.obvitro.blue.ui.tv.browse.fragments.di.TVContentBrowseFragmentModule_ProvideVideosRowAdapterFactory;
import com.obvitro.blue.ui.tv.browse.fragments.mvp.TVContentBrowseFragmentModel;
import com.obvitro.blue.ui.tv.browse.fragments.mvp.TVContentExcludeIdsProvider;
import com.obvitro.blue.ui.tv.browse.presenters.TVContentBrowseVideoFeaturedItemPresenter;
import com.obvitro.blue.ui.tv.browse.presenters.TVContentBrowseVideoItemPresenter;
import com.obvitro.blue.ui.tv.common.activities.TVNickBaseActivity;
import com.obvitro.blue.ui.tv.common.activities.TVNickBaseActivity_MembersInjector;
import com.obvitro.blue.ui.tv.common.fragments.browse.NickTVBaseBrowseFragment;
import com.obvitro.blue.ui.tv.common.fragments.browse.NickTVBaseBrowseFragment_MembersInjector;
import com.obvitro.blue.ui.tv.error.fragments.TVErrorDialogFragment;
import com.obvitro.blue.ui.tv.error.fragments.TVErrorDialogFragment_MembersInjector;
import com.obvitro.blue.ui.tv.error.fragments.TVNetworkErrorHelper;
import com.obvitro.blue.ui.tv.error.fragments.di.TVErrorDialogFragmentComponent;
import com.obvitro.blue.ui.tv.error.fragments.di.TVErrorDialogFragmentModule;
import com.obvitro.blue.ui.tv.error.fragments.di.TVErrorDialogFragmentModule_ProvideErrorReporterFactory;
import com.obvitro.blue.ui.tv.error.fragments.di.TVErrorDialogFragmentModule_ProvideTVErrorFragmentModelFactory;
import com.obvitro.blue.ui.tv.error.fragments.di.TVErrorDialogFragmentModule_ProvideTVErrorFragmentViewFactory;
import com.obvitro.blue.ui.tv.error.fragments.mvp.TVErrorDialogFragmentModel;
import com.obvitro.blue.ui.tv.error.fragments.mvp.TVErrorDialogFragmentView;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.TVBalaNotificationDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.TVBalaNotificationDialogFragment_MembersInjector;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.TVBalaNotificationsManager;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.di.TVBalaNotificationDialogFragmentComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.di.TVBalaNotificationDialogFragmentModule;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.di.TVBalaNotificationDialogFragmentModule_ProvideTVBalaNotificationFragmentModelFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.di.TVBalaNotificationDialogFragmentModule_ProvideTVBalaNotificationFragmentViewFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.mvp.TVBalaNotificationDialogFragmentModel;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.mvp.TVBalaNotificationDialogFragmentView;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.mvp.TVBalaNotificationMessageHelper;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.TVCCDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.TVCCDialogFragment_MembersInjector;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.di.TVCCDialogFragmentComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.di.TVCCDialogFragmentModule;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.di.TVCCDialogFragmentModule_ProvideClosedCaptioningContactReporterFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.di.TVCCDialogFragmentModule_ProvideTVCCFragmentModelFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.di.TVCCDialogFragmentModule_ProvideTVCCFragmentViewFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.mvp.TVCCDialogFragmentModel;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.mvp.TVCCDialogFragmentView;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.TVGrownupsDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.TVGrownupsDialogFragment_MembersInjector;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.di.TVGrownupsDialogFragmentComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.di.TVGrownupsDialogFragmentModelModule;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.di.TVGrownupsDialogFragmentModelModule_ProvideTVGrownupsFragmentModelFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.di.TVGrownupsDialogFragmentModule;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.di.TVGrownupsDialogFragmentModule_ProvideProviderLogoHelperFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.di.TVGrownupsDialogFragmentModule_ProvideSettingsMenuAdapterFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.di.TVGrownupsDialogFragmentModule_ProvideSettingsMenuItemClickMapperFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.di.TVGrownupsDialogFragmentModule_ProvideSettingsMenuItemClickVisitorFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.di.TVGrownupsDialogFragmentModule_ProvideSettingsReporterFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.di.TVGrownupsDialogFragmentModule_ProvideSettingsTrackClickMapperFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.di.TVGrownupsDialogFragmentModule_ProvideTVGrownupsDialogFragmentModelCallbackFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.di.TVGrownupsDialogFragmentModule_ProvideTVGrownupsFragmentViewFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.di.TVGrownupsDialogFragmentModule_ProvideTveSettingsMenuItemUpdaterFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu.SettingsMenuAdapter;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu.SettingsMenuItemClickMapper;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu.SettingsMenuItemClickVisitor;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu.TVESettingsMenuItemUpdater;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.mvp.TVGrownupsDialogFragmentModel;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.mvp.TVGrownupsDialogFragmentView;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.settings.TVSettingsArticleDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.settings.di.TVSettingsArticleDialogFragmentComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.settings.di.TVSettingsArticleDialogFragmentModule;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.settings.di.TVSettingsArticleDialogFragmentModule_ProvideTVSettingsArticleDialogFragmentModelFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.settings.di.TVSettingsArticleDialogFragmentModule_ProvideTVSettingsArticleDialogViewFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.settings.mvp.TVSettingsArticleDialogFragmentModel;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.settings.mvp.TVSettingsArticleDialogView;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.TVLegalArticleHandler;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.TVLegalClickMapper;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.TVLegalDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.TVLegalDialogFragment_MembersInjector;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.TVLegalReportResolver;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.TVLegalTopBarAdapter;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.TVLegalTopBarItemTextSize;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.TVLegalTopBarViewHolderPresenter;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.di.BaseTVLegalDialogFragmentModule_ProvideDisplayTrackingButtonObserverFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.di.BaseTVLegalDialogFragmentModule_ProvideNickLegalManagerFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.di.BaseTVLegalDialogFragmentModule_ProvideTVLegalFragmentViewFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.di.BaseTVLegalDialogFragmentModule_ProvideTVLegalReporterFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.di.BaseTVLegalDialogFragmentModule_ProvideTVLegalTopBarAdapterFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.di.BaseTVLegalDialogFragmentModule_ProvideTVLegalTopBarViewHolderPresenterFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.di.BaseTVLegalDialogFragmentModule_ProvideTextViewMaxLinesFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.di.BaseTVLegalDialogFragmentModule_ProvideTrackingOptOutSwitcherFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.di.BaseTVLegalDialogFragmentModule_ProvideTrackingResetDialogFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.di.TVLegalDialogFragmentComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.di.TVLegalDialogFragmentModule;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.di.TVLegalDialogFragmentModule_ProvideLegalFragmentModelFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.di.TVLegalDialogFragmentModule_ProvideTVLegalArticleHandlerFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.di.TVLegalDialogFragmentModule_ProvideTVLegalClickMapperFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.di.TVLegalDialogFragmentModule_ProvideTVLegalReportResolverFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.di.TVLegalDialogFragmentModule_ProvideTvLegalTopBarItemTextSizeFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.mvp.TVLegalDialogFragmentModel;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.mvp.TVLegalDialogFragmentView;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.MoreEpisodesDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.TVBaseMoreEpisodesDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.TVBaseMoreEpisodesDialogFragment_MembersInjector;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.di.TVMoreEpisodesDialogFragmentComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.di.TVMoreEpisodesDialogFragmentModule;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.di.TVMoreEpisodesDialogFragmentModule_ProvideTVMoreEpisodesDialogFragmentModelFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.di.TVMoreEpisodesDialogFragmentModule_ProvideTVMoreEpisodesDialogFragmentViewFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.di.TVMoreEpisodesDialogFragmentModule_ProvideTveSignInFlowStartReporterFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.mvp.TVMoreEpisodesDialogFragmentModel;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.mvp.TVMoreEpisodesDialogFragmentView;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.TVSupportDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.TVSupportDialogFragment_MembersInjector;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.di.TVSupportDialogFragmentComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.di.TVSupportDialogFragmentModule;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.di.TVSupportDialogFragmentModule_ProvideSupportReporterFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.di.TVSupportDialogFragmentModule_ProvideTVSupportBodyProviderFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.di.TVSupportDialogFragmentModule_ProvideTVSupportFragmentModelFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.di.TVSupportDialogFragmentModule_ProvideTVSupportFragmentViewFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.mvp.TVSupportBodyProvider;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.mvp.TVSupportDialogFragmentModel;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.mvp.TVSupportDialogFragmentView;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.TVBaseLoadingScreenDialogFragment;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.TVBaseLoadingScreenDialogFragment_MembersInjector;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.TVLoadingScreenDialogFragment;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.TVLoadingScreenHelper;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.di.TVLoadingScreenDialogFragmentComponent;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.di.TVLoadingScreenDialogFragmentModule;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.di.TVLoadingScreenDialogFragmentModule_ProvideNickUserMetricsManagerFactory;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.di.TVLoadingScreenDialogFragmentModule_ProvideTVLoadingScreenFragmentModelFactory;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.di.TVLoadingScreenDialogFragmentModule_ProvideTVLoadingScreenFragmentViewFactory;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.mvp.TVLoadingScreenDialogFragmentModel;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.mvp.TVLoadingScreenDialogFragmentView;
import com.obvitro.blue.ui.tv.mainlobby.TVMainLobbyActivityTimeTravelExtension;
import com.obvitro.blue.ui.tv.mainlobby.activities.TVMainLobbyActivity;
import com.obvitro.blue.ui.tv.mainlobby.activities.TVMainLobbyActivity_MembersInjector;
import com.obvitro.blue.ui.tv.mainlobby.activities.mvp.TVMainLobbyActivityModel;
import com.obvitro.blue.ui.tv.mainlobby.activities.mvp.TVMainLobbyActivityView;
import com.obvitro.blue.ui.tv.video.activities.TVVideoActivity;
import com.obvitro.blue.ui.video.LockedContentDialogArgumentsExtender;
import com.obvitro.blue.ui.video.LockedContentHelper;
import com.obvitro.olmec.common.distribution.NickCrashManager;
import com.obvitro.olmec.common.distribution.NickUserMetricsManager;
import com.obvitro.olmec.device.NickDeviceInfo;
import com.obvitro.olmec.extra.CountdownHelper;
import com.obvitro.olmec.http.NickConnectivityManager;
import com.obvitro.olmec.media.sound.NickSoundManager;
import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;
import com.obvitro.olmec.rest.NickApi;
import com.obvitro.olmec.rest.utils.NickImageAspectRatioResolver;
import com.obvitro.olmec.rest.utils.NickImageSpecHelper;
import com.obvitro.olmec.ui.dialogs.NickDialog;
import com.obvitro.olmec.ui.dialogs.NickDialogManager;
import com.obvitro.olmec.ui.dialogs.fragments.NickDialogFragmentFactory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Implements TVMainLobbyActivityComponent with one provider or injector field per dependency. The
 * fields are not final because initialize, called from the constructor, assigns them one by one in
 * dependency order. Fields holding ScopedProvider instances cache one object for the life of this
 * component, so two components built from two Builder runs never share those objects; fields
 * holding plain Factory instances hold nothing themselves and ask the app component again on every
 * get().
 */
public final class DaggerTVMainLobbyActivityComponent implements TVMainLobbyActivityComponent {
  private Provider<ViewSettings> viewSettingsProvider;
  /**
   * Model and view for the activity, both scoped, so every injector that receives these two
   * providers gets the same model and view pair for as long as this component lives.
   */
  private Provider<TVMainLobbyActivityModel> provideMainLobbyTVActivityModelProvider;
  private Provider<TVMainLobbyActivityView> provideMainLobbyTVActivityViewProvider;
  /**
   * Lowest link of the activity injector chain; it is built with a no-op supertype injector, so
   * the chain stops at NickBaseActivity and fills nothing above it.
   */
  private MembersInjector<NickBaseActivity<TVMainLobbyActivityModel, TVMainLobbyActivityView, TVMainLobbyActivityComponent>>
      nickBaseActivityMembersInjector;
  /**
   * Middle link of the activity chain: it wraps the NickBaseActivity injector as its supertype
   * injector and adds the TV network error helper.
   */
  private MembersInjector<TVNickBaseActivity<TVMainLobbyActivityModel,TVMainLobbyActivityView,TVMainLobbyActivityComponent>>
      tVNickBaseActivityMembersInjector;
  /**
   * App-level objects fetched from NickAppComponent on each get(); nothing is cached at this
   * level, so how long each object lives is decided by the app component alone.
   */
  private Provider<TVContentBrowseFragmentFactory> tvContentBrowseFragmentFactoryProvider;
  private Provider<TVContentBrowseFragmentArgs.Builder>
      contentTVBrowseFragmentArgsBuilderProvider;
  private Provider<TVMainLobbyActivity.Launcher> tvMainActivityLauncherProvider;
  private Provider<TVVideoActivity.Launcher> tvVideoActivityLauncherProvider;
  private Provider<LockedContentDialogArgumentsExtender>
      provideLockedContentDialogArgumentsExtenderProvider;
  private Provider<TVEAuthManager> tveAuthManagerProvider;
  private Provider<NickApi> nickApiProvider;
  private Provider<TVBalaNotificationMessageHelper> provideTVBalaNotificationMessageHelperProvider;
  /**
   * Scoped, and handed both to the activity injector and to the Bala notification dialog injector,
   * so the activity and that dialog work with one manager per component.
   */
  private Provider<TVBalaNotificationsManager> provideBalaNotificationsManagerProvider;
  private Provider<NickImageSpecHelper> nickImageSpecHelperProvider;
  private Provider<NickImageAspectRatioResolver> nickImageAspectRatioResolverProvider;
  private Provider<NickCrashManager> nickCrashManagerProvider;
  private Provider<TVMainLobbyActivityTimeTravelExtension>
      provideTvMainLobbyActivityTimeTravelExtensionProvider;
  /**
   * Entry point for inject(TVMainLobbyActivity): its supertype injector is the TVNickBaseActivity
   * link, which in turn holds the NickBaseActivity link, so one injectMembers call reaches all
   * three classes.
   */
  private MembersInjector<TVMainLobbyActivity> tVMainLobbyActivityMembersInjector;
  /**
   * Scoped providers of fragment modules taken from the activity module; the matching accessor,
   * such as browseFragmentModule(), therefore returns the same module object on every call for
   * this component.
   */
  private Provider<TVContentBrowseFragmentModule> provideBrowseFragmentModuleProvider;
  private Provider<TVGrownupsDialogFragmentModule> provideGrownupsDialogFragmentModuleProvider;
  private Provider<TVSupportDialogFragmentModule> provideTVSupportDialogFragmentModuleProvider;
  private Provider<TVLoadingScreenDialogFragmentModule>
      provideTVLoadingScreenDialogFragmentModuleProvider;
  private Provider<TVCCDialogFragmentModule> provideTVCCDialogFragmentModuleProvider;
  private Provider<TVMoreEpisodesDialogFragmentModule>
      provideStartTVEFlowDialogFragmentModuleProvider;
  private Provider<TVLegalDialogFragmentModule> provideTVLegalDialogFragmentModuleProvider;
  private Provider<TVErrorDialogFragmentModule> provideTvErrorDialogFragmentModuleProvider;
  private Provider<TVBalaNotificationDialogFragmentModule>
      provideTvBalaNotificationDialogFragmentModuleProvider;
  private Provider<TVSettingsArticleDialogFragmentModule>
      provideTVSettingsArticleDialogFragmentModuleProvider;
  private Provider<TVRestartAppInfoDialogFragmentModule>
      provideTVRestartAppInfoDialogFragmentModuleProvider;
  /**
   * Most fields from here on are read by the inner subcomponent classes in their own initialize
   * methods; because those classes are non-static, they see whatever value the outer initialize
   * stored, which is why the outer initialize must finish first.
   */
  private Provider<Context> applicationContextProvider;
  private Provider<Breadcrumbs> breadcrumbsProvider;
  private Provider<Bundle> bundleProvider;
  private Provider<ClickTracker> clickTrackerProvider;
  private Provider<ClickableFactory> clickableFactoryProvider;
  private Provider<EventBus> connectivityEventBusProvider;
  private Provider<Handler> handlerProvider;
  private Provider<NickApiAsyncCallsHelperFactory> nickApiAsyncCallsHelperFactoryProvider;
  private Provider<NickAppApiConfig> nickApiConfigProvider;
  private Provider<NickAppConfig> nickAppConfigProvider;
  private Provider<NickConnectivityManager> nickConnectivityManagerProvider;
  private Provider<NickDeviceInfo> nickDeviceInfoProvider;
  private Provider<NickDialogFragmentFactory> nickDialogFragmentFactoryProvider;
  private Provider<NickSoundManager> nickSoundManagerProvider;
  private Provider<PaginationHelper> paginationHelperProvider;
  private Provider<LockedContentHelper> provideLockedContentHelperProvider;
  private Provider<NickBaseActivity> provideNickBaseActivityProvider;
  private Provider<NickDialogManager> provideNickDialogManagerProvider;
  private Provider<TVLoadingScreenHelper> provideTVLoadingScreenHelperProvider;
  private Provider<TVNetworkErrorHelper> provideTVNetworkErrorHelperProvider;
  private Provider<ReportDelegate> reportDelegateProvider;
  private Provider<ReportingDataMapper> reportingDataMapperProvider;
  private Provider<TrackingOptOutStorage> trackingOptOutStorageProvider;

  /**
   * Private, so the only path in is Builder.build(), which has already rejected a missing module
   * or app component; the assert adds a check only when the VM runs with assertions enabled.
   */
  private DaggerTVMainLobbyActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a fresh Builder on each call; both tVMainLobbyActivityModule and nickAppComponent must
   * be set on it before build() succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns the component's providers in dependency order: each create call receives the current
   * value of the fields it is given, so a field still unassigned at that point would be passed as
   * null. No get() is called here, so building the component runs no module or app-component
   * method; each object is made on first request. The raw MembersInjector casts further down are
   * what the unchecked suppression covers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideNickBaseActivityProvider =
        ScopedProvider.create(
            NickBaseActivityModule_ProvideNickBaseActivityFactory.create(
                builder.tVMainLobbyActivityModule));

    {
      // Each anonymous Factory copies builder.nickAppComponent into its own field when it is
      // created, so later calls on the Builder cannot change this component. Its get() asks the
      // app component every time and turns a null answer into a NullPointerException at the moment
      // of request, not at build time; for example, a null dialog fragment factory only fails once
      // the dialog manager is first requested.
      nickDialogFragmentFactoryProvider =
          new Factory<NickDialogFragmentFactory>() {
            private final NickAppComponent nickAppComponent = builder.nickAppComponent;
            @Override
            public NickDialogFragmentFactory get() {
              NickDialogFragmentFactory provided = nickAppComponent.nickDialogFragmentFactory();
              if (provided == null) {
                throw new NullPointerException(
                    "Cannot return null from a non-@Nullable component method");
              }
              return provided;
            }
          };

      // Scoped: one NickDialogManager per component, passed to the network error helper, the
      // loading screen helper, the locked content helper, the Bala manager, the activity injector
      // and every dialog subcomponent's base injector, so all of them receive the same manager
      // object.
      Provider<NickDialogManager> provideNickDialogManagerProviderLocal =
          ScopedProvider.create(
              NickBaseActivityModule_ProvideNickDialogManagerFactory.create(
                  builder.tVMainLobbyActivityModule, nickDialogFragmentFactoryProvider));
      provideNickDialogManagerProvider = provideNickDialogManagerProviderLocal;
    }
    {
      // The connectivity manager factory is kept both in a local and in the field; the network
      // error helper below takes the local, which is the same object, and the activity chain later
      // reads the field.
      Provider<NickConnectivityManager> nickConnectivityManagerProviderLocal =
          new Factory<NickConnectivityManager>() {
            private final NickAppComponent nickAppComponent = builder.nickAppComponent;
            @Override
            public NickConnectivityManager get() {
              NickConnectivityManager provided = nickAppComponent.nickConnectivityManager();
              if (provided == null) {
                throw new NullPointerException(
                    "Cannot return null from a non-@Nullable component method");
              }
              return provided;
            }
          };
      nickConnectivityManagerProvider = nickConnectivityManagerProviderLocal;

      // Built after the dialog manager field was assigned above, because this factory receives
      // that field's value right here; it also needs the activity module and the connectivity
      // manager.
      this.provideTVNetworkErrorHelperProvider =
          ScopedProvider.create(
              NickBaseActivityModule_ProvideTVNetworkErrorHelperFactory.create(
                  builder.tVMainLobbyActivityModule,
                  provideNickDialogManagerProvider,
                  nickConnectivityManagerProviderLocal));
    }
    // Each fragment module is taken from the activity module once and then cached. The accessor
    // methods near the end of the class return these cached modules, and any of them can be passed
    // back into the matching plus overload.
    this.provideBrowseFragmentModuleProvider =
        ScopedProvider.create(
            TVMainLobbyActivityModule_ProvideBrowseFragmentModuleFactory.create(
                builder.tVMainLobbyActivityModule));

    this.provideGrownupsDialogFragmentModuleProvider =
        ScopedProvider.create(
            TVMainLobbyActivityModule_ProvideGrownupsDialogFragmentModuleFactory.create(
                builder.tVMainLobbyActivityModule));

    this.provideTVSupportDialogFragmentModuleProvider =
        ScopedProvider.create(
            TVMainLobbyActivityModule_ProvideTVSupportDialogFragmentModuleFactory.create(
                builder.tVMainLobbyActivityModule));

    this.provideTVLoadingScreenDialogFragmentModuleProvider =
        ScopedProvider.create(
            TVMainLobbyActivityModule_ProvideTVLoadingScreenDialogFragmentModuleFactory.create(
                builder.tVMainLobbyActivityModule));

    this.provideTVCCDialogFragmentModuleProvider =
        ScopedProvider.create(
            TVMainLobbyActivityModule_ProvideTVCCDialogFragmentModuleFactory.create(
                builder.tVMainLobbyActivityModule));

    this.provideStartTVEFlowDialogFragmentModuleProvider =
        ScopedProvider.create(
            TVMainLobbyActivityModule_ProvideStartTVEFlowDialogFragmentModuleFactory.create(
                builder.tVMainLobbyActivityModule));

    this.provideTVLegalDialogFragmentModuleProvider =
        ScopedProvider.create(
            TVMainLobbyActivityModule_ProvideTVLegalDialogFragmentModuleFactory.create(
                builder.tVMainLobbyActivityModule));

    this.provideTvErrorDialogFragmentModuleProvider =
        ScopedProvider.create(
            TVMainLobbyActivityModule_ProvideTvErrorDialogFragmentModuleFactory.create(
                builder.tVMainLobbyActivityModule));

    this.provideTvBalaNotificationDialogFragmentModuleProvider =
        ScopedProvider.create(
            TVMainLobbyActivityModule_ProvideTvBalaNotificationDialogFragmentModuleFactory
                .create(builder.tVMainLobbyActivityModule));

    this.provideTVSettingsArticleDialogFragmentModuleProvider =
        ScopedProvider.create(
            TVMainLobbyActivityModule_ProvideTVSettingsArticleDialogFragmentModuleFactory
                .create(builder.tVMainLobbyActivityModule));

    this.provideTVRestartAppInfoDialogFragmentModuleProvider =
        ScopedProvider.create(
            TVMainLobbyActivityModule_ProvideTVRestartAppInfoDialogFragmentModuleFactory
                .create(builder.tVMainLobbyActivityModule));

    // The activity's model and view providers come from the activity module alone, with no other
    // inputs, and must exist before the NickBaseActivity injector at the next step takes them.
    this.provideMainLobbyTVActivityModelProvider =
        ScopedProvider.create(
            TVMainLobbyActivityModule_ProvideMainLobbyTVActivityModelFactory.create(
                builder.tVMainLobbyActivityModule));

    this.provideMainLobbyTVActivityViewProvider =
        ScopedProvider.create(
            TVMainLobbyActivityModule_ProvideMainLobbyTVActivityViewFactory.create(
                builder.tVMainLobbyActivityModule));

    // This and the next three app-level factories are assigned here, before the NickBaseActivity
    // injector, because that injector takes all four of them when it is created.
    connectivityEventBusProvider =
        new Factory<EventBus>() {
          private final NickAppComponent nickAppComponent = builder.nickAppComponent;
          @Override
          public EventBus get() {
            EventBus provided = nickAppComponent.connectivityEventBus();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    clickTrackerProvider =
        new Factory<ClickTracker>() {
          private final NickAppComponent nickAppComponent = builder.nickAppComponent;
          @Override
          public ClickTracker get() {
            ClickTracker provided = nickAppComponent.clickTracker();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    nickSoundManagerProvider =
        new Factory<NickSoundManager>() {
          private final NickAppComponent nickAppComponent = builder.nickAppComponent;
          @Override
          public NickSoundManager get() {
            NickSoundManager provided = nickAppComponent.nickSoundManager();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    clickableFactoryProvider =
        new Factory<ClickableFactory>() {
          private final NickAppComponent nickAppComponent = builder.nickAppComponent;
          @Override
          public ClickableFactory get() {
            ClickableFactory provided = nickAppComponent.clickableFactory();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Base link of the activity chain. Its no-op supertype injector means nothing above
    // NickBaseActivity is filled, and its seven providers supply the model, view, connectivity
    // manager, connectivity event bus, click tracker, sound manager and clickable factory.
    this.nickBaseActivityMembersInjector =
        NickBaseActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(),
            provideMainLobbyTVActivityModelProvider,
            provideMainLobbyTVActivityViewProvider,
            nickConnectivityManagerProvider,
            connectivityEventBusProvider,
            clickTrackerProvider,
            nickSoundManagerProvider,
            clickableFactoryProvider);

    // Middle link: the NickBaseActivity injector above becomes its supertype injector, and it adds
    // the scoped TV network error helper built earlier in this method.
    this.tVNickBaseActivityMembersInjector =
        TVNickBaseActivity_MembersInjector.create(
            (MembersInjector) nickBaseActivityMembersInjector,
            provideTVNetworkErrorHelperProvider);

    {
      // Factories for the browse fragment factory, the browse argument builder and the two
      // activity launchers follow; each is stored in a field for the activity injector, and the
      // main activity launcher is also read later by the time travel extension.
      Factory<TVContentBrowseFragmentFactory> tvContentBrowseFragmentFactoryProviderLocal =
          new Factory<TVContentBrowseFragmentFactory>() {
            private final NickAppComponent nickAppComponent = builder.nickAppComponent;
            @Override
            public TVContentBrowseFragmentFactory get() {
              TVContentBrowseFragmentFactory provided =
                  nickAppComponent.tvContentBrowseFragmentFactory();
              if (provided == null) {
                throw new NullPointerException(
                    "Cannot return null from a non-@Nullable component method");
              }
              return provided;
            }
          };
      tvContentBrowseFragmentFactoryProvider = tvContentBrowseFragmentFactoryProviderLocal;
    }
    {
      Factory<TVContentBrowseFragmentArgs.Builder>
          contentTVBrowseFragmentArgsBuilderProviderLocal =
          new Factory<TVContentBrowseFragmentArgs.Builder>() {
            private final NickAppComponent nickAppComponent = builder.nickAppComponent;
            @Override
            public TVContentBrowseFragmentArgs.Builder get() {
              TVContentBrowseFragmentArgs.Builder provided =
                  nickAppComponent.contentTVBrowseFragmentArgsBuilder();
              if (provided == null) {
                throw new NullPointerException(
                    "Cannot return null from a non-@Nullable component method");
              }
              return provided;
            }
          };
      contentTVBrowseFragmentArgsBuilderProvider =
          contentTVBrowseFragmentArgsBuilderProviderLocal;
    }
    {
      Factory<TVMainLobbyActivity.Launcher> tvMainActivityLauncherProviderLocal =
          new Factory<TVMainLobbyActivity.Launcher>() {
            private final NickAppComponent nickAppComponent = builder.nickAppComponent;
            @Override
            public TVMainLobbyActivity.Launcher get() {
              TVMainLobbyActivity.Launcher provided = nickAppComponent.tvMainActivityLauncher();
              if (provided == null) {
                throw new NullPointerException(
                    "Cannot return null from a non-@Nullable component method");
              }
              return provided;
            }
          };
      tvMainActivityLauncherProvider = tvMainActivityLauncherProviderLocal;
    }
    {
      Factory<TVVideoActivity.Launcher> tvVideoActivityLauncherProviderLocal =
          new Factory<TVVideoActivity.Launcher>() {
            private final NickAppComponent nickAppComponent = builder.nickAppComponent;
            @Override
            public TVVideoActivity.Launcher get() {
              TVVideoActivity.Launcher provided = nickAppComponent.tvVideoActivityLauncher();
              if (provided == null) {
                throw new NullPointerException(
                    "Cannot return null from a non-@Nullable component method");
              }
              return provided;
            }
          };
      tvVideoActivityLauncherProvider = tvVideoActivityLauncherProviderLocal;
    }
    // Scoped helper built from the activity module and the shared dialog manager, which is why it
    // comes after the dialog manager field is set.
    this.provideTVLoadingScreenHelperProvider =
        ScopedProvider.create(
            TVMainLobbyActivityModule_ProvideTVLoadingScreenHelperFactory.create(
                builder.tVMainLobbyActivityModule, provideNickDialogManagerProvider));

    {
      Factory<TVEAuthManager> tveAuthManagerProviderLocal =
          new Factory<TVEAuthManager>() {
            private final NickAppComponent nickAppComponent = builder.nickAppComponent;
            @Override
            public TVEAuthManager get() {
              TVEAuthManager provided = nickAppComponent.tveAuthManager();
              if (provided == null) {
                throw new NullPointerException(
                    "Cannot return null from a non-@Nullable component method");
              }
              return provided;
            }
          };
      // The auth manager field is read later by the browse, grownups and more episodes
      // subcomponents, so it is stored here as well as used through the local.
      tveAuthManagerProvider = tveAuthManagerProviderLocal;

      {
        Factory<ViewSettings> viewSettingsProviderLocal =
            new Factory<ViewSettings>() {
              private final NickAppComponent nickAppComponent = builder.nickAppComponent;
              @Override
              public ViewSettings get() {
                ViewSettings provided = nickAppComponent.viewSettings();
                if (provided == null) {
                  throw new NullPointerException(
                      "Cannot return null from a non-@Nullable component method");
                }
                return provided;
              }
            };
        viewSettingsProvider = viewSettingsProviderLocal;

        // Scoped extender created from the module alone; it must exist before the locked content
        // helper below takes it.
        this.provideLockedContentDialogArgumentsExtenderProvider =
            ScopedProvider.create(
                TVMainLobbyActivityModule_ProvideLockedContentDialogArgumentsExtenderFactory
                    .create(builder.tVMainLobbyActivityModule));

        // Bundle factory shared with the grownups settings click visitor; like the other app-level
        // factories it does not cache, so each get() asks the app component again.
        bundleProvider =
            new Factory<Bundle>() {
              private final NickAppComponent nickAppComponent = builder.nickAppComponent;
              @Override
              public Bundle get() {
                Bundle provided = nickAppComponent.bundle();
                if (provided == null) {
                  throw new NullPointerException(
                      "Cannot return null from a non-@Nullable component method");
                }
                return provided;
              }
            };

        // Scoped, so the activity receives one locked content helper per component, built from the
        // five providers assigned just above in this block.
        this.provideLockedContentHelperProvider =
            ScopedProvider.create(
                TVMainLobbyActivityModule_ProvideLockedContentHelperFactory.create(
                    builder.tVMainLobbyActivityModule,
                    provideNickDialogManagerProvider,
                    tveAuthManagerProviderLocal,
                    viewSettingsProviderLocal,
                    provideLockedContentDialogArgumentsExtenderProvider,
                    bundleProvider));
      }
    }
    {
      // The API factory is kept as a local for the Bala manager and as a field for the time travel
      // extension and the browse, CC, legal and settings article subcomponents.
      Factory<NickApi> nickApiProviderLocal =
          new Factory<NickApi>() {
            private final NickAppComponent nickAppComponent = builder.nickAppComponent;
            @Override
            public NickApi get() {
              NickApi provided = nickAppComponent.nickApi();
              if (provided == null) {
                throw new NullPointerException(
                    "Cannot return null from a non-@Nullable component method");
              }
              return provided;
            }
          };
      nickApiProvider = nickApiProviderLocal;

      {
        // Application context factory, used here by the Bala message helper and later by the
        // grownups, support and legal subcomponents.
        applicationContextProvider =
            new Factory<Context>() {
              private final NickAppComponent nickAppComponent = builder.nickAppComponent;
              @Override
              public Context get() {
                Context provided = nickAppComponent.applicationContext();
                if (provided == null) {
                  throw new NullPointerException(
                      "Cannot return null from a non-@Nullable component method");
                }
                return provided;
              }
            };

        // Scoped message helper built from the module and application context; it must be assigned
        // before the Bala manager below takes it.
        this.provideTVBalaNotificationMessageHelperProvider =
            ScopedProvider.create(
                TVMainLobbyActivityModule_ProvideTVBalaNotificationMessageHelperFactory
                    .create(builder.tVMainLobbyActivityModule, applicationContextProvider));
      }

      // Scoped Bala manager built from the API, the shared dialog manager and the scoped message
      // helper, so there is one manager per component for both the activity and the Bala dialog.
      this.provideBalaNotificationsManagerProvider =
          ScopedProvider.create(
              TVMainLobbyActivityModule_ProvideBalaNotificationsManagerFactory.create(
                  builder.tVMainLobbyActivityModule,
                  nickApiProviderLocal,
                  provideNickDialogManagerProvider,
                  provideTVBalaNotificationMessageHelperProvider));
    }
    {
      // Image spec helper factory; besides the activity, the browse subcomponent hands it to four
      // of its row adapter factories and to the fragment injector.
      Factory<NickImageSpecHelper> nickImageSpecHelperProviderLocal =
          new Factory<NickImageSpecHelper>() {
            private final NickAppComponent nickAppComponent = builder.nickAppComponent;
            @Override
            public NickImageSpecHelper get() {
              NickImageSpecHelper provided = nickAppComponent.nickImageSpecHelper();
              if (provided == null) {
                throw new NullPointerException(
                    "Cannot return null from a non-@Nullable component method");
              }
              return provided;
            }
          };
      nickImageSpecHelperProvider = nickImageSpecHelperProviderLocal;
    }
    {
      // The crash manager local reaches only the field here; the activity injector reads it from
      // the field below.
      Factory<NickCrashManager> nickCrashManagerProviderLocal =
          new Factory<NickCrashManager>() {
            private final NickAppComponent nickAppComponent = builder.nickAppComponent;
            @Override
            public NickCrashManager get() {
              NickCrashManager provided = nickAppComponent.nickCrashManager();
              if (provided == null) {
                throw new NullPointerException(
                    "Cannot return null from a non-@Nullable component method");
              }
              return provided;
            }
          };
      nickCrashManagerProvider = nickCrashManagerProviderLocal;

      // Reads nickApiProvider and tvMainActivityLauncherProvider from their fields, which were
      // assigned in earlier blocks; moving this above those blocks would pass null into the
      // factory.
      this.provideTvMainLobbyActivityTimeTravelExtensionProvider =
          ScopedProvider.create(
              TVMainLobbyActivityModule_ProvideTvMainLobbyActivityTimeTravelExtensionFactory
                  .create(
                      builder.tVMainLobbyActivityModule,
                      nickApiProvider,
                      tvMainActivityLauncherProvider));
    }

    // Outer link used by inject(TVMainLobbyActivity). Its supertype injector is the
    // TVNickBaseActivity link, so one injectMembers call fills the dependencies of all three
    // classes. It takes eleven providers of its own, each assigned above, which is why it comes
    // after the Bala, crash and time travel blocks.
    this.tVMainLobbyActivityMembersInjector =
        TVMainLobbyActivity_MembersInjector.create(
            (MembersInjector) tVNickBaseActivityMembersInjector,
            tvContentBrowseFragmentFactoryProvider,
            contentTVBrowseFragmentArgsBuilderProvider,
            tvMainActivityLauncherProvider,
            tvVideoActivityLauncherProvider,
            provideNickDialogManagerProvider,
            provideTVLoadingScreenHelperProvider,
            provideLockedContentHelperProvider,
            provideBalaNotificationsManagerProvider,
            nickImageSpecHelperProvider,
            nickCrashManagerProvider,
            provideTvMainLobbyActivityTimeTravelExtensionProvider);

    // The factories from here to the end of initialize are not used by the activity chain; they
    // serve the inner subcomponents, which read these fields when a plus call builds them.
    // Assigning them last works because no plus call can happen before the constructor returns.
    nickAppConfigProvider =
        new Factory<NickAppConfig>() {
          private final NickAppComponent nickAppComponent = builder.nickAppComponent;
          @Override
          public NickAppConfig get() {
            NickAppConfig provided = nickAppComponent.nickAppConfig();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Async call helper factory, read only by the browse subcomponent's model provider.
    nickApiAsyncCallsHelperFactoryProvider =
        new Factory<NickApiAsyncCallsHelperFactory>() {
          private final NickAppComponent nickAppComponent = builder.nickAppComponent;
          @Override
          public NickApiAsyncCallsHelperFactory get() {
            NickApiAsyncCallsHelperFactory provided =
                nickAppComponent.nickApiAsyncCallsHelperFactory();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // API config factory, read by the browse row adapters, the support body provider and the legal
    // tracking button observer.
    nickApiConfigProvider =
        new Factory<NickAppApiConfig>() {
          private final NickAppComponent nickAppComponent = builder.nickAppComponent;
          @Override
          public NickAppApiConfig get() {
            NickAppApiConfig provided = nickAppComponent.nickApiConfig();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    reportingDataMapperProvider =
        new Factory<ReportingDataMapper>() {
          private final NickAppComponent nickAppComponent = builder.nickAppComponent;
          @Override
          public ReportingDataMapper get() {
            ReportingDataMapper provided = nickAppComponent.reportingDataMapper();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // The reporting data mapper and report delegate factories are read by every reporter built in
    // the inner subcomponents, in varying argument order from one module factory to the next.
    reportDelegateProvider =
        new Factory<ReportDelegate>() {
          private final NickAppComponent nickAppComponent = builder.nickAppComponent;
          @Override
          public ReportDelegate get() {
            ReportDelegate provided = nickAppComponent.reportDelegate();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Pagination helper factory, read only by the browse subcomponent's optional reporter.
    paginationHelperProvider =
        new Factory<PaginationHelper>() {
          private final NickAppComponent nickAppComponent = builder.nickAppComponent;
          @Override
          public PaginationHelper get() {
            PaginationHelper provided = nickAppComponent.paginationHelper();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    breadcrumbsProvider =
        new Factory<Breadcrumbs>() {
          private final NickAppComponent nickAppComponent = builder.nickAppComponent;
          @Override
          public Breadcrumbs get() {
            Breadcrumbs provided = nickAppComponent.breadcrumbs();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Aspect ratio resolver factory, read only by the browse subcomponent's property image aspect
    // ratio provider.
    nickImageAspectRatioResolverProvider =
        new Factory<NickImageAspectRatioResolver>() {
          private final NickAppComponent nickAppComponent = builder.nickAppComponent;
          @Override
          public NickImageAspectRatioResolver get() {
            NickImageAspectRatioResolver provided =
                nickAppComponent.nickImageAspectRatioResolver();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Handler factory, read by the loading screen and more episodes base injectors.
    handlerProvider =
        new Factory<Handler>() {
          private final NickAppComponent nickAppComponent = builder.nickAppComponent;
          @Override
          public Handler get() {
            Handler provided = nickAppComponent.handler();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Tracking opt-out storage factory, read by the legal subcomponent both for its switcher and
    // directly by the legal fragment injector.
    trackingOptOutStorageProvider =
        new Factory<TrackingOptOutStorage>() {
          private final NickAppComponent nickAppComponent = builder.nickAppComponent;
          @Override
          public TrackingOptOutStorage get() {
            TrackingOptOutStorage provided = nickAppComponent.trackingOptOutStorage();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Device info factory, read only by the restart dialog's process proxy.
    nickDeviceInfoProvider =
        new Factory<NickDeviceInfo>() {
          private final NickAppComponent nickAppComponent = builder.nickAppComponent;
          @Override
          public NickDeviceInfo get() {
            NickDeviceInfo provided = nickAppComponent.nickDeviceInfo();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
  }

  /**
   * Returns the browse module the activity module provides; after the first call the scoped
   * provider returns the same module object every time for this component.
   */
  @Override
  public TVContentBrowseFragmentModule browseFragmentModule() {
    return provideBrowseFragmentModuleProvider.get();
  }

  /**
   * Returns the cached grownups dialog module for this component, creating it from the activity
   * module on the first call.
   */
  @Override
  public TVGrownupsDialogFragmentModule tVGrownupsFragmentModule() {
    return provideGrownupsDialogFragmentModuleProvider.get();
  }

  /**
   * Returns the cached support dialog module, the same object on every call for this component.
   */
  @Override
  public TVSupportDialogFragmentModule tVSupportFragmentModule() {
    return provideTVSupportDialogFragmentModuleProvider.get();
  }

  /**
   * Returns the cached loading screen dialog module, the same object on every call for this
   * component.
   */
  @Override
  public TVLoadingScreenDialogFragmentModule tVLoadingScreenFragmentModule() {
    return provideTVLoadingScreenDialogFragmentModuleProvider.get();
  }

  /**
   * Returns the cached CC dialog module, the same object on every call for this component.
   */
  @Override
  public TVCCDialogFragmentModule tVCCFragmentModule() {
    return provideTVCCDialogFragmentModuleProvider.get();
  }

  /**
   * Despite the method name, returns the TVMoreEpisodesDialogFragmentModule cached in
   * provideStartTVEFlowDialogFragmentModuleProvider.
   */
  @Override
  public TVMoreEpisodesDialogFragmentModule moreEpisodesDialogFragment() {
    return provideStartTVEFlowDialogFragmentModuleProvider.get();
  }

  /**
   * Returns the cached legal dialog module, the same object on every call for this component.
   */
  @Override
  public TVLegalDialogFragmentModule tVLegalFragmentModule() {
    return provideTVLegalDialogFragmentModuleProvider.get();
  }

  /**
   * Returns the cached error dialog module, the same object on every call for this component.
   */
  @Override
  public TVErrorDialogFragmentModule tVErrorFragmentModule() {
    return provideTvErrorDialogFragmentModuleProvider.get();
  }

  /**
   * Returns the cached Bala notification dialog module, the same object on every call for this
   * component.
   */
  @Override
  public TVBalaNotificationDialogFragmentModule tVBalaNotificationFragmentModule() {
    return provideTvBalaNotificationDialogFragmentModuleProvider.get();
  }

  /**
   * Returns the cached settings article dialog module, the same object on every call for this
   * component.
   */
  @Override
  public TVSettingsArticleDialogFragmentModule tvSettingsArticleDialogFragmentModule() {
    return provideTVSettingsArticleDialogFragmentModuleProvider.get();
  }

  /**
   * Returns the cached restart info dialog module, the same object on every call for this
   * component.
   */
  @Override
  public TVRestartAppInfoDialogFragmentModule tvRestartAppInfoDialogFragmentModule() {
    return provideTVRestartAppInfoDialogFragmentModuleProvider.get();
  }

  /**
   * Runs the three-link chain built in initialize. Injecting twice gives the activity the same
   * scoped objects, such as the dialog manager, both times, while app-level dependencies are
   * fetched from the app component again.
   */
  @Override
  public void inject(TVMainLobbyActivity tvMainLobbyActivity) {
    tVMainLobbyActivityMembersInjector.injectMembers(tvMainLobbyActivity);
  }

  /**
   * Builds a new subcomponent on every call, so scoped fragment-level objects such as the row
   * adapters are not shared between two calls even when the same module is passed twice;
   * activity-level objects such as the dialog manager are shared because the inner class reads
   * this component's fields.
   */
  @Override
  public TVContentBrowseFragmentComponent plus(
      TVContentBrowseFragmentModule browseFragmentModule) {
    return new TVContentBrowseFragmentComponentImpl(browseFragmentModule);
  }

  /**
   * Each call builds a fresh grownups subcomponent with its own menu adapter, view and model,
   * while the dialog manager and click tracking come from this component.
   */
  @Override
  public TVGrownupsDialogFragmentComponent plus(
      TVGrownupsDialogFragmentModule tVGrownupsFragmentModule) {
    return new TVGrownupsDialogFragmentComponentImpl(tVGrownupsFragmentModule);
  }

  /**
   * Each call builds a fresh support subcomponent with its own body provider, model, view and
   * reporter.
   */
  @Override
  public TVSupportDialogFragmentComponent plus(
      TVSupportDialogFragmentModule tVSupportFragmentModule) {
    return new TVSupportDialogFragmentComponentImpl(tVSupportFragmentModule);
  }

  /**
   * Each call builds a fresh loading screen subcomponent, including its own scoped user metrics
   * manager.
   */
  @Override
  public TVLoadingScreenDialogFragmentComponent plus(
      TVLoadingScreenDialogFragmentModule tVLoadingScreenFragmentModule) {
    return new TVLoadingScreenDialogFragmentComponentImpl(tVLoadingScreenFragmentModule);
  }

  /**
   * Each call builds a fresh CC subcomponent; its model draws on this component's API factory.
   */
  @Override
  public TVCCDialogFragmentComponent plus(TVCCDialogFragmentModule tVCCFragmentModule) {
    return new TVCCDialogFragmentComponentImpl(tVCCFragmentModule);
  }

  /**
   * Each call builds a fresh more episodes subcomponent with its own sign-in flow reporter; the
   * auth manager and handler come from this component.
   */
  @Override
  public TVMoreEpisodesDialogFragmentComponent plus(
      TVMoreEpisodesDialogFragmentModule moreEpisodesDialogFragment) {
    return new TVMoreEpisodesDialogFragmentComponentImpl(moreEpisodesDialogFragment);
  }

  /**
   * Each call builds a fresh legal subcomponent, including its own legal manager, top bar adapter
   * and tracking objects.
   */
  @Override
  public TVLegalDialogFragmentComponent plus(TVLegalDialogFragmentModule tVLegalFragmentModule) {
    return new TVLegalDialogFragmentComponentImpl(tVLegalFragmentModule);
  }

  /**
   * Each call builds a fresh error dialog subcomponent with its own error reporter.
   */
  @Override
  public TVErrorDialogFragmentComponent plus(TVErrorDialogFragmentModule tVErrorFragmentModule) {
    return new TVErrorDialogFragmentComponentImpl(tVErrorFragmentModule);
  }

  /**
   * Each call builds a fresh Bala dialog subcomponent, but the Bala manager it injects is this
   * component's scoped one, shared with the activity.
   */
  @Override
  public TVBalaNotificationDialogFragmentComponent plus(
      TVBalaNotificationDialogFragmentModule tVBalaNotificationFragmentModule) {
    return new TVBalaNotificationDialogFragmentComponentImpl(tVBalaNotificationFragmentModule);
  }

  /**
   * Each call builds a fresh settings article subcomponent with its own model and view.
   */
  @Override
  public TVSettingsArticleDialogFragmentComponent plus(
      TVSettingsArticleDialogFragmentModule tvSettingsArticleDialogFragmentModule) {
    return new TVSettingsArticleDialogFragmentComponentImpl(
        tvSettingsArticleDialogFragmentModule);
  }

  /**
   * Each call builds a fresh restart info subcomponent with its own process proxy.
   */
  @Override
  public TVRestartAppInfoDialogFragmentComponent plus(
      TVRestartAppInfoDialogFragmentModule tvRestartAppInfoDialogFragmentModule) {
    return new TVRestartAppInfoDialogFragmentComponentImpl(
        tvRestartAppInfoDialogFragmentModule);
  }

  /**
   * Collects the two required inputs. Setters reject null at once with a NullPointerException
   * naming the parameter, and build() rejects a missing input with IllegalStateException, so the
   * component constructor never sees a Builder with either input unset.
   */
  public static final class Builder {
    private TVMainLobbyActivityModule tVMainLobbyActivityModule;
    private NickAppComponent nickAppComponent;

    private Builder() {}

    /**
     * The module is checked first, so when both inputs are missing the message names the module;
     * for example, calling build() after only nickAppComponent(...) fails with
     * "tVMainLobbyActivityModule must be set".
     */
    public TVMainLobbyActivityComponent build() {
      if (tVMainLobbyActivityModule == null) {
        throw new IllegalStateException("tVMainLobbyActivityModule must be set");
      }
      if (nickAppComponent == null) {
        throw new IllegalStateException("nickAppComponent must be set");
      }
      return new DaggerTVMainLobbyActivityComponent(this);
    }

    /**
     * Returns this for chaining; a second call replaces the stored module, but components already
     * built keep the one their providers received during initialize.
     */
    public Builder tVMainLobbyActivityModule(TVMainLobbyActivityModule tVMainLobbyActivityModule) {
      if (tVMainLobbyActivityModule == null) {
        throw new NullPointerException("tVMainLobbyActivityModule");
      }
      this.tVMainLobbyActivityModule = tVMainLobbyActivityModule;
      return this;
    }

    /**
     * Returns this for chaining; components already built keep the app component their factories
     * copied when they were created, even if this is called again afterwards.
     */
    public Builder nickAppComponent(NickAppComponent nickAppComponent) {
      if (nickAppComponent == null) {
        throw new NullPointerException("nickAppComponent");
      }
      this.nickAppComponent = nickAppComponent;
      return this;
    }
  }

  /**
   * Subcomponent for TVContentBrowseFragment. Its scoped providers live as long as this object,
   * and as a non-static inner class it reads the enclosing component's providers directly, so
   * app-level and activity-level dependencies come from there.
   */
  private final class TVContentBrowseFragmentComponentImpl
      implements TVContentBrowseFragmentComponent {
    private final TVContentBrowseFragmentModule tVContentBrowseFragmentModule;

    private Provider<TVContentBrowseFragmentModel> provideBrowseFragmentModelProvider;

    private MembersInjector<NickTVBaseBrowseFragment<TVContentBrowseFragmentModel,
        TVContentBrowseFragmentComponent>> nickTVBaseBrowseFragmentMembersInjector;

    /**
     * Row adapters are scoped per subcomponent, so within one subcomponent the fragment injector
     * and the row auth updater receive the same adapter objects.
     */
    private Provider<ArrayObjectAdapter> provideMainRowsAdapterProvider;

    private Provider<TVContentBrowseVideoFeaturedItemPresenter.FeaturedAndNormalImageSpecsProvider>
        provideFeaturedAndNormalImageSpecsProvider;

    private Provider<ArrayObjectAdapter> provideFeaturedItemsRowAdapterProvider;

    private Provider<ArrayObjectAdapter> providePropertySelectionRowAdapterProvider;

    private Provider<TVContentBrowseVideoItemPresenter.NormalImageSpecsProvider>
        provideNormalImageSpecsProvider;

    private Provider<ArrayObjectAdapter> provideEpisodesRowAdapterProvider;

    private Provider<ArrayObjectAdapter> provideVideosRowAdapterProvider;

    private Provider<ArrayObjectAdapter> provideNewItemsRowAdapterProvider;

    private Provider<ArrayObjectAdapter> providePrefsRowAdapterProvider;

    private Provider<FlumpButtonReporter> provideFlumpButtonReporterProvider;

    private Provider<ErrorReporter> provideErrorReporterProvider;

    private Provider<LobbyReporter> provideOptionalReporterProvider;

    /**
     * Two scoped CountdownHelper providers of the same type; they are told apart only by which
     * field holds them and which slot of the fragment injector they fill.
     */
    private Provider<CountdownHelper> provideInitialLoadCountdownHelperProvider;

    private Provider<CountdownHelper> provideAllContentRowsFailedCountdownHelperProvider;

    private Provider<ProviderLogoHelper> provideProviderLogoHelperProvider;

    private Provider<TVContentExcludeIdsProvider> provideTVContentExcludeIdsProvider;

    private Provider<TVRowAuthUpdater> provideTVRowAuthUpdaterProvider;

    private Provider<TVPropertyImageHeightProvider> provideTVPropertyImageHeightProvider;

    private Provider<TVPropertyImageAspectRatioProvider>
        provideTVPropertyImageAspectRatioProvider;

    private MembersInjector<TVContentBrowseFragment> tVContentBrowseFragmentMembersInjector;

    private MembersInjector<NickBaseActivity<TVMainLobbyActivityModel, TVMainLobbyActivityView,
        TVMainLobbyActivityComponent>> nickBaseActivityMembersInjector;

    private MembersInjector<TVNickBaseActivity<TVMainLobbyActivityModel, TVMainLobbyActivityView,
        TVMainLobbyActivityComponent>> tVNickBaseActivityMembersInjector;

    private MembersInjector<TVMainLobbyActivity> tVMainLobbyActivityMembersInjector;

    /**
     * Rejects a null module with a bare NullPointerException before any provider is built.
     */
    private TVContentBrowseFragmentComponentImpl(
        TVContentBrowseFragmentModule tVContentBrowseFragmentModule) {
      if (tVContentBrowseFragmentModule == null) {
        throw new NullPointerException();
      }
      this.tVContentBrowseFragmentModule = tVContentBrowseFragmentModule;
      initialize(tVContentBrowseFragmentModule);
    }

    /**
     * Order follows dependencies: the exclude-ids provider before the model, the image spec
     * providers before the row adapters, the two reporters before the optional reporter, and the
     * row adapters before the row auth updater, since each create call takes the values present at
     * that moment.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final TVContentBrowseFragmentModule tVContentBrowseFragmentModule) {

      // Scoped exclude-ids provider built from the module alone and fed into the browse model
      // next.
      this.provideTVContentExcludeIdsProvider =
          ScopedProvider.create(
              TVContentBrowseFragmentModule_ProvideTVContentExcludeIdsProviderFactory.create(
                  tVContentBrowseFragmentModule));

      // Scoped model combining the outer API, app config and async helper factory with this
      // subcomponent's exclude-ids provider.
      this.provideBrowseFragmentModelProvider =
          ScopedProvider.create(
              TVContentBrowseFragmentModule_ProvideBrowseFragmentModelFactory.create(
                  tVContentBrowseFragmentModule,
                  nickApiProvider,
                  nickAppConfigProvider,
                  nickApiAsyncCallsHelperFactoryProvider,
                  provideTVContentExcludeIdsProvider));

      // Supertype link for the fragment; the no-op injector typed to NickBrowseSupportFragment
      // means the leanback base class receives nothing from this component, and
      // NickTVBaseBrowseFragment receives the model.
      this.nickTVBaseBrowseFragmentMembersInjector =
          NickTVBaseBrowseFragment_MembersInjector.create(
              MembersInjectors.<NickBrowseSupportFragment>noOp(),
              provideBrowseFragmentModelProvider);

      this.provideMainRowsAdapterProvider =
          ScopedProvider.create(
              TVContentBrowseFragmentModule_ProvideMainRowsAdapterFactory.create(
                  tVContentBrowseFragmentModule));

      // Only the featured row adapter uses these featured specs; the episodes, videos and
      // new-items adapters share the normal specs provider below, so all three get one specs
      // object per subcomponent.
      this.provideFeaturedAndNormalImageSpecsProvider =
          ScopedProvider.create(
              TVContentBrowseFragmentModule_ProvideFeaturedAndNormalImageSpecsProviderFactory
                  .create(tVContentBrowseFragmentModule));

      this.provideFeaturedItemsRowAdapterProvider =
          ScopedProvider.create(
              TVContentBrowseFragmentModule_ProvideFeaturedItemsRowAdapterFactory.create(
                  tVContentBrowseFragmentModule,
                  nickApiConfigProvider,
                  nickImageSpecHelperProvider,
                  provideFeaturedAndNormalImageSpecsProvider));

      // The property selection adapter takes the API config and image spec helper but no specs
      // provider, unlike the featured and normal rows.
      this.providePropertySelectionRowAdapterProvider =
          ScopedProvider.create(
              TVContentBrowseFragmentModule_ProvidePropertySelectionRowAdapterFactory.create(
                  tVContentBrowseFragmentModule,
                  nickApiConfigProvider,
                  nickImageSpecHelperProvider));

      this.provideNormalImageSpecsProvider =
          ScopedProvider.create(
              TVContentBrowseFragmentModule_ProvideNormalImageSpecsProviderFactory.create(
                  tVContentBrowseFragmentModule));

      this.provideEpisodesRowAdapterProvider =
          ScopedProvider.create(
              TVContentBrowseFragmentModule_ProvideEpisodesRowAdapterFactory.create(
                  tVContentBrowseFragmentModule,
                  nickApiConfigProvider,
                  nickImageSpecHelperProvider,
                  provideNormalImageSpecsProvider));

      this.provideVideosRowAdapterProvider =
          ScopedProvider.create(
              TVContentBrowseFragmentModule_ProvideVideosRowAdapterFactory.create(
                  tVContentBrowseFragmentModule,
                  nickApiConfigProvider,
                  nickImageSpecHelperProvider,
                  provideNormalImageSpecsProvider));

      this.provideNewItemsRowAdapterProvider =
          ScopedProvider.create(
              TVContentBrowseFragmentModule_ProvideNewItemsRowAdapterFactory.create(
                  tVContentBrowseFragmentModule,
                  nickApiConfigProvider,
                  nickImageSpecHelperProvider,
                  provideNormalImageSpecsProvider));

      // The preferences row adapter depends on the module alone.
      this.providePrefsRowAdapterProvider =
          ScopedProvider.create(
              TVContentBrowseFragmentModule_ProvidePrefsRowAdapterFactory.create(
                  tVContentBrowseFragmentModule));

      this.provideFlumpButtonReporterProvider =
          ScopedProvider.create(
              TVContentBrowseFragmentModule_ProvideFlumpButtonReporterFactory.create(
                  tVContentBrowseFragmentModule, reportDelegateProvider, reportingDataMapperProvider));

      // Scoped error reporter combining the outer report delegate, data mapper and breadcrumbs.
      this.provideErrorReporterProvider =
          ScopedProvider.create(
              TVContentBrowseFragmentModule_ProvideErrorReporterFactory.create(
                  tVContentBrowseFragmentModule,
                  reportDelegateProvider,
                  reportingDataMapperProvider,
                  breadcrumbsProvider));

      // Scoped optional reporter built from the mapper, delegate, pagination helper and the two
      // scoped reporters above, so those two must be assigned first.
      this.provideOptionalReporterProvider =
          ScopedProvider.create(
              TVContentBrowseFragmentModule_ProvideOptionalReporterFactory.create(
                  tVContentBrowseFragmentModule,
                  reportingDataMapperProvider,
                  reportDelegateProvider,
                  paginationHelperProvider,
                  provideFlumpButtonReporterProvider,
                  provideErrorReporterProvider));

      // The initial-load countdown draws on the outer app config, while the all-rows-failed
      // countdown below depends on the module alone.
      this.provideInitialLoadCountdownHelperProvider =
          ScopedProvider.create(
              TVContentBrowseFragmentModule_ProvideInitialLoadCountdownHelperFactory.create(
                  tVContentBrowseFragmentModule, nickAppConfigProvider));

      this.provideAllContentRowsFailedCountdownHelperProvider =
          ScopedProvider.create(
              TVContentBrowseFragmentModule_ProvideAllContentRowsFailedCountdownHelperFactory.create(
                  tVContentBrowseFragmentModule));

      // Scoped logo helper built from the outer auth manager factory.
      this.provideProviderLogoHelperProvider =
          ScopedProvider.create(
              TVContentBrowseFragmentModule_ProvideProviderLogoHelperFactory.create(
                  tVContentBrowseFragmentModule, tveAuthManagerProvider));

      // Takes four of the row adapter providers, featured, episodes, videos and new items, but not
      // the main, property selection or preferences ones; because those adapters are scoped, it
      // works on the same adapter objects the fragment receives.
      this.provideTVRowAuthUpdaterProvider =
          ScopedProvider.create(
              TVContentBrowseFragmentModule_ProvideTVRowAuthUpdaterFactory.create(
                  tVContentBrowseFragmentModule,
                  tveAuthManagerProvider,
                  provideFeaturedItemsRowAdapterProvider,
                  provideEpisodesRowAdapterProvider,
                  provideVideosRowAdapterProvider,
                  provideNewItemsRowAdapterProvider));

      this.provideTVPropertyImageHeightProvider =
          ScopedProvider.create(
              TVContentBrowseFragmentModule_ProvideTVPropertyImageHeightProviderFactory.create(
                  tVContentBrowseFragmentModule));

      // Aspect ratio provider built from the outer resolver factory; the height provider above
      // depends on the module alone.
      this.provideTVPropertyImageAspectRatioProvider =
          ScopedProvider.create(
              TVContentBrowseFragmentModule_ProvideTVPropertyImageAspectRatioProviderFactory.create(
                  tVContentBrowseFragmentModule, nickImageAspectRatioResolverProvider));

      // Fragment injector whose supertype link is the NickTVBaseBrowseFragment injector, so the
      // model reaches the base class while sixteen providers fill the fragment itself: app config,
      // seven row adapters, the optional reporter, two countdowns, the logo helper, row auth
      // updater, image height and aspect ratio providers, and the image spec helper.
      this.tVContentBrowseFragmentMembersInjector =
          TVContentBrowseFragment_MembersInjector.create(
              (MembersInjector) nickTVBaseBrowseFragmentMembersInjector,
              nickAppConfigProvider,
              provideMainRowsAdapterProvider,
              provideFeaturedItemsRowAdapterProvider,
              providePropertySelectionRowAdapterProvider,
              provideEpisodesRowAdapterProvider,
              provideVideosRowAdapterProvider,
              provideNewItemsRowAdapterProvider,
              providePrefsRowAdapterProvider,
              provideOptionalReporterProvider,
              provideInitialLoadCountdownHelperProvider,
              provideAllContentRowsFailedCountdownHelperProvider,
              provideProviderLogoHelperProvider,
              provideTVRowAuthUpdaterProvider,
              provideTVPropertyImageHeightProvider,
              provideTVPropertyImageAspectRatioProvider,
              nickImageSpecHelperProvider);

      this.nickBaseActivityMembersInjector =
          NickBaseActivity_MembersInjector.create(
              (MembersInjector) MembersInjectors.noOp(),
              provideMainLobbyTVActivityModelProvider,
              provideMainLobbyTVActivityViewProvider,
              nickConnectivityManagerProvider,
              connectivityEventBusProvider,
              clickTrackerProvider,
              nickSoundManagerProvider,
              clickableFactoryProvider);

      this.tVNickBaseActivityMembersInjector =
          TVNickBaseActivity_MembersInjector.create(
              (MembersInjector) nickBaseActivityMembersInjector,
              provideTVNetworkErrorHelperProvider);

      this.tVMainLobbyActivityMembersInjector =
          TVMainLobbyActivity_MembersInjector.create(
              (MembersInjector) tVNickBaseActivityMembersInjector,
              tvContentBrowseFragmentFactoryProvider,
              contentTVBrowseFragmentArgsBuilderProvider,
              tvMainActivityLauncherProvider,
              tvVideoActivityLauncherProvider,
              provideNickDialogManagerProvider,
              provideTVLoadingScreenHelperProvider,
              provideLockedContentHelperProvider,
              provideBalaNotificationsManagerProvider,
              nickImageSpecHelperProvider,
              nickCrashManagerProvider,
              provideTvMainLobbyActivityTimeTravelExtensionProvider);
    }

    /**
     * Fills the browse fragment through its two-link chain; fragments injected through the same
     * subcomponent share its scoped adapters and reporters.
     */
    @Override
    public void inject(TVContentBrowseFragment contentFragment) {
      tVContentBrowseFragmentMembersInjector.injectMembers(contentFragment);
    }
  }

  /**
   * Subcomponent for the grownups dialog, holding both the module passed to plus and a model
   * module that it creates itself.
   */
  private final class TVGrownupsDialogFragmentComponentImpl
      implements TVGrownupsDialogFragmentComponent {
    private final TVGrownupsDialogFragmentModule tVGrownupsDialogFragmentModule;

    private final TVGrownupsDialogFragmentModelModule tVGrownupsDialogFragmentModelModule;

    private Provider<TVESettingsMenuItemUpdater> provideTveSettingsMenuItemUpdaterProvider;

    private Provider<TVGrownupsDialogFragmentModel.Callback>
        provideTVGrownupsDialogFragmentModelCallbackProvider;

    private Provider<TVGrownupsDialogFragmentModel> provideTVGrownupsFragmentModelProvider;

    private Provider<SettingsTrackClickMapper> provideSettingsTrackClickMapperProvider;

    private Provider<SettingsMenuItemClickMapper> provideSettingsMenuItemClickMapperProvider;

    private Provider<SettingsMenuItemClickVisitor> provideSettingsMenuItemClickVisitorProvider;

    private Provider<SettingsMenuAdapter> provideSettingsMenuAdapterProvider;

    private Provider<TVGrownupsDialogFragmentView> provideTVGrownupsFragmentViewProvider;

    private MembersInjector<NickMainBaseDialogFragment<TVGrownupsDialogFragmentModel,
        TVGrownupsDialogFragmentView, TVGrownupsDialogFragmentComponent>>
        nickMainBaseDialogFragmentMembersInjector;

    private Provider<ProviderLogoHelper> provideProviderLogoHelperProvider;

    private Provider<SettingsReporter> provideSettingsReporterProvider;

    private MembersInjector<TVGrownupsDialogFragment> tVGrownupsDialogFragmentMembersInjector;

    private MembersInjector<NickBaseActivity<TVMainLobbyActivityModel, TVMainLobbyActivityView,
        TVMainLobbyActivityComponent>> nickBaseActivityMembersInjector;

    private MembersInjector<TVNickBaseActivity<TVMainLobbyActivityModel, TVMainLobbyActivityView,
        TVMainLobbyActivityComponent>> tVNickBaseActivityMembersInjector;

    private MembersInjector<TVMainLobbyActivity> tVMainLobbyActivityMembersInjector;

    /**
     * Creates the model module with new, so callers of plus cannot supply their own; a null
     * grownups module is rejected first.
     */
    private TVGrownupsDialogFragmentComponentImpl(
        TVGrownupsDialogFragmentModule tVGrownupsDialogFragmentModule) {
      if (tVGrownupsDialogFragmentModule == null) {
        throw new NullPointerException();
      }
      this.tVGrownupsDialogFragmentModule = tVGrownupsDialogFragmentModule;
      this.tVGrownupsDialogFragmentModelModule = new TVGrownupsDialogFragmentModelModule();
      initialize(tVGrownupsDialogFragmentModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(
        final TVGrownupsDialogFragmentModule tVGrownupsDialogFragmentModule) {

      // Scoped menu item updater built from the outer clickable factory, application context and
      // auth manager; the model below depends on it.
      this.provideTveSettingsMenuItemUpdaterProvider =
          ScopedProvider.create(
              TVGrownupsDialogFragmentModule_ProvideTveSettingsMenuItemUpdaterFactory.create(
                  tVGrownupsDialogFragmentModule,
                  clickableFactoryProvider,
                  applicationContextProvider,
                  tveAuthManagerProvider));

      this.provideTVGrownupsDialogFragmentModelCallbackProvider =
          ScopedProvider.create(
              TVGrownupsDialogFragmentModule_ProvideTVGrownupsDialogFragmentModelCallbackFactory
                  .create(tVGrownupsDialogFragmentModule));

      // Scoped model built from the model module with the application context, the menu item
      // updater and the callback, so those two scoped providers are assigned first.
      this.provideTVGrownupsFragmentModelProvider =
          ScopedProvider.create(
              TVGrownupsDialogFragmentModelModule_ProvideTVGrownupsFragmentModelFactory.create(
                  tVGrownupsDialogFragmentModelModule,
                  applicationContextProvider,
                  provideTveSettingsMenuItemUpdaterProvider,
                  provideTVGrownupsDialogFragmentModelCallbackProvider));

      // Start of a chain in which each provider feeds the next: track click mapper, item click
      // mapper, click visitor, menu adapter, then view, so they must be created in this order.
      this.provideSettingsTrackClickMapperProvider =
          ScopedProvider.create(
              TVGrownupsDialogFragmentModule_ProvideSettingsTrackClickMapperFactory.create(
                  tVGrownupsDialogFragmentModule, clickableFactoryProvider));

      this.provideSettingsMenuItemClickMapperProvider =
          ScopedProvider.create(
              TVGrownupsDialogFragmentModule_ProvideSettingsMenuItemClickMapperFactory.create(
                  tVGrownupsDialogFragmentModule,
                  provideSettingsTrackClickMapperProvider,
                  clickableFactoryProvider));

      // Scoped visitor taking the shared dialog manager, click tracker, auth manager, Bundle and
      // the item click mapper above.
      this.provideSettingsMenuItemClickVisitorProvider =
          ScopedProvider.create(
              TVGrownupsDialogFragmentModule_ProvideSettingsMenuItemClickVisitorFactory.create(
                  tVGrownupsDialogFragmentModule,
                  provideNickDialogManagerProvider,
                  clickTrackerProvider,
                  tveAuthManagerProvider,
                  bundleProvider,
                  provideSettingsMenuItemClickMapperProvider));

      this.provideSettingsMenuAdapterProvider =
          ScopedProvider.create(
              TVGrownupsDialogFragmentModule_ProvideSettingsMenuAdapterFactory.create(
                  tVGrownupsDialogFragmentModule, provideSettingsMenuItemClickVisitorProvider));

      this.provideTVGrownupsFragmentViewProvider =
          ScopedProvider.create(
              TVGrownupsDialogFragmentModule_ProvideTVGrownupsFragmentViewFactory.create(
                  tVGrownupsDialogFragmentModule, provideSettingsMenuAdapterProvider));

      // Base dialog injector with a no-op supertype link; every dialog subcomponent builds one
      // like it from its own model and view plus the outer dialog manager, click tracker and
      // clickable factory.
      this.nickMainBaseDialogFragmentMembersInjector =
          NickMainBaseDialogFragment_MembersInjector.create(
              (MembersInjector) MembersInjectors.noOp(),
              provideTVGrownupsFragmentModelProvider,
              provideTVGrownupsFragmentViewProvider,
              provideNickDialogManagerProvider,
              clickTrackerProvider,
              clickableFactoryProvider);

      // Takes the scoped view provider, so the logo helper works with the same view object that
      // the base dialog injector gives the fragment.
      this.provideProviderLogoHelperProvider =
          ScopedProvider.create(
              TVGrownupsDialogFragmentModule_ProvideProviderLogoHelperFactory.create(
                  tVGrownupsDialogFragmentModule,
                  tveAuthManagerProvider,
                  provideTVGrownupsFragmentViewProvider));

      // Scoped settings reporter built from the outer data mapper and report delegate.
      this.provideSettingsReporterProvider =
          ScopedProvider.create(
              TVGrownupsDialogFragmentModule_ProvideSettingsReporterFactory.create(
                  tVGrownupsDialogFragmentModule,
                  reportingDataMapperProvider,
                  reportDelegateProvider));

      // Outer grownups link: the base dialog injector fills model, view and shared objects, and
      // five more providers add app config, auth manager, logo helper, settings reporter and sound
      // manager.
      this.tVGrownupsDialogFragmentMembersInjector =
          TVGrownupsDialogFragment_MembersInjector.create(
              (MembersInjector) nickMainBaseDialogFragmentMembersInjector,
              nickAppConfigProvider,
              tveAuthManagerProvider,
              provideProviderLogoHelperProvider,
              provideSettingsReporterProvider,
              nickSoundManagerProvider);

      this.nickBaseActivityMembersInjector =
          NickBaseActivity_MembersInjector.create(
              (MembersInjector) MembersInjectors.noOp(),
              provideMainLobbyTVActivityModelProvider,
              provideMainLobbyTVActivityViewProvider,
              nickConnectivityManagerProvider,
              connectivityEventBusProvider,
              clickTrackerProvider,
              nickSoundManagerProvider,
              clickableFactoryProvider);

      this.tVNickBaseActivityMembersInjector =
          TVNickBaseActivity_MembersInjector.create(
              (MembersInjector) nickBaseActivityMembersInjector,
              provideTVNetworkErrorHelperProvider);

      this.tVMainLobbyActivityMembersInjector =
          TVMainLobbyActivity_MembersInjector.create(
              (MembersInjector) tVNickBaseActivityMembersInjector,
              tvContentBrowseFragmentFactoryProvider,
              contentTVBrowseFragmentArgsBuilderProvider,
              tvMainActivityLauncherProvider,
              tvVideoActivityLauncherProvider,
              provideNickDialogManagerProvider,
              provideTVLoadingScreenHelperProvider,
              provideLockedContentHelperProvider,
              provideBalaNotificationsManagerProvider,
              nickImageSpecHelperProvider,
              nickCrashManagerProvider,
              provideTvMainLobbyActivityTimeTravelExtensionProvider);
    }

    /**
     * Fills the grownups dialog through its two-link chain.
     */
    @Override
    public void inject(TVGrownupsDialogFragment tVGrownupsFragment) {
      tVGrownupsDialogFragmentMembersInjector.injectMembers(tVGrownupsFragment);
    }
  }

  /**
   * Subcomponent for the support dialog, whose model is driven by a body provider built from
   * configuration.
   */
  private final class TVSupportDialogFragmentComponentImpl
      implements TVSupportDialogFragmentComponent {
    private final TVSupportDialogFragmentModule tVSupportDialogFragmentModule;

    private Provider<TVSupportBodyProvider> provideTVSupportBodyProvider;

    private Provider<TVSupportDialogFragmentModel> provideTVSupportFragmentModelProvider;

    private Provider<TVSupportDialogFragmentView> provideTVSupportFragmentViewProvider;

    private MembersInjector<NickMainBaseDialogFragment<TVSupportDialogFragmentModel,
        TVSupportDialogFragmentView, TVSupportDialogFragmentComponent>>
        nickMainBaseDialogFragmentMembersInjector;

    private Provider<SupportReporter> provideSupportReporterProvider;

    private MembersInjector<TVSupportDialogFragment> tVSupportDialogFragmentMembersInjector;

    private MembersInjector<NickBaseActivity<TVMainLobbyActivityModel, TVMainLobbyActivityView,
        TVMainLobbyActivityComponent>> nickBaseActivityMembersInjector;

    private MembersInjector<TVNickBaseActivity<TVMainLobbyActivityModel, TVMainLobbyActivityView,
        TVMainLobbyActivityComponent>> tVNickBaseActivityMembersInjector;

    private MembersInjector<TVMainLobbyActivity> tVMainLobbyActivityMembersInjector;

    private TVSupportDialogFragmentComponentImpl(
        TVSupportDialogFragmentModule tVSupportDialogFragmentModule) {
      if (tVSupportDialogFragmentModule == null) {
        throw new NullPointerException();
      }
      this.tVSupportDialogFragmentModule = tVSupportDialogFragmentModule;
      initialize(tVSupportDialogFragmentModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(
        final TVSupportDialogFragmentModule tVSupportDialogFragmentModule) {

      // Scoped body provider built from the outer app config, API config and application context;
      // the model below depends on it.
      this.provideTVSupportBodyProvider =
          ScopedProvider.create(
              TVSupportDialogFragmentModule_ProvideTVSupportBodyProviderFactory.create(
                  tVSupportDialogFragmentModule, nickAppConfigProvider, nickApiConfigProvider, applicationContextProvider));

      // Scoped model taking the body provider above, so that provider must be assigned first.
      this.provideTVSupportFragmentModelProvider =
          ScopedProvider.create(
              TVSupportDialogFragmentModule_ProvideTVSupportFragmentModelFactory.create(
                  tVSupportDialogFragmentModule, provideTVSupportBodyProvider));

      this.provideTVSupportFragmentViewProvider =
          ScopedProvider.create(
              TVSupportDialogFragmentModule_ProvideTVSupportFragmentViewFactory.create(
                  tVSupportDialogFragmentModule));

      // Base dialog injector built from this subcomponent's model and view and the outer shared
      // objects.
      this.nickMainBaseDialogFragmentMembersInjector =
          NickMainBaseDialogFragment_MembersInjector.create(
              (MembersInjector) MembersInjectors.noOp(),
              provideTVSupportFragmentModelProvider,
              provideTVSupportFragmentViewProvider,
              provideNickDialogManagerProvider,
              clickTrackerProvider,
              clickableFactoryProvider);

      // Scoped support reporter built from the outer data mapper and report delegate.
      this.provideSupportReporterProvider =
          ScopedProvider.create(
              TVSupportDialogFragmentModule_ProvideSupportReporterFactory.create(
                  tVSupportDialogFragmentModule,
                  reportingDataMapperProvider,
                  reportDelegateProvider));

      // Outer support link adding only the support reporter on top of the base dialog injector.
      this.tVSupportDialogFragmentMembersInjector =
          TVSupportDialogFragment_MembersInjector.create(
              (MembersInjector) nickMainBaseDialogFragmentMembersInjector,
              provideSupportReporterProvider);

      this.nickBaseActivityMembersInjector =
          NickBaseActivity_MembersInjector.create(
              (MembersInjector) MembersInjectors.noOp(),
              provideMainLobbyTVActivityModelProvider,
              provideMainLobbyTVActivityViewProvider,
              nickConnectivityManagerProvider,
              connectivityEventBusProvider,
              clickTrackerProvider,
              nickSoundManagerProvider,
              clickableFactoryProvider);

      this.tVNickBaseActivityMembersInjector =
          TVNickBaseActivity_MembersInjector.create(
              (MembersInjector) nickBaseActivityMembersInjector,
              provideTVNetworkErrorHelperProvider);

      this.tVMainLobbyActivityMembersInjector =
          TVMainLobbyActivity_MembersInjector.create(
              (MembersInjector) tVNickBaseActivityMembersInjector,
              tvContentBrowseFragmentFactoryProvider,
              contentTVBrowseFragmentArgsBuilderProvider,
              tvMainActivityLauncherProvider,
              tvVideoActivityLauncherProvider,
              provideNickDialogManagerProvider,
              provideTVLoadingScreenHelperProvider,
              provideLockedContentHelperProvider,
              provideBalaNotificationsManagerProvider,
              nickImageSpecHelperProvider,
              nickCrashManagerProvider,
              provideTvMainLobbyActivityTimeTravelExtensionProvider);
    }

    /**
     * Fills the support dialog through its two-link chain.
     */
    @Override
    public void inject(TVSupportDialogFragment tVSupportFragment) {
      tVSupportDialogFragmentMembersInjector.injectMembers(tVSupportFragment);
    }
  }

  /**
   * Subcomponent for the loading screen dialog; its injector chain has three links, ending in a
   * delegate for the concrete subclass.
   */
  private final class TVLoadingScreenDialogFragmentComponentImpl
      implements TVLoadingScreenDialogFragmentComponent {
    private final TVLoadingScreenDialogFragmentModule tVLoadingScreenDialogFragmentModule;

    private Provider<TVLoadingScreenDialogFragmentModel>
        provideTVLoadingScreenFragmentModelProvider;

    private Provider<TVLoadingScreenDialogFragmentView> provideTVLoadingScreenFragmentViewProvider;

    private MembersInjector<NickMainBaseDialogFragment<TVLoadingScreenDialogFragmentModel,
        TVLoadingScreenDialogFragmentView, TVLoadingScreenDialogFragmentComponent>>
        nickMainBaseDialogFragmentMembersInjector;

    private Provider<NickUserMetricsManager> provideNickUserMetricsManagerProvider;

    private MembersInjector<TVBaseLoadingScreenDialogFragment<TVLoadingScreenDialogFragmentView>>
        tVBaseLoadingScreenDialogFragmentMembersInjector;

    private MembersInjector<TVLoadingScreenDialogFragment> tVLoadingScreenDialogFragmentMembersInjector;

    private MembersInjector<NickBaseActivity<TVMainLobbyActivityModel, TVMainLobbyActivityView,
        TVMainLobbyActivityComponent>> nickBaseActivityMembersInjector;

    private MembersInjector<TVNickBaseActivity<TVMainLobbyActivityModel, TVMainLobbyActivityView,
        TVMainLobbyActivityComponent>> tVNickBaseActivityMembersInjector;

    private MembersInjector<TVMainLobbyActivity> tVMainLobbyActivityMembersInjector;

    private TVLoadingScreenDialogFragmentComponentImpl(
        TVLoadingScreenDialogFragmentModule tVLoadingScreenDialogFragmentModule) {
      if (tVLoadingScreenDialogFragmentModule == null) {
        throw new NullPointerException();
      }
      this.tVLoadingScreenDialogFragmentModule = tVLoadingScreenDialogFragmentModule;
      initialize(tVLoadingScreenDialogFragmentModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(
        final TVLoadingScreenDialogFragmentModule tVLoadingScreenDialogFragmentModule) {

      // Model and view depend on the module alone.
      this.provideTVLoadingScreenFragmentModelProvider =
          ScopedProvider.create(
              TVLoadingScreenDialogFragmentModule_ProvideTVLoadingScreenFragmentModelFactory
                  .create(tVLoadingScreenDialogFragmentModule));

      this.provideTVLoadingScreenFragmentViewProvider =
          ScopedProvider.create(
              TVLoadingScreenDialogFragmentModule_ProvideTVLoadingScreenFragmentViewFactory.create(
                  tVLoadingScreenDialogFragmentModule));

      this.nickMainBaseDialogFragmentMembersInjector =
          NickMainBaseDialogFragment_MembersInjector.create(
              (MembersInjector) MembersInjectors.noOp(),
              provideTVLoadingScreenFragmentModelProvider,
              provideTVLoadingScreenFragmentViewProvider,
              provideNickDialogManagerProvider,
              clickTrackerProvider,
              clickableFactoryProvider);

      // Scoped per subcomponent, so each plus call for a loading screen creates its own user
      // metrics manager from the app config.
      this.provideNickUserMetricsManagerProvider =
          ScopedProvider.create(
              TVLoadingScreenDialogFragmentModule_ProvideNickUserMetricsManagerFactory.create(
                  tVLoadingScreenDialogFragmentModule, nickAppConfigProvider));

      // Middle link for the generic loading screen base class, adding the handler, app config and
      // user metrics manager over the base dialog injector.
      this.tVBaseLoadingScreenDialogFragmentMembersInjector =
          TVBaseLoadingScreenDialogFragment_MembersInjector.create(
              (MembersInjector) nickMainBaseDialogFragmentMembersInjector,
              handlerProvider,
              nickAppConfigProvider,
              provideNickUserMetricsManagerProvider);

      // Delegates to the base class injector, so TVLoadingScreenDialogFragment receives exactly
      // what its base classes need and nothing specific to the subclass.
      this.tVLoadingScreenDialogFragmentMembersInjector =
          MembersInjectors.<TVLoadingScreenDialogFragment>delegatingTo(
              tVBaseLoadingScreenDialogFragmentMembersInjector);

      this.nickBaseActivityMembersInjector =
          NickBaseActivity_MembersInjector.create(
              (MembersInjector) MembersInjectors.noOp(),
              provideMainLobbyTVActivityModelProvider,
              provideMainLobbyTVActivityViewProvider,
              nickConnectivityManagerProvider,
              connectivityEventBusProvider,
              clickTrackerProvider,
              nickSoundManagerProvider,
              clickableFactoryProvider);

      this.tVNickBaseActivityMembersInjector =
          TVNickBaseActivity_MembersInjector.create(
              (MembersInjector) nickBaseActivityMembersInjector,
              provideTVNetworkErrorHelperProvider);

      this.tVMainLobbyActivityMembersInjector =
          TVMainLobbyActivity_MembersInjector.create(
              (MembersInjector) tVNickBaseActivityMembersInjector,
              tvContentBrowseFragmentFactoryProvider,
              contentTVBrowseFragmentArgsBuilderProvider,
              tvMainActivityLauncherProvider,
              tvVideoActivityLauncherProvider,
              provideNickDialogManagerProvider,
              provideTVLoadingScreenHelperProvider,
              provideLockedContentHelperProvider,
              provideBalaNotificationsManagerProvider,
              nickImageSpecHelperProvider,
              nickCrashManagerProvider,
              provideTvMainLobbyActivityTimeTravelExtensionProvider);
    }

    /**
     * Fills the loading screen through the delegate and the chain below it.
     */
    @Override
    public void inject(TVLoadingScreenDialogFragment tVLoadingScreenFragment) {
      tVLoadingScreenDialogFragmentMembersInjector.injectMembers(tVLoadingScreenFragment);
    }
  }

  /**
   * Subcomponent for the CC dialog, whose model draws on the outer API factory.
   */
  private final class TVCCDialogFragmentComponentImpl implements TVCCDialogFragmentComponent {
    private final TVCCDialogFragmentModule tVCCDialogFragmentModule;

    private Provider<TVCCDialogFragmentModel> provideTVCCFragmentModelProvider;

    private Provider<TVCCDialogFragmentView> provideTVCCFragmentViewProvider;

    private MembersInjector<NickMainBaseDialogFragment<TVCCDialogFragmentModel,
        TVCCDialogFragmentView, TVCCDialogFragmentComponent>>
        nickMainBaseDialogFragmentMembersInjector;

    private Provider<ClosedCaptioningContactReporter>
        provideClosedCaptioningContactReporterProvider;

    private MembersInjector<TVCCDialogFragment> tVCCDialogFragmentMembersInjector;

    private MembersInjector<NickBaseActivity<TVMainLobbyActivityModel, TVMainLobbyActivityView,
        TVMainLobbyActivityComponent>> nickBaseActivityMembersInjector;

    private MembersInjector<TVNickBaseActivity<TVMainLobbyActivityModel, TVMainLobbyActivityView,
        TVMainLobbyActivityComponent>> tVNickBaseActivityMembersInjector;

    private MembersInjector<TVMainLobbyActivity> tVMainLobbyActivityMembersInjector;

    private TVCCDialogFragmentComponentImpl(TVCCDialogFragmentModule tVCCDialogFragmentModule) {
      if (tVCCDialogFragmentModule == null) {
        throw new NullPointerException();
      }
      this.tVCCDialogFragmentModule = tVCCDialogFragmentModule;
      initialize(tVCCDialogFragmentModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final TVCCDialogFragmentModule tVCCDialogFragmentModule) {

      // Scoped model built from the module and the outer API factory; the view below depends on
      // the module alone.
      this.provideTVCCFragmentModelProvider =
          ScopedProvider.create(
              TVCCDialogFragmentModule_ProvideTVCCFragmentModelFactory.create(
                  tVCCDialogFragmentModule, nickApiProvider));

      this.provideTVCCFragmentViewProvider =
          ScopedProvider.create(
              TVCCDialogFragmentModule_ProvideTVCCFragmentViewFactory.create(
                  tVCCDialogFragmentModule));

      // Base dialog injector built from this subcomponent's model and view and the outer shared
      // objects.
      this.nickMainBaseDialogFragmentMembersInjector =
          NickMainBaseDialogFragment_MembersInjector.create(
              (MembersInjector) MembersInjectors.noOp(),
              provideTVCCFragmentModelProvider,
              provideTVCCFragmentViewProvider,
              provideNickDialogManagerProvider,
              clickTrackerProvider,
              clickableFactoryProvider);

      // Scoped contact reporter built from the outer data mapper and report delegate.
      this.provideClosedCaptioningContactReporterProvider =
          ScopedProvider.create(
              TVCCDialogFragmentModule_ProvideClosedCaptioningContactReporterFactory.create(
                  tVCCDialogFragmentModule,
                  reportingDataMapperProvider,
                  reportDelegateProvider));

      // Outer CC link adding only the contact reporter on top of the base dialog injector.
      this.tVCCDialogFragmentMembersInjector =
          TVCCDialogFragment_MembersInjector.create(
              (MembersInjector) nickMainBaseDialogFragmentMembersInjector,
              provideClosedCaptioningContactReporterProvider);

      this.nickBaseActivityMembersInjector =
          NickBaseActivity_MembersInjector.create(
              (MembersInjector) MembersInjectors.noOp(),
              provideMainLobbyTVActivityModelProvider,
              provideMainLobbyTVActivityViewProvider,
              nickConnectivityManagerProvider,
              connectivityEventBusProvider,
              clickTrackerProvider,
              nickSoundManagerProvider,
              clickableFactoryProvider);

      this.tVNickBaseActivityMembersInjector =
          TVNickBaseActivity_MembersInjector.create(
              (MembersInjector) nickBaseActivityMembersInjector,
              provideTVNetworkErrorHelperProvider);

      this.tVMainLobbyActivityMembersInjector =
          TVMainLobbyActivity_MembersInjector.create(
              (MembersInjector) tVNickBaseActivityMembersInjector,
              tvContentBrowseFragmentFactoryProvider,
              contentTVBrowseFragmentArgsBuilderProvider,
              tvMainActivityLauncherProvider,
              tvVideoActivityLauncherProvider,
              provideNickDialogManagerProvider,
              provideTVLoadingScreenHelperProvider,
              provideLockedContentHelperProvider,
              provideBalaNotificationsManagerProvider,
              nickImageSpecHelperProvider,
              nickCrashManagerProvider,
              provideTvMainLobbyActivityTimeTravelExtensionProvider);
    }

    /**
     * Fills the CC dialog through its two-link chain.
     */
    @Override
    public void inject(TVCCDialogFragment tVCCFragment) {
      tVCCDialogFragmentMembersInjector.injectMembers(tVCCFragment);
    }
  }

  /**
   * Subcomponent for the more episodes dialog, with a three-link chain ending in a delegate for
   * MoreEpisodesDialogFragment.
   */
  private final class TVMoreEpisodesDialogFragmentComponentImpl
      implements TVMoreEpisodesDialogFragmentComponent {
    private final TVMoreEpisodesDialogFragmentModule tVMoreEpisodesDialogFragmentModule;

    private Provider<TVMoreEpisodesDialogFragmentModel>
        provideTVMoreEpisodesDialogFragmentModelProvider;

    private Provider<TVMoreEpisodesDialogFragmentView>
        provideTVMoreEpisodesDialogFragmentViewProvider;

    private MembersInjector<NickMainBaseDialogFragment<TVMoreEpisodesDialogFragmentModel,
        TVMoreEpisodesDialogFragmentView, TVMoreEpisodesDialogFragmentComponent>>
        nickMainBaseDialogFragmentMembersInjector;

    private Provider<TVESignInFlowStartReporter> provideTveSignInFlowStartReporterProvider;

    private MembersInjector<TVBaseMoreEpisodesDialogFragment>
        tVBaseMoreEpisodesDialogFragmentMembersInjector;

    private MembersInjector<MoreEpisodesDialogFragment> moreEpisodesDialogFragmentMembersInjector;

    private MembersInjector<NickBaseActivity<TVMainLobbyActivityModel, TVMainLobbyActivityView,
        TVMainLobbyActivityComponent>> nickBaseActivityMembersInjector;

    private MembersInjector<TVNickBaseActivity<TVMainLobbyActivityModel, TVMainLobbyActivityView,
        TVMainLobbyActivityComponent>> tVNickBaseActivityMembersInjector;

    private MembersInjector<TVMainLobbyActivity> tVMainLobbyActivityMembersInjector;

    private TVMoreEpisodesDialogFragmentComponentImpl(
        TVMoreEpisodesDialogFragmentModule tVMoreEpisodesDialogFragmentModule) {
      if (tVMoreEpisodesDialogFragmentModule == null) {
        throw new NullPointerException();
      }
      this.tVMoreEpisodesDialogFragmentModule = tVMoreEpisodesDialogFragmentModule;
      initialize(tVMoreEpisodesDialogFragmentModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(
        final TVMoreEpisodesDialogFragmentModule tVMoreEpisodesDialogFragmentModule) {

      // Model and view depend on the module alone.
      this.provideTVMoreEpisodesDialogFragmentModelProvider =
          ScopedProvider.create(
              TVMoreEpisodesDialogFragmentModule_ProvideTVMoreEpisodesDialogFragmentModelFactory
                  .create(tVMoreEpisodesDialogFragmentModule));

      this.provideTVMoreEpisodesDialogFragmentViewProvider =
          ScopedProvider.create(
              TVMoreEpisodesDialogFragmentModule_ProvideTVMoreEpisodesDialogFragmentViewFactory.create(
                  tVMoreEpisodesDialogFragmentModule));

      this.nickMainBaseDialogFragmentMembersInjector =
          NickMainBaseDialogFragment_MembersInjector.create(
              (MembersInjector) MembersInjectors.noOp(),
              provideTVMoreEpisodesDialogFragmentModelProvider,
              provideTVMoreEpisodesDialogFragmentViewProvider,
              provideNickDialogManagerProvider,
              clickTrackerProvider,
              clickableFactoryProvider);

      // Scoped sign-in flow reporter built from the outer data mapper and report delegate.
      this.provideTveSignInFlowStartReporterProvider =
          ScopedProvider.create(
              TVMoreEpisodesDialogFragmentModule_ProvideTveSignInFlowStartReporterFactory.create(
                  tVMoreEpisodesDialogFragmentModule,
                  reportingDataMapperProvider,
                  reportDelegateProvider));

      // Middle link for TVBaseMoreEpisodesDialogFragment, adding the outer auth manager, handler
      // and the sign-in reporter over the base dialog injector.
      this.tVBaseMoreEpisodesDialogFragmentMembersInjector =
          TVBaseMoreEpisodesDialogFragment_MembersInjector.create(
              (MembersInjector) nickMainBaseDialogFragmentMembersInjector,
              tveAuthManagerProvider,
              handlerProvider,
              provideTveSignInFlowStartReporterProvider);

      // Delegates to the base class injector, so MoreEpisodesDialogFragment receives only what
      // TVBaseMoreEpisodesDialogFragment and its bases need.
      this.moreEpisodesDialogFragmentMembersInjector =
          MembersInjectors.<MoreEpisodesDialogFragment>delegatingTo(
              tVBaseMoreEpisodesDialogFragmentMembersInjector);

      this.nickBaseActivityMembersInjector =
          NickBaseActivity_MembersInjector.create(
              (MembersInjector) MembersInjectors.noOp(),
              provideMainLobbyTVActivityModelProvider,
              provideMainLobbyTVActivityViewProvider,
              nickConnectivityManagerProvider,
              connectivityEventBusProvider,
              clickTrackerProvider,
              nickSoundManagerProvider,
              clickableFactoryProvider);

      this.tVNickBaseActivityMembersInjector =
          TVNickBaseActivity_MembersInjector.create(
              (MembersInjector) nickBaseActivityMembersInjector,
              provideTVNetworkErrorHelperProvider);

      this.tVMainLobbyActivityMembersInjector =
          TVMainLobbyActivity_MembersInjector.create(
              (MembersInjector) tVNickBaseActivityMembersInjector,
              tvContentBrowseFragmentFactoryProvider,
              contentTVBrowseFragmentArgsBuilderProvider,
              tvMainActivityLauncherProvider,
              tvVideoActivityLauncherProvider,
              provideNickDialogManagerProvider,
              provideTVLoadingScreenHelperProvider,
              provideLockedContentHelperProvider,
              provideBalaNotificationsManagerProvider,
              nickImageSpecHelperProvider,
              nickCrashManagerProvider,
              provideTvMainLobbyActivityTimeTravelExtensionProvider);
    }

    /**
     * Fills the more episodes dialog through the delegate and the chain below it.
     */
    @Override
    public void inject(MoreEpisodesDialogFragment moreEpisodesDialogFragment) {
      moreEpisodesDialogFragmentMembersInjector.injectMembers(moreEpisodesDialogFragment);
    }
  }

  /**
   * Subcomponent for the legal dialog, drawing on both TVLegal and BaseTVLegal module factories
   * with the same module object.
   */
  private final class TVLegalDialogFragmentComponentImpl
      implements TVLegalDialogFragmentComponent {
    private final TVLegalDialogFragmentModule tVLegalDialogFragmentModule;

    private Provider<TVLegalDialogFragmentModel> provideLegalFragmentModelProvider;

    private Provider<TextViewMaxLines> provideTextViewMaxLinesProvider;

    private Provider<TVLegalTopBarItemTextSize> provideTvLegalTopBarItemTextSizeProvider;

    private Provider<TVLegalTopBarViewHolderPresenter> provideTVLegalTopBarViewHolderPresenterProvider;

    private Provider<TVLegalTopBarAdapter> provideTVLegalTopBarAdapterProvider;

    private Provider<TVLegalDialogFragmentView> provideTVLegalFragmentViewProvider;

    private MembersInjector<NickMainBaseDialogFragment<TVLegalDialogFragmentModel,
        TVLegalDialogFragmentView, TVLegalDialogFragmentComponent>>
        nickMainBaseDialogFragmentMembersInjector;

    private Provider<NickLegalManager> provideNickLegalManagerProvider;

    private Provider<TVLegalReporter> provideTVLegalReporterProvider;

    private Provider<TVLegalReportResolver> provideTVLegalReportResolverProvider;

    private Provider<TVLegalClickMapper> provideTVLegalClickMapperProvider;

    private Provider<TVLegalArticleHandler> provideTVLegalArticleHandlerProvider;

    private Provider<NickDialog> provideTrackingResetDialogProvider;

    private Provider<TrackingOptOutSwitcher> provideTrackingOptOutSwitcherProvider;

    private Provider<DisplayTrackingButtonObserver> provideDisplayTrackingButtonObserverProvider;

    private MembersInjector<TVLegalDialogFragment> tVLegalDialogFragmentMembersInjector;

    private MembersInjector<NickBaseActivity<TVMainLobbyActivityModel, TVMainLobbyActivityView,
        TVMainLobbyActivityComponent>> nickBaseActivityMembersInjector;

    private MembersInjector<TVNickBaseActivity<TVMainLobbyActivityModel, TVMainLobbyActivityView,
        TVMainLobbyActivityComponent>> tVNickBaseActivityMembersInjector;

    private MembersInjector<TVMainLobbyActivity> tVMainLobbyActivityMembersInjector;

    private TVLegalDialogFragmentComponentImpl(
        TVLegalDialogFragmentModule tVLegalDialogFragmentModule) {
      if (tVLegalDialogFragmentModule == null) {
        throw new NullPointerException();
      }
      this.tVLegalDialogFragmentModule = tVLegalDialogFragmentModule;
      initialize(tVLegalDialogFragmentModule);
    }

    /**
     * Order follows dependencies: text max lines and top bar text size before the view holder
     * presenter, then the top bar adapter, then the view; the reporter before the report resolver;
     * the legal manager before the article handler.
     */
    @SuppressWarnings("unchecked")
    private void initialize(
        final TVLegalDialogFragmentModule tVLegalDialogFragmentModule) {

      // Scoped model built from the outer API factory and application context.
      this.provideLegalFragmentModelProvider =
          ScopedProvider.create(
              TVLegalDialogFragmentModule_ProvideLegalFragmentModelFactory.create(
                  tVLegalDialogFragmentModule, nickApiProvider, applicationContextProvider));

      this.provideTextViewMaxLinesProvider =
          ScopedProvider.create(
              BaseTVLegalDialogFragmentModule_ProvideTextViewMaxLinesFactory.create(
                  tVLegalDialogFragmentModule));

      // Text size for top bar items is derived from the application context; the presenter below
      // takes both this and the max-lines provider.
      this.provideTvLegalTopBarItemTextSizeProvider =
          ScopedProvider.create(
              TVLegalDialogFragmentModule_ProvideTvLegalTopBarItemTextSizeFactory.create(
                  tVLegalDialogFragmentModule, applicationContextProvider));

      this.provideTVLegalTopBarViewHolderPresenterProvider =
          ScopedProvider.create(
              BaseTVLegalDialogFragmentModule_ProvideTVLegalTopBarViewHolderPresenterFactory
                  .create(
                      tVLegalDialogFragmentModule,
                      provideTextViewMaxLinesProvider,
                      provideTvLegalTopBarItemTextSizeProvider));

      this.provideTVLegalTopBarAdapterProvider =
          ScopedProvider.create(
              BaseTVLegalDialogFragmentModule_ProvideTVLegalTopBarAdapterFactory.create(
                  tVLegalDialogFragmentModule, provideTVLegalTopBarViewHolderPresenterProvider));

      // The view takes the scoped top bar adapter, which in turn holds the scoped presenter, so
      // one chain of these objects exists per subcomponent.
      this.provideTVLegalFragmentViewProvider =
          ScopedProvider.create(
              BaseTVLegalDialogFragmentModule_ProvideTVLegalFragmentViewFactory.create(
                  tVLegalDialogFragmentModule, provideTVLegalTopBarAdapterProvider));

      // Base dialog injector built from this subcomponent's model and view and the outer shared
      // objects.
      this.nickMainBaseDialogFragmentMembersInjector =
          NickMainBaseDialogFragment_MembersInjector.create(
              (MembersInjector) MembersInjectors.noOp(),
              provideLegalFragmentModelProvider,
              provideTVLegalFragmentViewProvider,
              provideNickDialogManagerProvider,
              clickTrackerProvider,
              clickableFactoryProvider);

      // Scoped legal manager from the module alone; the article handler and the fragment both
      // receive this one instance.
      this.provideNickLegalManagerProvider =
          ScopedProvider.create(
              BaseTVLegalDialogFragmentModule_ProvideNickLegalManagerFactory.create(
                  tVLegalDialogFragmentModule));

      this.provideTVLegalReporterProvider =
          ScopedProvider.create(
              BaseTVLegalDialogFragmentModule_ProvideTVLegalReporterFactory.create(
                  tVLegalDialogFragmentModule,
                  reportingDataMapperProvider,
                  reportDelegateProvider));

      // Report resolver built over the scoped legal reporter just above.
      this.provideTVLegalReportResolverProvider =
          ScopedProvider.create(
              TVLegalDialogFragmentModule_ProvideTVLegalReportResolverFactory.create(
                  tVLegalDialogFragmentModule, provideTVLegalReporterProvider));

      this.provideTVLegalClickMapperProvider =
          ScopedProvider.create(
              TVLegalDialogFragmentModule_ProvideTVLegalClickMapperFactory.create(
                  tVLegalDialogFragmentModule, clickableFactoryProvider));

      this.provideTVLegalArticleHandlerProvider =
          ScopedProvider.create(
              TVLegalDialogFragmentModule_ProvideTVLegalArticleHandlerFactory.create(
                  tVLegalDialogFragmentModule, provideNickLegalManagerProvider));

      // Scoped NickDialog for tracking reset, created from the module alone.
      this.provideTrackingResetDialogProvider =
          ScopedProvider.create(
              BaseTVLegalDialogFragmentModule_ProvideTrackingResetDialogFactory.create(
                  tVLegalDialogFragmentModule));

      // The switcher wraps the outer opt-out storage factory, and the fragment injector also
      // receives that storage factory directly.
      this.provideTrackingOptOutSwitcherProvider =
          ScopedProvider.create(
              BaseTVLegalDialogFragmentModule_ProvideTrackingOptOutSwitcherFactory.create(
                  tVLegalDialogFragmentModule, trackingOptOutStorageProvider));

      // Tracking button observer built from the outer API config factory.
      this.provideDisplayTrackingButtonObserverProvider =
          ScopedProvider.create(
              BaseTVLegalDialogFragmentModule_ProvideDisplayTrackingButtonObserverFactory.create(
                  tVLegalDialogFragmentModule, nickApiConfigProvider));

      // Outer legal link adding nine providers over the base dialog injector: legal manager, sound
      // manager, report resolver, click mapper, article handler, reset dialog, opt-out storage,
      // switcher and button observer.
      this.tVLegalDialogFragmentMembersInjector =
          TVLegalDialogFragment_MembersInjector.create(
              (MembersInjector) nickMainBaseDialogFragmentMembersInjector,
              provideNickLegalManagerProvider,
              nickSoundManagerProvider,
              provideTVLegalReportResolverProvider,
              provideTVLegalClickMapperProvider,
              provideTVLegalArticleHandlerProvider,
              provideTrackingResetDialogProvider,
              trackingOptOutStorageProvider,
              provideTrackingOptOutSwitcherProvider,
              provideDisplayTrackingButtonObserverProvider);

      this.nickBaseActivityMembersInjector =
          NickBaseActivity_MembersInjector.create(
              (MembersInjector) MembersInjectors.noOp(),
              provideMainLobbyTVActivityModelProvider,
              provideMainLobbyTVActivityViewProvider,
              nickConnectivityManagerProvider,
              connectivityEventBusProvider,
              clickTrackerProvider,
              nickSoundManagerProvider,
              clickableFactoryProvider);

      this.tVNickBaseActivityMembersInjector =
          TVNickBaseActivity_MembersInjector.create(
              (MembersInjector) nickBaseActivityMembersInjector,
              provideTVNetworkErrorHelperProvider);

      this.tVMainLobbyActivityMembersInjector =
          TVMainLobbyActivity_MembersInjector.create(
              (MembersInjector) tVNickBaseActivityMembersInjector,
              tvContentBrowseFragmentFactoryProvider,
              contentTVBrowseFragmentArgsBuilderProvider,
              tvMainActivityLauncherProvider,
              tvVideoActivityLauncherProvider,
              provideNickDialogManagerProvider,
              provideTVLoadingScreenHelperProvider,
              provideLockedContentHelperProvider,
              provideBalaNotificationsManagerProvider,
              nickImageSpecHelperProvider,
              nickCrashManagerProvider,
              provideTvMainLobbyActivityTimeTravelExtensionProvider);
    }

    /**
     * Fills the legal dialog through its two-link chain.
     */
    @Override
    public void inject(TVLegalDialogFragment tVLegalFragment) {
      tVLegalDialogFragmentMembersInjector.injectMembers(tVLegalFragment);
    }
  }

  /**
   * Subcomponent for the TV error dialog, with its own scoped error reporter.
   */
  private final class TVErrorDialogFragmentComponentImpl
      implements TVErrorDialogFragmentComponent {
    private final TVErrorDialogFragmentModule tVErrorDialogFragmentModule;

    private Provider<TVErrorDialogFragmentModel> provideTVErrorFragmentModelProvider;

    private Provider<TVErrorDialogFragmentView> provideTVErrorFragmentViewProvider;

    private MembersInjector<NickMainBaseDialogFragment<TVErrorDialogFragmentModel,
        TVErrorDialogFragmentView, TVErrorDialogFragmentComponent>>
        nickMainBaseDialogFragmentMembersInjector;

    private Provider<ErrorReporter> provideErrorReporterProvider;

    private MembersInjector<TVErrorDialogFragment> tVErrorDialogFragmentMembersInjector;

    private MembersInjector<NickBaseActivity<TVMainLobbyActivityModel, TVMainLobbyActivityView,
        TVMainLobbyActivityComponent>> nickBaseActivityMembersInjector;

    private MembersInjector<TVNickBaseActivity<TVMainLobbyActivityModel, TVMainLobbyActivityView,
        TVMainLobbyActivityComponent>> tVNickBaseActivityMembersInjector;

    private MembersInjector<TVMainLobbyActivity> tVMainLobbyActivityMembersInjector;

    private TVErrorDialogFragmentComponentImpl(
        TVErrorDialogFragmentModule tVErrorDialogFragmentModule) {
      if (tVErrorDialogFragmentModule == null) {
        throw new NullPointerException();
      }
      this.tVErrorDialogFragmentModule = tVErrorDialogFragmentModule;
      initialize(tVErrorDialogFragmentModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(
        final TVErrorDialogFragmentModule tVErrorDialogFragmentModule) {

      // Model and view depend on the module alone.
      this.provideTVErrorFragmentModelProvider =
          ScopedProvider.create(
              TVErrorDialogFragmentModule_ProvideTVErrorFragmentModelFactory.create(
                  tVErrorDialogFragmentModule));

      this.provideTVErrorFragmentViewProvider =
          ScopedProvider.create(
              TVErrorDialogFragmentModule_ProvideTVErrorFragmentViewFactory.create(
                  tVErrorDialogFragmentModule));

      this.nickMainBaseDialogFragmentMembersInjector =
          NickMainBaseDialogFragment_MembersInjector.create(
              (MembersInjector) MembersInjectors.noOp(),
              provideTVErrorFragmentModelProvider,
              provideTVErrorFragmentViewProvider,
              provideNickDialogManagerProvider,
              clickTrackerProvider,
              clickableFactoryProvider);

      // Scoped error reporter built from the outer data mapper, report delegate and breadcrumbs;
      // it is separate from the browse subcomponent's error reporter.
      this.provideErrorReporterProvider =
          ScopedProvider.create(
              TVErrorDialogFragmentModule_ProvideErrorReporterFactory.create(
                  tVErrorDialogFragmentModule,
                  reportingDataMapperProvider,
                  reportDelegateProvider,
                  breadcrumbsProvider));

      // Outer error link adding the error reporter and the outer sound manager over the base
      // dialog injector.
      this.tVErrorDialogFragmentMembersInjector =
          TVErrorDialogFragment_MembersInjector.create(
              (MembersInjector) nickMainBaseDialogFragmentMembersInjector,
              provideErrorReporterProvider,
              nickSoundManagerProvider);

      this.nickBaseActivityMembersInjector =
          NickBaseActivity_MembersInjector.create(
              (MembersInjector) MembersInjectors.noOp(),
              provideMainLobbyTVActivityModelProvider,
              provideMainLobbyTVActivityViewProvider,
              nickConnectivityManagerProvider,
              connectivityEventBusProvider,
              clickTrackerProvider,
              nickSoundManagerProvider,
              clickableFactoryProvider);

      this.tVNickBaseActivityMembersInjector =
          TVNickBaseActivity_MembersInjector.create(
              (MembersInjector) nickBaseActivityMembersInjector,
              provideTVNetworkErrorHelperProvider);

      this.tVMainLobbyActivityMembersInjector =
          TVMainLobbyActivity_MembersInjector.create(
              (MembersInjector) tVNickBaseActivityMembersInjector,
              tvContentBrowseFragmentFactoryProvider,
              contentTVBrowseFragmentArgsBuilderProvider,
              tvMainActivityLauncherProvider,
              tvVideoActivityLauncherProvider,
              provideNickDialogManagerProvider,
              provideTVLoadingScreenHelperProvider,
              provideLockedContentHelperProvider,
              provideBalaNotificationsManagerProvider,
              nickImageSpecHelperProvider,
              nickCrashManagerProvider,
              provideTvMainLobbyActivityTimeTravelExtensionProvider);
    }

    /**
     * Fills the error dialog through its two-link chain.
     */
    @Override
    public void inject(TVErrorDialogFragment tVErrorFragment) {
      tVErrorDialogFragmentMembersInjector.injectMembers(tVErrorFragment);
    }
  }

  /**
   * Subcomponent for the Bala notification dialog, which reuses the enclosing component's scoped
   * Bala manager.
   */
  private final class TVBalaNotificationDialogFragmentComponentImpl
      implements TVBalaNotificationDialogFragmentComponent {
    private final TVBalaNotificationDialogFragmentModule tVBalaNotificationDialogFragmentModule;

    private Provider<TVBalaNotificationDialogFragmentModel>
        provideTVBalaNotificationFragmentModelProvider;

    private Provider<TVBalaNotificationDialogFragmentView>
        provideTVBalaNotificationFragmentViewProvider;

    private MembersInjector<NickMainBaseDialogFragment<TVBalaNotificationDialogFragmentModel,
        TVBalaNotificationDialogFragmentView, TVBalaNotificationDialogFragmentComponent>>
        nickMainBaseDialogFragmentMembersInjector;

    private MembersInjector<TVBalaNotificationDialogFragment>
        tVBalaNotificationDialogFragmentMembersInjector;

    private MembersInjector<NickBaseActivity<TVMainLobbyActivityModel, TVMainLobbyActivityView,
        TVMainLobbyActivityComponent>> nickBaseActivityMembersInjector;

    private MembersInjector<TVNickBaseActivity<TVMainLobbyActivityModel, TVMainLobbyActivityView,
        TVMainLobbyActivityComponent>> tVNickBaseActivityMembersInjector;

    private MembersInjector<TVMainLobbyActivity> tVMainLobbyActivityMembersInjector;

    private TVBalaNotificationDialogFragmentComponentImpl(
        TVBalaNotificationDialogFragmentModule tVBalaNotificationDialogFragmentModule) {
      if (tVBalaNotificationDialogFragmentModule == null) {
        throw new NullPointerException();
      }
      this.tVBalaNotificationDialogFragmentModule = tVBalaNotificationDialogFragmentModule;
      initialize(tVBalaNotificationDialogFragmentModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(
        final TVBalaNotificationDialogFragmentModule tVBalaNotificationDialogFragmentModule) {

      // Model and view depend on the module alone.
      this.provideTVBalaNotificationFragmentModelProvider =
          ScopedProvider.create(
              TVBalaNotificationDialogFragmentModule_ProvideTVBalaNotificationFragmentModelFactory
                  .create(tVBalaNotificationDialogFragmentModule));

      this.provideTVBalaNotificationFragmentViewProvider =
          ScopedProvider.create(
              TVBalaNotificationDialogFragmentModule_ProvideTVBalaNotificationFragmentViewFactory
                  .create(tVBalaNotificationDialogFragmentModule));

      this.nickMainBaseDialogFragmentMembersInjector =
          NickMainBaseDialogFragment_MembersInjector.create(
              (MembersInjector) MembersInjectors.noOp(),
              provideTVBalaNotificationFragmentModelProvider,
              provideTVBalaNotificationFragmentViewProvider,
              provideNickDialogManagerProvider,
              clickTrackerProvider,
              clickableFactoryProvider);

      // Reads the outer provideBalaNotificationsManagerProvider, so this dialog receives the same
      // Bala manager instance as the activity rather than one of its own.
      this.tVBalaNotificationDialogFragmentMembersInjector =
          TVBalaNotificationDialogFragment_MembersInjector.create(
              (MembersInjector) nickMainBaseDialogFragmentMembersInjector,
              provideBalaNotificationsManagerProvider,
              nickSoundManagerProvider);

      this.nickBaseActivityMembersInjector =
          NickBaseActivity_MembersInjector.create(
              (MembersInjector) MembersInjectors.noOp(),
              provideMainLobbyTVActivityModelProvider,
              provideMainLobbyTVActivityViewProvider,
              nickConnectivityManagerProvider,
              connectivityEventBusProvider,
              clickTrackerProvider,
              nickSoundManagerProvider,
              clickableFactoryProvider);

      this.tVNickBaseActivityMembersInjector =
          TVNickBaseActivity_MembersInjector.create(
              (MembersInjector) nickBaseActivityMembersInjector,
              provideTVNetworkErrorHelperProvider);

      this.tVMainLobbyActivityMembersInjector =
          TVMainLobbyActivity_MembersInjector.create(
              (MembersInjector) tVNickBaseActivityMembersInjector,
              tvContentBrowseFragmentFactoryProvider,
              contentTVBrowseFragmentArgsBuilderProvider,
              tvMainActivityLauncherProvider,
              tvVideoActivityLauncherProvider,
              provideNickDialogManagerProvider,
              provideTVLoadingScreenHelperProvider,
              provideLockedContentHelperProvider,
              provideBalaNotificationsManagerProvider,
              nickImageSpecHelperProvider,
              nickCrashManagerProvider,
              provideTvMainLobbyActivityTimeTravelExtensionProvider);
    }

    /**
     * Fills the Bala dialog through its two-link chain.
     */
    @Override
    public void inject(TVBalaNotificationDialogFragment tVBalaNotificationFragment) {
      tVBalaNotificationDialogFragmentMembersInjector.injectMembers(tVBalaNotificationFragment);
    }
  }

  /**
   * Subcomponent for the settings article dialog; its fragment needs nothing beyond its base
   * dialog class.
   */
  private final class TVSettingsArticleDialogFragmentComponentImpl
      implements TVSettingsArticleDialogFragmentComponent {
    private final TVSettingsArticleDialogFragmentModule tVSettingsArticleDialogFragmentModule;

    private Provider<TVSettingsArticleDialogFragmentModel>
        provideTVSettingsArticleDialogFragmentModelProvider;

    private Provider<TVSettingsArticleDialogView> provideTVSettingsArticleDialogViewProvider;

    private MembersInjector<NickMainBaseDialogFragment<TVSettingsArticleDialogFragmentModel,
        TVSettingsArticleDialogView, TVSettingsArticleDialogFragmentComponent>>
        nickMainBaseDialogFragmentMembersInjector;

    private MembersInjector<TVSettingsArticleDialogFragment>
        tVSettingsArticleDialogFragmentMembersInjector;

    private MembersInjector<NickBaseActivity<TVMainLobbyActivityModel, TVMainLobbyActivityView,
        TVMainLobbyActivityComponent>> nickBaseActivityMembersInjector;

    private MembersInjector<TVNickBaseActivity<TVMainLobbyActivityModel, TVMainLobbyActivityView,
        TVMainLobbyActivityComponent>> tVNickBaseActivityMembersInjector;

    private MembersInjector<TVMainLobbyActivity> tVMainLobbyActivityMembersInjector;

    private TVSettingsArticleDialogFragmentComponentImpl(
        TVSettingsArticleDialogFragmentModule tVSettingsArticleDialogFragmentModule) {
      if (tVSettingsArticleDialogFragmentModule == null) {
        throw new NullPointerException();
      }
      this.tVSettingsArticleDialogFragmentModule = tVSettingsArticleDialogFragmentModule;
      initialize(tVSettingsArticleDialogFragmentModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(
        final TVSettingsArticleDialogFragmentModule tVSettingsArticleDialogFragmentModule) {

      // Scoped model built from the module and the outer API factory; the view below depends on
      // the module alone.
      this.provideTVSettingsArticleDialogFragmentModelProvider =
          ScopedProvider.create(
              TVSettingsArticleDialogFragmentModule_ProvideTVSettingsArticleDialogFragmentModelFactory
                  .create(tVSettingsArticleDialogFragmentModule, nickApiProvider));

      this.provideTVSettingsArticleDialogViewProvider =
          ScopedProvider.create(
              TVSettingsArticleDialogFragmentModule_ProvideTVSettingsArticleDialogViewFactory.create(
                  tVSettingsArticleDialogFragmentModule));

      this.nickMainBaseDialogFragmentMembersInjector =
          NickMainBaseDialogFragment_MembersInjector.create(
              (MembersInjector) MembersInjectors.noOp(),
              provideTVSettingsArticleDialogFragmentModelProvider,
              provideTVSettingsArticleDialogViewProvider,
              provideNickDialogManagerProvider,
              clickTrackerProvider,
              clickableFactoryProvider);

      // Delegates straight to the base dialog injector, so TVSettingsArticleDialogFragment
      // receives only the model, view, dialog manager, click tracker and clickable factory.
      this.tVSettingsArticleDialogFragmentMembersInjector =
          MembersInjectors.delegatingTo(nickMainBaseDialogFragmentMembersInjector);

      this.nickBaseActivityMembersInjector =
          NickBaseActivity_MembersInjector.create(
              (MembersInjector) MembersInjectors.noOp(),
              provideMainLobbyTVActivityModelProvider,
              provideMainLobbyTVActivityViewProvider,
              nickConnectivityManagerProvider,
              connectivityEventBusProvider,
              clickTrackerProvider,
              nickSoundManagerProvider,
              clickableFactoryProvider);

      this.tVNickBaseActivityMembersInjector =
          TVNickBaseActivity_MembersInjector.create(
              (MembersInjector) nickBaseActivityMembersInjector,
              provideTVNetworkErrorHelperProvider);

      this.tVMainLobbyActivityMembersInjector =
          TVMainLobbyActivity_MembersInjector.create(
              (MembersInjector) tVNickBaseActivityMembersInjector,
              tvContentBrowseFragmentFactoryProvider,
              contentTVBrowseFragmentArgsBuilderProvider,
              tvMainActivityLauncherProvider,
              tvVideoActivityLauncherProvider,
              provideNickDialogManagerProvider,
              provideTVLoadingScreenHelperProvider,
              provideLockedContentHelperProvider,
              provideBalaNotificationsManagerProvider,
              nickImageSpecHelperProvider,
              nickCrashManagerProvider,
              provideTvMainLobbyActivityTimeTravelExtensionProvider);
    }

    /**
     * Fills the settings article dialog through the delegate.
     */
    @Override
    public void inject(TVSettingsArticleDialogFragment tvSettingsArticleDialogFragment) {
      tVSettingsArticleDialogFragmentMembersInjector.injectMembers(tvSettingsArticleDialogFragment);
    }
  }

  /**
   * Subcomponent for the restart info dialog, adding a process proxy over the base dialog
   * injector.
   */
  private final class TVRestartAppInfoDialogFragmentComponentImpl
      implements TVRestartAppInfoDialogFragmentComponent {
    private final TVRestartAppInfoDialogFragmentModule tVRestartAppInfoDialogFragmentModule;

    private Provider<TVRestartAppInfoDialogFragmentModel> provideModelProvider;

    private Provider<TVRestartAppInfoDialogFragmentView> provideViewProvider;

    private MembersInjector<NickMainBaseDialogFragment<TVRestartAppInfoDialogFragmentModel,
        TVRestartAppInfoDialogFragmentView, TVRestartAppInfoDialogFragmentComponent>>
        nickMainBaseDialogFragmentMembersInjector;

    private Provider<RestartAppProcessProxy> provideRestartAppProcessProxyProvider;

    private MembersInjector<TVRestartAppInfoDialogFragment>
        tVRestartAppInfoDialogFragmentMembersInjector;

    private MembersInjector<NickBaseActivity<TVMainLobbyActivityModel, TVMainLobbyActivityView,
        TVMainLobbyActivityComponent>> nickBaseActivityMembersInjector;

    private MembersInjector<TVNickBaseActivity<TVMainLobbyActivityModel, TVMainLobbyActivityView,
        TVMainLobbyActivityComponent>> tVNickBaseActivityMembersInjector;

    private MembersInjector<TVMainLobbyActivity> tVMainLobbyActivityMembersInjector;

    private TVRestartAppInfoDialogFragmentComponentImpl(
        TVRestartAppInfoDialogFragmentModule tVRestartAppInfoDialogFragmentModule) {
      if (tVRestartAppInfoDialogFragmentModule == null) {
        throw new NullPointerException();
      }
      this.tVRestartAppInfoDialogFragmentModule = tVRestartAppInfoDialogFragmentModule;
      initialize(tVRestartAppInfoDialogFragmentModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(
        final TVRestartAppInfoDialogFragmentModule tVRestartAppInfoDialogFragmentModule) {

      // Model and view depend on the module alone.
      this.provideModelProvider =
          ScopedProvider.create(
              TVRestartAppInfoDialogFragmentModule_ProvideModelFactory.create(
                  tVRestartAppInfoDialogFragmentModule));

      this.provideViewProvider =
          ScopedProvider.create(
              TVRestartAppInfoDialogFragmentModule_ProvideViewFactory.create(
                  tVRestartAppInfoDialogFragmentModule));

      this.nickMainBaseDialogFragmentMembersInjector =
          NickMainBaseDialogFragment_MembersInjector.create(
              (MembersInjector) MembersInjectors.noOp(),
              provideModelProvider,
              provideViewProvider,
              provideNickDialogManagerProvider,
              clickTrackerProvider,
              clickableFactoryProvider);

      // Scoped process proxy built from the outer device info factory.
      this.provideRestartAppProcessProxyProvider =
          ScopedProvider.create(
              TVRestartAppInfoDialogFragmentModule_ProvideRestartAppProcessProxyFactory.create(
                  tVRestartAppInfoDialogFragmentModule, nickDeviceInfoProvider));

      // Outer restart link adding only the process proxy on top of the base dialog injector.
      this.tVRestartAppInfoDialogFragmentMembersInjector =
          TVRestartAppInfoDialogFragment_MembersInjector.create(
              (MembersInjector) nickMainBaseDialogFragmentMembersInjector,
              provideRestartAppProcessProxyProvider);

      this.nickBaseActivityMembersInjector =
          NickBaseActivity_MembersInjector.create(
              (MembersInjector) MembersInjectors.noOp(),
              provideMainLobbyTVActivityModelProvider,
              provideMainLobbyTVActivityViewProvider,
              nickConnectivityManagerProvider,
              connectivityEventBusProvider,
              clickTrackerProvider,
              nickSoundManagerProvider,
              clickableFactoryProvider);

      this.tVNickBaseActivityMembersInjector =
          TVNickBaseActivity_MembersInjector.create(
              (MembersInjector) nickBaseActivityMembersInjector,
              provideTVNetworkErrorHelperProvider);

      this.tVMainLobbyActivityMembersInjector =
          TVMainLobbyActivity_MembersInjector.create(
              (MembersInjector) tVNickBaseActivityMembersInjector,
              tvContentBrowseFragmentFactoryProvider,
              contentTVBrowseFragmentArgsBuilderProvider,
              tvMainActivityLauncherProvider,
              tvVideoActivityLauncherProvider,
              provideNickDialogManagerProvider,
              provideTVLoadingScreenHelperProvider,
              provideLockedContentHelperProvider,
              provideBalaNotificationsManagerProvider,
              nickImageSpecHelperProvider,
              nickCrashManagerProvider,
              provideTvMainLobbyActivityTimeTravelExtensionProvider);
    }

    /**
     * Fills the restart info dialog through its two-link chain.
     */
    @Override
    public void inject(TVRestartAppInfoDialogFragment tvRestartAppInfoDialogFragment) {
      tVRestartAppInfoDialogFragmentMembersInjector.injectMembers(tvRestartAppInfoDialogFragment);
    }
  }
}
