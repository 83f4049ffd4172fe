/*
 * Builds the application-wide object graph: for each binding it wires a Provider that calls a
 * module method, with other providers as its inputs, and exposes chosen objects through the
 * NickAppComponent accessors and an inject method for NickApplication. The Builder collects module
 * instances, creates default ones where none were given, and refuses to build without a
 * NickBaseAppModule. The constructor then runs initialize and initialize1, which assign the
 * provider fields in dependency order. Most providers are wrapped in ScopedProvider, so the first
 * get() builds the object and later calls return that same instance; a few are left bare and reach
 * their module method on every get(). Object creation is deferred until a provider is asked, not
 * done during wiring.
 */
package com.obvitro.blue.application.di;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;

import com.facebook.imagepipeline.core.ImagePipeline;
import com.obvitro.blue.application.NickAppStartupInitializer;
import com.obvitro.blue.application.NickApplication;
import com.obvitro.blue.application.NickApplication_MembersInjector;
import com.obvitro.blue.application.NickUserDataManager;
import com.obvitro.blue.application.di.location.LocationModule;
import com.obvitro.blue.application.di.location.LocationModule_ProvideLocaleCodeProviderFactory;
import com.obvitro.blue.common.deeplink.NickContentHttpDeepLinkProvider;
import com.obvitro.blue.common.time.Clock;
import com.obvitro.blue.common.time.di.TimeModule;
import com.obvitro.blue.common.time.di.TimeModule_ProvideClockFactory;
import com.obvitro.blue.config.NickAppApiConfig;
import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.media.video.AndroidPlayerContextWrapper;
import com.obvitro.blue.metrics.clicks.ClickTracker;
import com.obvitro.blue.metrics.clicks.ClickableFactory;
import com.obvitro.blue.metrics.crashes.AppStateManager;
import com.obvitro.blue.metrics.crashes.CrashStateHelperImpl;
import com.obvitro.blue.metrics.launchtime.LaunchManager;
import com.obvitro.blue.metrics.lifecycle.ReportingApplicationLifecycleObserver;
import com.obvitro.blue.metrics.personalization.DaggerNickAppComponent_PackageProxy;
import com.obvitro.blue.metrics.personalization.DeeplinkPznUseCase;
import com.obvitro.blue.metrics.personalization.EpisodesHubSelectionPznUseCase;
import com.obvitro.blue.metrics.personalization.GamesHubSelectionPznUseCase;
import com.obvitro.blue.metrics.personalization.GridPznUseCaseFactory;
import com.obvitro.blue.metrics.personalization.MainNavigationPznUseCase;
import com.obvitro.blue.metrics.personalization.PropertySelectionPznUseCase;
import com.obvitro.blue.metrics.personalization.PznDelegate;
import com.obvitro.blue.metrics.personalization.PznModule;
import com.obvitro.blue.metrics.personalization.PznModule_ProvideDeeplinkPznUseCaseFactory;
import com.obvitro.blue.metrics.personalization.PznModule_ProvideDelegateFactory;
import com.obvitro.blue.metrics.personalization.PznModule_ProvideDelegateFactoryFactory;
import com.obvitro.blue.metrics.personalization.PznModule_ProvideEpisodesHubPznUseCaseFactory;
import com.obvitro.blue.metrics.personalization.PznModule_ProvideEpisodesHubSelectionPznUseCaseFactory;
import com.obvitro.blue.metrics.personalization.PznModule_ProvideGamesHubPznUseCaseFactory;
import com.obvitro.blue.metrics.personalization.PznModule_ProvideGamesHubSelectionPznUseCaseFactory;
import com.obvitro.blue.metrics.personalization.PznModule_ProvideGridPznUseCaseFactoryFactory;
import com.obvitro.blue.metrics.personalization.PznModule_ProvideMainLobbyPznUseCaseFactory;
import com.obvitro.blue.metrics.personalization.PznModule_ProvideMainNavigationPznUseCaseFactory;
import com.obvitro.blue.metrics.personalization.PznModule_ProvidePropertySelectionUseCaseFactory;
import com.obvitro.blue.metrics.personalization.PznModule_ProvidePropertySpacePznUseCaseFactory;
import com.obvitro.blue.metrics.personalization.PznModule_ProvidePznTimerFactory;
import com.obvitro.blue.metrics.personalization.PznModule_ProvideVideoPageViewUseCaseFactory;
import com.obvitro.blue.metrics.personalization.PznModule_ProvideVideoPlaybackPznUseCaseFactory;
import com.obvitro.blue.metrics.personalization.PznModule_ProvideVideoStateUseCaseFactory;
import com.obvitro.blue.metrics.personalization.VideoPageViewPznUseCase;
import com.obvitro.blue.metrics.personalization.VideoPlaybackPznUseCase;
import com.obvitro.blue.metrics.personalization.VideoStatePznUseCase;
import com.obvitro.blue.metrics.reporting.CrashReporter;
import com.obvitro.blue.metrics.reporting.DeviceHelper;
import com.obvitro.blue.metrics.reporting.GrownupsReporter;
import com.obvitro.blue.metrics.reporting.InternetConnectionRegainedReporter;
import com.obvitro.blue.metrics.reporting.LastSessionHelper;
import com.obvitro.blue.metrics.reporting.LaunchReporter;
import com.obvitro.blue.metrics.reporting.NavIdHelper;
import com.obvitro.blue.metrics.reporting.NewRepeatHelper;
import com.obvitro.blue.metrics.reporting.PaginationHelper;
import com.obvitro.blue.metrics.reporting.PropertiesPerUserHelper;
import com.obvitro.blue.metrics.reporting.ReportingSettings;
import com.obvitro.blue.metrics.reporting.ReportingTrigger;
import com.obvitro.blue.metrics.reporting.di.TrackingModule;
import com.obvitro.blue.metrics.reporting.di.TrackingModule_ProvideEnableReportingFactory;
import com.obvitro.blue.metrics.reporting.di.TrackingModule_ProvideReportingTriggerFactory;
import com.obvitro.blue.support.UserSupportManager;
import com.obvitro.blue.support.breadcrumbs.Breadcrumbs;
import com.obvitro.blue.support.di.UserSupportModule;
import com.obvitro.blue.support.di.UserSupportModule_ProvideBreadcrumbsFactory;
import com.obvitro.blue.support.di.UserSupportModule_ProvideUserSupportManagerFactory;
import com.obvitro.blue.tve.TVEAuthManager;
import com.obvitro.blue.tve.TVEAuthStatus;
import com.obvitro.blue.tve.TVEInitializer;
import com.obvitro.blue.ui.common.utils.NickApiAsyncCallsHelperFactory;
import com.obvitro.blue.ui.common.utils.UIContentHelper;
import com.obvitro.blue.ui.common.utils.ViewSettings;
import com.obvitro.blue.ui.common.views.tracking.TrackingOptOutStorage;
import com.obvitro.blue.ui.tv.browse.fragments.ContentBrowseFragmentArgsProvider;
import com.obvitro.blue.ui.tv.browse.fragments.TVContentBrowseFragmentArgs;
import com.obvitro.blue.ui.tv.browse.fragments.TVContentBrowseFragmentFactory;
import com.obvitro.blue.ui.tv.mainlobby.activities.TVMainLobbyActivity;
import com.obvitro.blue.ui.tv.video.activities.TVVideoActivity;
import com.obvitro.olmec.ab.ABTestManager;
import com.obvitro.olmec.async.interfaces.NickExecutorService;
import com.obvitro.olmec.common.distribution.NewRelicProxy;
import com.obvitro.olmec.common.distribution.NewRelicWrapper;
import com.obvitro.olmec.common.distribution.NickCrashManager;
import com.obvitro.olmec.common.rx.SchedulersWrapper;
import com.obvitro.olmec.common.support.NickSharedPrefManager;
import com.obvitro.olmec.device.NickDeviceInfo;
import com.obvitro.olmec.device.lowstorage.LowStorageNotificationsModule;
import com.obvitro.olmec.http.ApiKeyInterceptor;
import com.obvitro.olmec.http.InternetConnectionStatus;
import com.obvitro.olmec.http.NickConnectivityManager;
import com.obvitro.olmec.media.flump.managing.FlumpAnimationBundle;
import com.obvitro.olmec.media.flump.managing.FlumpAnimationCache;
import com.obvitro.olmec.media.flump.managing.FlumpAvailableAnimationsManager;
import com.obvitro.olmec.media.flump.managing.FlumpConfiguration;
import com.obvitro.olmec.media.flump.managing.FlumpDataManager;
import com.obvitro.olmec.media.sound.NickMediaPlayerFactory;
import com.obvitro.olmec.media.sound.NickSoundConfig;
import com.obvitro.olmec.media.sound.NickSoundFader;
import com.obvitro.olmec.media.sound.NickSoundManager;
import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;
import com.obvitro.olmec.rest.NickApi;
import com.obvitro.olmec.rest.UriParametersSticker;
import com.obvitro.olmec.rest.http.NickApiRetryPolicy;
import com.obvitro.olmec.rest.http.location.LocaleCodeProvider;
import com.obvitro.olmec.rest.http.location.cache.LocaleCodeCache;
import com.obvitro.olmec.rest.timetravel.NickApiTimeTravelDataRepo;
import com.obvitro.olmec.rest.utils.NickImageAspectRatioResolver;
import com.obvitro.olmec.rest.utils.NickImageSpecHelper;
import com.obvitro.olmec.ui.dialogs.fragments.NickDialogFragmentFactory;
import com.obvitro.olmec.ui.utils.BitmapUtils;
import com.obvitro.olmec.ui.utils.ViewUtils;
import com.squareup.okhttp.OkHttpClient;
import com.quadafen.android.freewheel.impl.FreewheelPlugin;
import com.quadafen.android.player.AndroidPlayerContext;
import com.quadafen.android.player.controls.MediaControlsPlugin;
import com.quadafen.android.player.plugin.captions.CaptionsPlugin;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

import javax.inject.Provider;

/**
 * Every accessor below simply calls get() on one provider field, so whether callers share an
 * instance depends only on whether that field was wrapped in ScopedProvider during initialization.
 */
public final class DaggerNickAppComponent implements NickAppComponent {
  /**
   * Each provider field is assigned once, in initialize or initialize1, and then only read; a
   * field read before its assignment would still be null and would be captured as null by any
   * factory that takes it.
   */
  private Provider<Context> provideApplicationContextProvider;
  private Provider<NickDeviceInfo> provideNickDeviceInfoProvider;
  private Provider<NickSharedPrefManager> provideNickSharedPrefManagerProvider;
  private Provider<NickAppConfig> provideNickAppConfigProvider;
  private Provider<NickAppApiConfig> provideNickApiConfigProvider;
  private Provider<NickExecutorService> provideNickExecutorServiceProvider;
  private Provider<LocaleCodeProvider> provideLocaleCodeProvider;
  private Provider<ConnectivityManager> provideConnectivityManagerProvider;
  /**
   * This event bus is handed to the connection-status change notifier and is also exposed through
   * connectivityEventBus(), so both reach the same cached bus instance.
   */
  private Provider<EventBus> provideNickConnectivityEventBusProvider;
  /**
   * Built from the connectivity event bus and then passed into the NickConnectivityManager
   * provider, linking network-state changes to the bus.
   */
  private Provider<InternetConnectionStatus.ChangeNotifier>
      provideInternetConnectionStatusChangeNotifierProvider;
  private Provider<NickConnectivityManager> provideNickConnectivityManagerProvider;
  private Provider<NickApiRetryPolicy> provideNickApiRetryPolicyProvider;
  private Provider<NickApi> provideNickApiProvider;
  private Provider<TVEAuthManager> provideTVEAuthManagerProvider;
  private Provider<NewRelicProxy> provideNewRelicProxyProvider;
  private Provider<NewRelicWrapper> provideNewRelicWrapperProvider;
  private Provider<NickCrashManager> provideNickCrashManagerProvider;
  /**
   * The field name and the factory that fills it differ from the type it provides; it carries
   * ReportingSettings derived from NickAppConfig by TrackingModule.
   */
  private Provider<ReportingSettings> provideEnableReportingProvider;
  private Provider<ReportDelegate> provideReportDelegateProvider;
  private Provider<AndroidPlayerContextWrapper> provideAndroidPlayerContextWrapperProvider;
  private Provider<AndroidPlayerContext> provideAndroidPlayerContextProvider;
  private Provider<FlumpAnimationCache> provideFlumpAnimationCacheProvider;
  private Provider<FlumpAnimationBundle> provideFlumpAnimationBundleProvider;
  private Provider<ApiKeyInterceptor> provideApiKeyInterceptorProvider;
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  private Provider<NickApiTimeTravelDataRepo> provideTimeTravelDataRepoProvider;
  private Provider<FlumpDataManager> provideFlumpDataManagerProvider;
  private Provider<FlumpAvailableAnimationsManager> provideFlumpAvailableAnimationsManagerProvider;
  private Provider<FlumpConfiguration> provideFlumpConfigurationProvider;
  private Provider<ReportingApplicationLifecycleObserver> provideApplicationLifecycleObserverProvider;
  private Provider<PznDelegate> provideDelegateProvider;
  private Provider<PropertiesPerUserHelper> providePropertiesPerUserHelperProvider;
  private Provider<LastSessionHelper> provideLastSessionHelperProvider;
  private Provider<NewRepeatHelper> provideNewRepeatHelperProvider;
  private Provider<NavIdHelper> provideNavIdHelperProvider;
  private Provider<CrashStateHelperImpl> provideCrashStateHelperImplProvider;
  private Provider<DeviceHelper> provideDeviceHelperProvider;
  private Provider<ReportingDataMapper> provideReportingDataMapperProvider;
  private Provider<CrashReporter> provideCrashReporterProvider;
  private Provider<AppStateManager> provideAppStateManagerProvider;
  private Provider<NickApplication> provideNickApplicationProvider;
  private Provider<Handler> provideHandlerProvider;
  private Provider<TVEInitializer> provideTVEInitializerProvider;
  private Provider<TVEAuthStatus> provideTVEAuthStatusProvider;
  private Provider<ReportingTrigger> provideReportingTriggerProvider;
  /**
   * Filled from ABTestModule, which the Builder always creates with its no-arg constructor because
   * there is no setter for it.
   */
  private Provider<ABTestManager<Object>> providesAbTestManagerProvider;
  private Provider<SchedulersWrapper> provideSchedulersWrapperProvider;
  private Provider<NickAppStartupInitializer> provideNickAppStartupInitializerProvider;
  /**
   * Not a Provider: it writes fields into an existing NickApplication when inject is called,
   * pulling each value from the providers it was created with.
   */
  private MembersInjector<NickApplication> nickApplicationMembersInjector;
  private Provider<NickApiAsyncCallsHelperFactory> provideNickApiAsyncCallsHelperFactoryProvider;
  private Provider<NickUserDataManager> provideNickUserDataManagerProvider;
  private Provider<NickDialogFragmentFactory> provideNickDialogFragmentFactoryProvider;
  private Provider<NickImageAspectRatioResolver> provideNickImageAspectRatioResolverProvider;
  private Provider<NickSoundConfig> provideSoundConfigProvider;
  private Provider<AudioManager> provideAudioManagerProvider;
  private Provider<NickSoundFader> provideSoundFaderProvider;
  private Provider<NickMediaPlayerFactory> provideNickMediaPlayerFactoryProvider;
  private Provider<NickSoundManager> provideSoundManagerProvider;
  /**
   * Calendar, Intent and Bundle are provided without ScopedProvider, so every get() goes back to
   * the module method instead of a cached object.
   */
  private Provider<Calendar> provideCalendarProvider;
  private Provider<Intent> provideIntentProvider;
  private Provider<Bundle> provideBundleProvider;
  private Provider<MediaControlsPlugin> provideMediaControlsPluginProvider;
  private Provider<CaptionsPlugin> provideCaptionsPluginProvider;
  private Provider<FreewheelPlugin> provideFreewheelPluginProvider;
  private Provider<ContentResolver> provideContentResolverProvider;
  private Provider<ViewUtils> provideViewUtilsProvider;
  private Provider<BitmapUtils> provideBitmapUtilsProvider;
  private Provider<ImagePipeline> provideImagePipelineProvider;
  private Provider<ClickTracker> provideClickTrackerProvider;
  private Provider<GrownupsReporter> provideGrownupsReporterProvider;
  private Provider<PaginationHelper> providePaginationHelperProvider;
  private Provider<LowStorageNotificationsModule> provideLowStorageNotificationsModuleProvider;
  private Provider<LocalBroadcastManager> provideLocalBroadcastManagerProvider;
  private Provider<ClickableFactory> provideClickableFactoryProvider;
  private Provider<ViewSettings> provideViewSettingsProvider;
  private Provider<NickContentHttpDeepLinkProvider> provideNickContentHttpDeepLinkProvider;
  private Provider<GridPznUseCaseFactory> provideGridPznUseCaseFactoryProvider;
  private Provider<DeeplinkPznUseCase> provideDeeplinkPznUseCaseProvider;
  private Provider<PropertySelectionPznUseCase> providePropertySelectionUseCaseProvider;
  private Provider<GamesHubSelectionPznUseCase> provideGamesHubSelectionPznUseCaseProvider;
  private Provider<EpisodesHubSelectionPznUseCase> provideEpisodesHubSelectionPznUseCaseProvider;
  private Provider<MainNavigationPznUseCase> provideMainNavigationPznUseCaseProvider;
  private Provider<VideoPageViewPznUseCase> provideVideoPageViewUseCaseProvider;
  private Provider<VideoStatePznUseCase> provideVideoStateUseCaseProvider;
  private Provider<VideoPlaybackPznUseCase> provideVideoPlaybackPznUseCaseProvider;
  private Provider<LaunchReporter> provideLaunchTimeReporterProvider;
  private Provider<LaunchManager> provideLaunchManagerProvider;
  private Provider<UriParametersSticker> provideUriParametersStickerProvider;
  private Provider<TrackingOptOutStorage> provideOptOutStorageProvider;
  private Provider<UIContentHelper> provideUiContentHelperProvider;
  private Provider<NickImageSpecHelper> provideNickImageSpecHelperProvider;
  private Provider<LocaleCodeCache> provideCountryCodeSharedPrefCacheProvider;
  private Provider<InternetConnectionRegainedReporter>
      provideInternetConnectionRegainedReporterProvider;
  private Provider<UserSupportManager> provideUserSupportManagerProvider;
  private Provider<Breadcrumbs> provideBreadcrumbsProvider;
  private Provider<Clock> provideClockProvider;
  private Provider<TVVideoActivity.Launcher> provideTVVideoActivityLauncherProvider;
  private Provider<TVMainLobbyActivity.Launcher> provideTVMainActivityLauncherProvider;
  private Provider<ContentBrowseFragmentArgsProvider>
      provideContentBrowseFragmentArgsProvider;
  private Provider<TVContentBrowseFragmentFactory> provideTVContentBrowseFragmentFactoryProvider;
  private Provider<TVContentBrowseFragmentArgs.Builder>
      provideTVContentBrowseFragmentArgsBuilderProvider;
  /**
   * Created when the field is initialized, before the constructor body runs, so initialize can
   * assign its provider fields without a null check; it keeps six of the personalization providers
   * outside this class's own fields.
   */
  private final DaggerNickAppComponent_PackageProxy
      com_obvitro_blue_metrics_personalization_Proxy =
          new DaggerNickAppComponent_PackageProxy();

  /**
   * Private so that instances come only from Builder.build(), which has already filled or
   * defaulted every module field that initialize reads.
   */
  private DaggerNickAppComponent(Builder builder) {
    // This check runs only when Java assertions are enabled; otherwise a null builder would fail
    // on the first module field access in initialize.
    assert builder != null;
    // initialize must run before initialize1, because initialize1 reads providers such as the
    // application context, shared-preferences manager, reporting mapper and report delegate that
    // initialize assigns.
    initialize(builder);
    initialize1(builder);
  }

  /**
   * Entry point for creating the component; the Builder constructor is private, so this is the
   * only way to obtain one.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns providers in an order where every provider is created after all providers it takes as
   * arguments, since each factory captures the field value at creation time, not the field itself.
   * Example: moving the NickAppConfig block above the shared-preferences block would pass null
   * into its factory and fail the first time a NickAppConfig is requested.
   */
  private void initialize(final Builder builder) {

    // The application context comes first because many later providers, from shared preferences to
    // sound and view utilities, take it as an input.
    this.provideApplicationContextProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideApplicationContextFactory.create(
                builder.nickBaseAppModule));

    this.provideNickDeviceInfoProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideNickDeviceInfoFactory.create(
                builder.nickBaseAppModule));

    // Scoped, so every consumer of NickSharedPrefManager in this graph (app config, time-travel
    // repo, session and crash helpers, user data, breadcrumbs and others) receives one shared
    // instance.
    this.provideNickSharedPrefManagerProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideNickSharedPrefManagerFactory.create(
                builder.nickBaseAppModule, provideApplicationContextProvider));

    // Depends on the context, device-info and shared-preferences providers, which must therefore
    // be assigned above; many later bindings, including the API config, crash manager and sound
    // config, read from this one.
    this.provideNickAppConfigProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideNickAppConfigFactory.create(
                builder.nickBaseAppModule,
                provideApplicationContextProvider,
                provideNickDeviceInfoProvider,
                provideNickSharedPrefManagerProvider));

    this.provideNickApiConfigProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideNickApiConfigFactory.create(
                builder.nickBaseAppModule, provideNickAppConfigProvider));

    this.provideNickExecutorServiceProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideNickExecutorServiceFactory.create(
                builder.nickBaseAppModule));

    // Comes from LocationModule, not NickBaseAppModule; the Builder has no setter for that module,
    // so it is always a default-constructed one.
    this.provideLocaleCodeProvider =
        ScopedProvider.create(
            LocationModule_ProvideLocaleCodeProviderFactory.create(
                builder.locationModule));

    this.provideConnectivityManagerProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideConnectivityManagerFactory.create(
                builder.nickBaseAppModule, provideApplicationContextProvider));

    this.provideNickConnectivityEventBusProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideNickConnectivityEventBusFactory.create(
                builder.nickBaseAppModule));

    this.provideInternetConnectionStatusChangeNotifierProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideInternetConnectionStatusChangeNotifierFactory.create(
                builder.nickBaseAppModule, provideNickConnectivityEventBusProvider));

    // Combines the context, the platform ConnectivityManager and the change notifier; the API
    // retry policy and the Flump data manager both depend on this single instance.
    this.provideNickConnectivityManagerProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideNickConnectivityManagerFactory.create(
                builder.nickBaseAppModule,
                provideApplicationContextProvider,
                provideConnectivityManagerProvider,
                provideInternetConnectionStatusChangeNotifierProvider));

    this.provideNickApiRetryPolicyProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideNickApiRetryPolicyFactory.create(
                builder.nickBaseAppModule, provideNickConnectivityManagerProvider));

    // Seven providers feed the API client; on the first nickApi() call each of them is asked in
    // turn, so for example the API config first builds NickAppConfig, which in turn builds the
    // context, device info and shared preferences, and every one of those is then cached for later
    // users.
    this.provideNickApiProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideNickApiFactory.create(
                builder.nickBaseAppModule,
                provideNickApiConfigProvider,
                provideNickExecutorServiceProvider,
                provideApplicationContextProvider,
                provideNickAppConfigProvider,
                provideNickSharedPrefManagerProvider,
                provideLocaleCodeProvider,
                provideNickApiRetryPolicyProvider));

    // Takes no other providers, so it can be built at any point; the player context wrapper, TVE
    // initializer and TVE auth status all use this shared manager.
    this.provideTVEAuthManagerProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideTVEAuthManagerFactory.create(builder.nickBaseAppModule));

    this.provideNewRelicProxyProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideNewRelicProxyFactory.create(builder.nickBaseAppModule));

    this.provideNewRelicWrapperProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideNewRelicWrapperFactory.create(
                builder.nickBaseAppModule, provideNewRelicProxyProvider));

    this.provideNickCrashManagerProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideNickCrashManagerFactory.create(
                builder.nickBaseAppModule, provideNickAppConfigProvider, provideNewRelicWrapperProvider));

    // Reporting settings are derived from app config through TrackingModule and feed the report
    // delegate, so app config must be assigned before this line.
    this.provideEnableReportingProvider =
        ScopedProvider.create(
            TrackingModule_ProvideEnableReportingFactory.create(
                builder.trackingModule, provideNickAppConfigProvider));

    // The report delegate joins the crash manager with the reporting settings; crash, launch-time,
    // grownups and connection-regained reporters all send through this one delegate.
    this.provideReportDelegateProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideReportDelegateFactory.create(
                builder.nickBaseAppModule, provideNickCrashManagerProvider, provideEnableReportingProvider));

    // The player context wrapper needs app config, the TVE auth manager and the report delegate;
    // the player context and the three player plugins below are all derived from it.
    this.provideAndroidPlayerContextWrapperProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideAndroidPlayerContextWrapperFactory.create(
                builder.nickBaseAppModule,
                provideNickAppConfigProvider,
                provideTVEAuthManagerProvider,
                provideReportDelegateProvider));

    // AndroidPlayerContext is obtained from the wrapper rather than built directly, so both refer
    // to one underlying set-up.
    this.provideAndroidPlayerContextProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideAndroidPlayerContextFactory.create(
                builder.nickBaseAppModule, provideAndroidPlayerContextWrapperProvider));

    this.provideFlumpAnimationCacheProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideFlumpAnimationCacheFactory.create(
                builder.nickBaseAppModule, provideApplicationContextProvider));

    this.provideFlumpAnimationBundleProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideFlumpAnimationBundleFactory.create(
                builder.nickBaseAppModule,
                provideApplicationContextProvider,
                provideFlumpAnimationCacheProvider));

    // The API-key interceptor uses the locale provider and API config; it is the only input to the
    // OkHttp client below, which the Flump data manager then uses for downloads.
    this.provideApiKeyInterceptorProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideApiKeyInterceptorFactory.create(
                builder.nickBaseAppModule, provideLocaleCodeProvider, provideNickApiConfigProvider));

    this.provideOkHttpClientProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideOkHttpClientFactory.create(
                builder.nickBaseAppModule, provideApiKeyInterceptorProvider));

    // Not wrapped in ScopedProvider, so each get() calls the module method again; only the Flump
    // data manager takes it here.
    this.provideTimeTravelDataRepoProvider =
        NickBaseAppModule_ProvideTimeTravelDataRepoFactory.create(
            builder.nickBaseAppModule, provideNickSharedPrefManagerProvider);

    // Six providers feed the Flump data manager, which in turn feeds the available-animations
    // manager; all its inputs are assigned above.
    this.provideFlumpDataManagerProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideFlumpDataManagerFactory.create(
                builder.nickBaseAppModule,
                provideNickExecutorServiceProvider,
                provideFlumpAnimationCacheProvider,
                provideFlumpAnimationBundleProvider,
                provideOkHttpClientProvider,
                provideNickConnectivityManagerProvider,
                provideTimeTravelDataRepoProvider));

    this.provideFlumpAvailableAnimationsManagerProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideFlumpAvailableAnimationsManagerFactory.create(
                builder.nickBaseAppModule, provideFlumpDataManagerProvider));

    this.provideFlumpConfigurationProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideFlumpConfigurationFactory.create(
                builder.nickBaseAppModule, provideNickAppConfigProvider));

    this.provideApplicationLifecycleObserverProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideApplicationLifecycleObserverFactory.create(
                builder.nickBaseAppModule, provideNickSharedPrefManagerProvider));

    // Stored on the package proxy rather than on this class; the delegate provider on the next
    // statement reads it back from there.
    this.com_obvitro_blue_metrics_personalization_Proxy.provideDelegateFactoryProvider =
        ScopedProvider.create(
            PznModule_ProvideDelegateFactoryFactory.create(
                builder.pznModule, provideNickAppConfigProvider));

    // The PznDelegate is shared by the property, games-hub and episodes-hub selection use cases
    // and by the video page-view and video-state use cases created later.
    this.provideDelegateProvider =
        ScopedProvider.create(
            PznModule_ProvideDelegateFactory.create(
                builder.pznModule, com_obvitro_blue_metrics_personalization_Proxy.provideDelegateFactoryProvider));

    this.providePropertiesPerUserHelperProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvidePropertiesPerUserHelperFactory.create(
                builder.nickBaseAppModule));

    this.provideLastSessionHelperProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideLastSessionHelperFactory.create(
                builder.nickBaseAppModule,
                provideApplicationLifecycleObserverProvider,
                provideNickSharedPrefManagerProvider));

    this.provideNewRepeatHelperProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideNewRepeatHelperFactory.create(
                builder.nickBaseAppModule, provideNickSharedPrefManagerProvider));

    this.provideNavIdHelperProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideNavIdHelperFactory.create(
                builder.nickBaseAppModule, provideNickAppConfigProvider));

    this.provideCrashStateHelperImplProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideCrashStateHelperImplFactory.create(
                builder.nickBaseAppModule, provideNickSharedPrefManagerProvider));

    // This factory receives no module instance, only the context provider, unlike the other
    // NickBaseAppModule bindings around it.
    this.provideDeviceHelperProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideDeviceHelperFactory.create(
                provideApplicationContextProvider));

    // The reporting data mapper gathers six helpers; the crash, grownups, launch-time and
    // connection-regained reporters each take this same mapper.
    this.provideReportingDataMapperProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideReportingDataMapperFactory.create(
                builder.nickBaseAppModule,
                providePropertiesPerUserHelperProvider,
                provideLastSessionHelperProvider,
                provideNewRepeatHelperProvider,
                provideNavIdHelperProvider,
                provideCrashStateHelperImplProvider,
                provideDeviceHelperProvider));

    this.provideCrashReporterProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideCrashReporterFactory.create(
                builder.nickBaseAppModule, provideReportingDataMapperProvider, provideReportDelegateProvider));

    this.provideAppStateManagerProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideAppStateManagerFactory.create(
                builder.nickBaseAppModule, provideCrashReporterProvider, provideCrashStateHelperImplProvider));

    // Provides the NickApplication held by the base module, which the TVE initializer below
    // receives.
    this.provideNickApplicationProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideNickApplicationFactory.create(builder.nickBaseAppModule));

    this.provideHandlerProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideHandlerFactory.create(builder.nickBaseAppModule));

    // Needs six earlier providers, including the application, handler and locale provider, so it
    // is placed after all of them.
    this.provideTVEInitializerProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideTVEInitializerFactory.create(
                builder.nickBaseAppModule,
                provideTVEAuthManagerProvider,
                provideNickApplicationProvider,
                provideNickApiConfigProvider,
                provideHandlerProvider,
                provideNickAppConfigProvider,
                provideLocaleCodeProvider));

    this.provideTVEAuthStatusProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideTVEAuthStatusFactory.create(
                builder.nickBaseAppModule, provideTVEAuthManagerProvider));

    // Built from TrackingModule with no other inputs; NickApplication receives it through the
    // member injector below.
    this.provideReportingTriggerProvider =
        ScopedProvider.create(
            TrackingModule_ProvideReportingTriggerFactory.create(builder.trackingModule));

    // The A/B test manager is shared by the application injector and the launch manager.
    this.providesAbTestManagerProvider =
        ScopedProvider.create(ABTestModule_ProvidesAbTestManagerFactory.create(builder.aBTestModule));

    this.provideSchedulersWrapperProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideSchedulersWrapperFactory.create(builder.nickBaseAppModule));

    this.provideNickAppStartupInitializerProvider =
        ScopedProvider.create(
            NickAppModule_ProvideNickAppStartupInitializerFactory.create(builder.nickAppModule));

    // Arguments are matched by position to the injected members of NickApplication, so adding or
    // reordering an injected member means changing this list in step; the no-op injector means no
    // supertype members are filled.
    this.nickApplicationMembersInjector =
        NickApplication_MembersInjector.create(MembersInjectors.noOp(), provideNickApiProvider, provideNickAppConfigProvider, provideAndroidPlayerContextProvider, provideTVEAuthManagerProvider, provideFlumpDataManagerProvider, provideFlumpAvailableAnimationsManagerProvider, provideFlumpConfigurationProvider, provideNickConnectivityManagerProvider, provideApplicationLifecycleObserverProvider, provideNickCrashManagerProvider, provideDelegateProvider, provideNickSharedPrefManagerProvider, provideAppStateManagerProvider, provideLocaleCodeProvider, provideTVEInitializerProvider, provideReportDelegateProvider, provideTVEAuthStatusProvider, provideReportingTriggerProvider, providesAbTestManagerProvider, provideSchedulersWrapperProvider, provideNickAppStartupInitializerProvider);

    // Depends on the API client and app config, so it reuses the one NickApi instance already
    // wired above.
    this.provideNickApiAsyncCallsHelperFactoryProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideNickApiAsyncCallsHelperFactoryFactory.create(
                builder.nickBaseAppModule, provideNickApiProvider, provideNickAppConfigProvider));

    this.provideNickUserDataManagerProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideNickUserDataManagerFactory.create(
                builder.nickBaseAppModule, provideNickSharedPrefManagerProvider));

    this.provideNickDialogFragmentFactoryProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideNickDialogFragmentFactoryFactory.create(builder.nickBaseAppModule));

    this.provideNickImageAspectRatioResolverProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideNickImageAspectRatioResolverFactory.create(
                builder.nickBaseAppModule));

    this.provideSoundConfigProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideSoundConfigFactory.create(
                builder.nickBaseAppModule, provideNickAppConfigProvider));

    this.provideAudioManagerProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideAudioManagerFactory.create(
                builder.nickBaseAppModule, provideApplicationContextProvider));

    // The sound fader uses the schedulers wrapper, which must therefore be assigned before it; the
    // sound manager below combines fader, audio manager, sound config and media-player factory.
    this.provideSoundFaderProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideSoundFaderFactory.create(
                builder.nickBaseAppModule, provideSchedulersWrapperProvider));

    this.provideNickMediaPlayerFactoryProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideNickMediaPlayerFactoryFactory.create(
                builder.nickBaseAppModule));

    // The first nickSoundManager() call builds the context, sound config, audio manager, fader and
    // media-player factory if they do not exist yet, then caches the manager.
    this.provideSoundManagerProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideSoundManagerFactory.create(
                builder.nickBaseAppModule,
                provideApplicationContextProvider,
                provideSoundConfigProvider,
                provideAudioManagerProvider,
                provideSoundFaderProvider,
                provideNickMediaPlayerFactoryProvider));

    // These three bindings and several below are created without ScopedProvider, so callers of
    // bundle() and the others get whatever the module method returns on each call.
    this.provideCalendarProvider =
        NickBaseAppModule_ProvideCalendarFactory.create(builder.nickBaseAppModule);

    this.provideIntentProvider =
        NickBaseAppModule_ProvideIntentFactory.create(builder.nickBaseAppModule);

    this.provideBundleProvider =
        NickBaseAppModule_ProvideBundleFactory.create(builder.nickBaseAppModule);

    // The media controls, captions and Freewheel plugins are each built from the same cached
    // player context wrapper.
    this.provideMediaControlsPluginProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideMediaControlsPluginFactory.create(
                builder.nickBaseAppModule, provideAndroidPlayerContextWrapperProvider));

    this.provideCaptionsPluginProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideCaptionsPluginFactory.create(
                builder.nickBaseAppModule, provideAndroidPlayerContextWrapperProvider));

    this.provideFreewheelPluginProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideFreewheelPluginFactory.create(
                builder.nickBaseAppModule, provideAndroidPlayerContextWrapperProvider));

    this.provideContentResolverProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideContentResolverFactory.create(builder.nickBaseAppModule));

    this.provideViewUtilsProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideViewUtilsFactory.create(
                builder.nickBaseAppModule, provideApplicationContextProvider));

    this.provideBitmapUtilsProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideBitmapUtilsFactory.create(builder.nickBaseAppModule));

    this.provideImagePipelineProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideImagePipelineFactory.create(builder.nickBaseAppModule));

    // Not scoped, so each clickTracker() call asks the module for a tracker, passing the shared
    // navigation-id helper.
    this.provideClickTrackerProvider =
        NickBaseAppModule_ProvideClickTrackerFactory.create(
            builder.nickBaseAppModule, provideNavIdHelperProvider);

    this.provideGrownupsReporterProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideGrownupsReporterFactory.create(
                builder.nickBaseAppModule,
                provideReportingDataMapperProvider,
                provideReportDelegateProvider));

    // Unscoped as well; paginationHelper() reaches the module method on every call.
    this.providePaginationHelperProvider =
        NickBaseAppModule_ProvidePaginationHelperFactory.create(builder.nickBaseAppModule);

    this.provideLowStorageNotificationsModuleProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideLowStorageNotificationsModuleFactory.create(
                builder.nickBaseAppModule,
                provideNickDeviceInfoProvider,
                provideNickSharedPrefManagerProvider));

    this.provideLocalBroadcastManagerProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideLocalBroadcastManagerFactory.create(
                builder.nickBaseAppModule, provideApplicationContextProvider));

    this.provideClickableFactoryProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideClickableFactoryFactory.create(builder.nickBaseAppModule));

    this.provideViewSettingsProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideViewSettingsFactory.create(builder.nickBaseAppModule));

    this.provideNickContentHttpDeepLinkProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideNickContentHttpDeepLinkProviderFactory.create(
                builder.nickBaseAppModule, provideApplicationContextProvider));

    // The four grid use cases below are kept on the proxy and all take the deep-link provider,
    // which must be assigned just above.
    this.com_obvitro_blue_metrics_personalization_Proxy.provideMainLobbyPznUseCaseProvider =
        ScopedProvider.create(
            PznModule_ProvideMainLobbyPznUseCaseFactory.create(
                builder.pznModule, provideNickContentHttpDeepLinkProvider));

    this.com_obvitro_blue_metrics_personalization_Proxy.provideGamesHubPznUseCaseProvider =
        ScopedProvider.create(
            PznModule_ProvideGamesHubPznUseCaseFactory.create(
                builder.pznModule, provideNickContentHttpDeepLinkProvider));

    this.com_obvitro_blue_metrics_personalization_Proxy.provideEpisodesHubPznUseCaseProvider =
        ScopedProvider.create(
            PznModule_ProvideEpisodesHubPznUseCaseFactory.create(
                builder.pznModule, provideNickContentHttpDeepLinkProvider));

    this.com_obvitro_blue_metrics_personalization_Proxy.providePropertySpacePznUseCaseProvider =
        ScopedProvider.create(
            PznModule_ProvidePropertySpacePznUseCaseFactory.create(
                builder.pznModule, provideNickContentHttpDeepLinkProvider));

    // Combines the main-lobby, games-hub, episodes-hub and property-space use cases read back from
    // the proxy, so it has to follow their assignments.
    this.provideGridPznUseCaseFactoryProvider =
        ScopedProvider.create(
            PznModule_ProvideGridPznUseCaseFactoryFactory.create(
                builder.pznModule,
                com_obvitro_blue_metrics_personalization_Proxy.provideMainLobbyPznUseCaseProvider,
                com_obvitro_blue_metrics_personalization_Proxy.provideGamesHubPznUseCaseProvider,
                com_obvitro_blue_metrics_personalization_Proxy.provideEpisodesHubPznUseCaseProvider,
                com_obvitro_blue_metrics_personalization_Proxy.providePropertySpacePznUseCaseProvider));

    this.provideDeeplinkPznUseCaseProvider =
        ScopedProvider.create(
            PznModule_ProvideDeeplinkPznUseCaseFactory.create(
                builder.pznModule, provideNickContentHttpDeepLinkProvider));

    this.providePropertySelectionUseCaseProvider =
        ScopedProvider.create(
            PznModule_ProvidePropertySelectionUseCaseFactory.create(
                builder.pznModule, provideDelegateProvider));

    this.provideGamesHubSelectionPznUseCaseProvider =
        ScopedProvider.create(
            PznModule_ProvideGamesHubSelectionPznUseCaseFactory.create(
                builder.pznModule, provideDelegateProvider));

    this.provideEpisodesHubSelectionPznUseCaseProvider =
        ScopedProvider.create(
            PznModule_ProvideEpisodesHubSelectionPznUseCaseFactory.create(
                builder.pznModule, provideDelegateProvider));

    // The personalization timer is not scoped, so the main-navigation and video-playback use cases
    // each cause a separate call to the module method instead of sharing a cached timer.
    this.com_obvitro_blue_metrics_personalization_Proxy.providePznTimerProvider =
        PznModule_ProvidePznTimerFactory.create(builder.pznModule);

    // Composes the three selection use cases and the timer; all four must be assigned before this
    // line.
    this.provideMainNavigationPznUseCaseProvider =
        ScopedProvider.create(
            PznModule_ProvideMainNavigationPznUseCaseFactory.create(
                builder.pznModule,
                providePropertySelectionUseCaseProvider,
                provideGamesHubSelectionPznUseCaseProvider,
                provideEpisodesHubSelectionPznUseCaseProvider,
                com_obvitro_blue_metrics_personalization_Proxy.providePznTimerProvider));

    this.provideVideoPageViewUseCaseProvider =
        ScopedProvider.create(
            PznModule_ProvideVideoPageViewUseCaseFactory.create(
                builder.pznModule, provideDelegateProvider));

    this.provideVideoStateUseCaseProvider =
        ScopedProvider.create(
            PznModule_ProvideVideoStateUseCaseFactory.create(
                builder.pznModule, provideDelegateProvider));

    // Takes the timer plus the page-view and video-state use cases, which are assigned immediately
    // above.
    this.provideVideoPlaybackPznUseCaseProvider =
        ScopedProvider.create(
            PznModule_ProvideVideoPlaybackPznUseCaseFactory.create(
                builder.pznModule,
                com_obvitro_blue_metrics_personalization_Proxy.providePznTimerProvider,
                provideVideoPageViewUseCaseProvider,
                provideVideoStateUseCaseProvider));

    this.provideLaunchTimeReporterProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideLaunchTimeReporterFactory.create(
                builder.nickBaseAppModule,
                provideReportingDataMapperProvider,
                provideReportDelegateProvider));

    // The launch manager uses the launch-time reporter, the A/B test manager and the schedulers
    // wrapper, all wired earlier in this method.
    this.provideLaunchManagerProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideLaunchManagerFactory.create(
                builder.nickBaseAppModule,
                provideLaunchTimeReporterProvider,
                providesAbTestManagerProvider,
                provideSchedulersWrapperProvider));

    this.provideUriParametersStickerProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideUriParametersStickerFactory.create(
                builder.nickBaseAppModule, provideLocaleCodeProvider, provideNickApiConfigProvider));

    this.provideOptOutStorageProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideOptOutStorageFactory.create(
                builder.nickBaseAppModule, provideApplicationContextProvider));

    this.provideUiContentHelperProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideUiContentHelperFactory.create(
                builder.nickBaseAppModule, provideNickAppConfigProvider, provideApplicationContextProvider));
  }

  /**
   * Runs after initialize and relies on providers it assigned; the same assignment-order rule
   * applies within this method.
   */
  private void initialize1(final Builder builder) {

    this.provideNickImageSpecHelperProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideNickImageSpecHelperFactory.create(builder.nickBaseAppModule));

    // The locale-code cache uses the application context, read from the field set in initialize.
    this.provideCountryCodeSharedPrefCacheProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideCountryCodeSharedPrefCacheFactory.create(
                builder.nickBaseAppModule, provideApplicationContextProvider));

    this.provideInternetConnectionRegainedReporterProvider =
        ScopedProvider.create(
            NickBaseAppModule_ProvideInternetConnectionRegainedReporterFactory.create(
                builder.nickBaseAppModule,
                provideReportingDataMapperProvider,
                provideReportDelegateProvider));

    // UserSupportModule is always default-constructed by the Builder; the breadcrumbs binding on
    // the next statement also comes from it and uses the shared-preferences provider.
    this.provideUserSupportManagerProvider =
        ScopedProvider.create(
            UserSupportModule_ProvideUserSupportManagerFactory.create(builder.userSupportModule));

    this.provideBreadcrumbsProvider =
        ScopedProvider.create(
            UserSupportModule_ProvideBreadcrumbsFactory.create(
                builder.userSupportModule, provideNickSharedPrefManagerProvider));

    // The clock is scoped, so every consumer in this graph reads the same Clock instance.
    this.provideClockProvider =
        ScopedProvider.create(TimeModule_ProvideClockFactory.create(builder.timeModule));

    this.provideTVVideoActivityLauncherProvider =
        ScopedProvider.create(
            NickAppModule_ProvideTVVideoActivityLauncherFactory.create(builder.nickAppModule));

    this.provideTVMainActivityLauncherProvider =
        ScopedProvider.create(
            NickAppModule_ProvideTVMainActivityLauncherFactory.create(builder.nickAppModule));

    this.provideContentBrowseFragmentArgsProvider =
        ScopedProvider.create(
            NickAppModule_ProvideContentBrowseFragmentArgsProviderFactory.create(builder.nickAppModule));

    // The browse fragment factory depends on the arguments provider created just above.
    this.provideTVContentBrowseFragmentFactoryProvider =
        ScopedProvider.create(
            NickAppModule_ProvideTVContentBrowseFragmentFactoryFactory.create(
                builder.nickAppModule, provideContentBrowseFragmentArgsProvider));

    // Left unscoped, so every contentTVBrowseFragmentArgsBuilder() call gets the module's result
    // afresh rather than one shared builder.
    this.provideTVContentBrowseFragmentArgsBuilderProvider =
        NickAppModule_ProvideTVContentBrowseFragmentArgsBuilderFactory.create(builder.nickAppModule);
  }

  /**
   * Call this once the application object exists and before it uses its injected fields; each call
   * re-reads every provider, which returns cached instances for the scoped ones.
   */
  @Override
  public void inject(NickApplication nickApplication) {
    nickApplicationMembersInjector.injectMembers(nickApplication);
  }

  /**
   * Returns the cached application context; the first call to any accessor that needs it builds it
   * once.
   */
  @Override
  public Context applicationContext() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public NickAppConfig nickAppConfig() {
    return provideNickAppConfigProvider.get();
  }

  @Override
  public NickApi nickApi() {
    return provideNickApiProvider.get();
  }

  @Override
  public NickAppApiConfig nickApiConfig() {
    return provideNickApiConfigProvider.get();
  }

  @Override
  public NickApiAsyncCallsHelperFactory nickApiAsyncCallsHelperFactory() {
    return provideNickApiAsyncCallsHelperFactoryProvider.get();
  }

  @Override
  public NickDialogFragmentFactory nickDialogFragmentFactory() {
    return provideNickDialogFragmentFactoryProvider.get();
  }

  @Override
  public NickImageAspectRatioResolver nickImageAspectRatioResolver() {
    return provideNickImageAspectRatioResolverProvider.get();
  }

  @Override
  public NickSoundManager nickSoundManager() {
    return provideSoundManagerProvider.get();
  }

  @Override
  public NickCrashManager nickCrashManager() {
    return provideNickCrashManagerProvider.get();
  }

  @Override
  public AndroidPlayerContext androidPlayerContext() {
    return provideAndroidPlayerContextProvider.get();
  }

  /**
   * Backed by an unscoped provider, so repeat calls are not guaranteed to return the same Bundle.
   */
  @Override
  public Bundle bundle() {
    return provideBundleProvider.get();
  }

  @Override
  public TVEAuthManager tveAuthManager() {
    return provideTVEAuthManagerProvider.get();
  }

  @Override
  public FreewheelPlugin freewheelPlugin() {
    return provideFreewheelPluginProvider.get();
  }

  @Override
  public NickDeviceInfo nickDeviceInfo() {
    return provideNickDeviceInfoProvider.get();
  }

  @Override
  public ReportingDataMapper reportingDataMapper() {
    return provideReportingDataMapperProvider.get();
  }

  @Override
  public ReportDelegate reportDelegate() {
    return provideReportDelegateProvider.get();
  }

  @Override
  public ImagePipeline imagePipeline() {
    return provideImagePipelineProvider.get();
  }

  @Override
  public NickConnectivityManager nickConnectivityManager() {
    return provideNickConnectivityManagerProvider.get();
  }

  /**
   * Each call goes back to the module, so callers should not assume a shared ClickTracker.
   */
  @Override
  public ClickTracker clickTracker() {
    return provideClickTrackerProvider.get();
  }

  @Override
  public EventBus connectivityEventBus() {
    return provideNickConnectivityEventBusProvider.get();
  }

  /**
   * Like clickTracker(), this accessor is backed by an unscoped provider.
   */
  @Override
  public PaginationHelper paginationHelper() {
    return providePaginationHelperProvider.get();
  }

  @Override
  public Handler handler() {
    return provideHandlerProvider.get();
  }

  @Override
  public ClickableFactory clickableFactory() {
    return provideClickableFactoryProvider.get();
  }

  @Override
  public ViewSettings viewSettings() {
    return provideViewSettingsProvider.get();
  }

  @Override
  public LocaleCodeProvider localeCodeProvider() {
    return provideLocaleCodeProvider.get();
  }

  @Override
  public TrackingOptOutStorage trackingOptOutStorage() {
    return provideOptOutStorageProvider.get();
  }

  @Override
  public UIContentHelper uiContentHelper() {
    return provideUiContentHelperProvider.get();
  }

  @Override
  public NickImageSpecHelper nickImageSpecHelper() {
    return provideNickImageSpecHelperProvider.get();
  }

  @Override
  public Breadcrumbs breadcrumbs() {
    return provideBreadcrumbsProvider.get();
  }

  @Override
  public TVVideoActivity.Launcher tvVideoActivityLauncher() {
    return provideTVVideoActivityLauncherProvider.get();
  }

  @Override
  public TVMainLobbyActivity.Launcher tvMainActivityLauncher() {
    return provideTVMainActivityLauncherProvider.get();
  }

  @Override
  public TVContentBrowseFragmentFactory tvContentBrowseFragmentFactory() {
    return provideTVContentBrowseFragmentFactoryProvider.get();
  }

  /**
   * Unscoped, so holders of one builder do not see changes made to another.
   */
  @Override
  public TVContentBrowseFragmentArgs.Builder contentTVBrowseFragmentArgsBuilder() {
    return provideTVContentBrowseFragmentArgsBuilderProvider.get();
  }

  /**
   * Collects module instances before the component is built; only four modules have setters, the
   * other four are always created with their no-arg constructors inside build().
   */
  public static final class Builder {
    private NickAppModule nickAppModule;
    /**
     * The one module with no default; build() fails if it is still null.
     */
    private NickBaseAppModule nickBaseAppModule;
    private PznModule pznModule;
    private TrackingModule trackingModule;
    private LocationModule locationModule;
    private ABTestModule aBTestModule;
    private UserSupportModule userSupportModule;
    private TimeModule timeModule;

    /**
     * Private so that builders are obtained only through DaggerNickAppComponent.builder().
     */
    private Builder() {}

    /**
     * Example: a builder given only a NickBaseAppModule yields a component whose seven other
     * modules are fresh default instances; a builder given nothing throws IllegalStateException
     * here.
     */
    public NickAppComponent build() {
      // Defaults are filled before the component is constructed, because initialize reads every
      // module field without null checks.
      if (nickAppModule == null) {
        this.nickAppModule = new NickAppModule();
      }
      // Checked after the NickAppModule default but before the others, so a missing base module
      // stops the build with IllegalStateException.
      if (nickBaseAppModule == null) {
        throw new IllegalStateException("nickBaseAppModule must be set");
      }
      if (pznModule == null) {
        this.pznModule = new PznModule();
      }
      if (trackingModule == null) {
        this.trackingModule = new TrackingModule();
      }
      if (locationModule == null) {
        this.locationModule = new LocationModule();
      }
      if (aBTestModule == null) {
        this.aBTestModule = new ABTestModule();
      }
      if (userSupportModule == null) {
        this.userSupportModule = new UserSupportModule();
      }
      if (timeModule == null) {
        this.timeModule = new TimeModule();
      }
      // Passes the builder itself, so module fields changed on this builder after build() do not
      // affect the returned component, whose providers captured the module instances already.
      return new DaggerNickAppComponent(this);
    }

    /**
     * Rejects null right away with NullPointerException instead of letting build() substitute a
     * default module.
     */
    public Builder nickAppModule(NickAppModule nickAppModule) {
      if (nickAppModule == null) {
        throw new NullPointerException("nickAppModule");
      }
      this.nickAppModule = nickAppModule;
      return this;
    }

    /**
     * The setter for the one required module; rejecting null here means build() can fail only when
     * this setter was never called.
     */
    public Builder nickBaseAppModule(NickBaseAppModule nickBaseAppModule) {
      if (nickBaseAppModule == null) {
        throw new NullPointerException("nickBaseAppModule");
      }
      this.nickBaseAppModule = nickBaseAppModule;
      return this;
    }

    /**
     * Same null rule as the other setters; a supplied PznModule replaces the default one build()
     * would otherwise create.
     */
    public Builder pznModule(PznModule pznModule) {
      if (pznModule == null) {
        throw new NullPointerException("pznModule");
      }
      this.pznModule = pznModule;
      return this;
    }

    /**
     * Returns this builder so setters can be chained before build().
     */
    public Builder trackingModule(TrackingModule trackingModule) {
      if (trackingModule == null) {
        throw new NullPointerException("trackingModule");
      }
      this.trackingModule = trackingModule;
      return this;
    }
  }
}
