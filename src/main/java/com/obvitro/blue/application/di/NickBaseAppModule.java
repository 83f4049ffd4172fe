/*
 * Builds the app's shared objects from the one NickApplication given to the constructor and from
 * objects passed into each provider method, so most methods turn their arguments into one ready
 * object. Data flows through chains of providers. NickSharedPrefManager feeds app config, crash
 * state, session and reporting helpers. NickAppConfig feeds the crash managers, Flump settings,
 * sound flags and NickApi HTTP policies. One AndroidPlayerContextWrapper supplies the player
 * context and its plugins. Parameters fix the build order: ReportDelegate needs NickCrashManager,
 * which needs NickAppConfig, which needs NickSharedPrefManager and NickDeviceInfo. The application
 * instance is the only state kept here.
 */
package com.obvitro.blue.application.di;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.obvitro.blue.application.NickApplication;
import com.obvitro.blue.application.NickSharedPrefsUserDataManager;
import com.obvitro.blue.application.NickUserDataManager;
import com.obvitro.blue.common.deeplink.NickContentHttpDeepLinkProvider;
import com.obvitro.blue.config.NickAppApiConfig;
import com.obvitro.blue.config.NickAppApiConfigImpl;
import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.media.video.AndroidPlayerContextWrapper;
import com.obvitro.blue.metrics.clicks.ClickTracker;
import com.obvitro.blue.metrics.clicks.ClickableFactory;
import com.obvitro.blue.metrics.clicks.ClickableSuffixProviderImpl;
import com.obvitro.blue.metrics.crashes.AppStateManager;
import com.obvitro.blue.metrics.crashes.CrashStateHelperImpl;
import com.obvitro.blue.metrics.launchtime.LaunchManager;
import com.obvitro.blue.metrics.lifecycle.ReportingApplicationLifecycleObserver;
import com.obvitro.blue.metrics.reporting.CrashReporter;
import com.obvitro.blue.metrics.reporting.DeviceHelper;
import com.obvitro.blue.metrics.reporting.DeviceHelperImpl;
import com.obvitro.blue.metrics.reporting.GrownupsReporter;
import com.obvitro.blue.metrics.reporting.InternetConnectionRegainedReporter;
import com.obvitro.blue.metrics.reporting.LastSessionHelper;
import com.obvitro.blue.metrics.reporting.LaunchReporter;
import com.obvitro.blue.metrics.reporting.NavIdHelper;
import com.obvitro.blue.metrics.reporting.NewRepeatHelper;
import com.obvitro.blue.metrics.reporting.PaginationHelper;
import com.obvitro.blue.metrics.reporting.PropertiesPerUserHelper;
import com.obvitro.blue.metrics.reporting.ReportingFactory;
import com.obvitro.blue.metrics.reporting.ReportingSettings;
import com.obvitro.blue.tve.NickTVEDelegate;
import com.obvitro.blue.tve.TVEAuthManager;
import com.obvitro.blue.tve.TVEAuthStatus;
import com.obvitro.blue.tve.TVEInitializer;
import com.obvitro.blue.ui.common.dialogs.fragments.NickMainBaseDialogFragmentFactory;
import com.obvitro.blue.ui.common.utils.NickApiAsyncCallsHelperFactory;
import com.obvitro.blue.ui.common.utils.TuneInTextFormatterConfig;
import com.obvitro.blue.ui.common.utils.UIContentHelper;
import com.obvitro.blue.ui.common.utils.ViewSettings;
import com.obvitro.blue.ui.common.views.tracking.TrackingOptOutStorage;
import com.obvitro.olmec.ab.ABTestManager;
import com.obvitro.olmec.async.BaseNickExecutorService;
import com.obvitro.olmec.async.interfaces.NickExecutorService;
import com.obvitro.olmec.common.distribution.CompositeCrashManager;
import com.obvitro.olmec.common.distribution.HockeyAppCrashManager;
import com.obvitro.olmec.common.distribution.NewRelicCrashManager;
import com.obvitro.olmec.common.distribution.NewRelicProxy;
import com.obvitro.olmec.common.distribution.NewRelicWrapper;
import com.obvitro.olmec.common.distribution.NickCrashManager;
import com.obvitro.olmec.common.rx.SchedulersWrapper;
import com.obvitro.olmec.common.support.NickSharedPrefManager;
import com.obvitro.olmec.device.NickDeviceInfo;
import com.obvitro.olmec.device.lowstorage.LowStorageNotificationsModule;
import com.obvitro.olmec.device.lowstorage.LowStorageNotificationsModuleFactory;
import com.obvitro.olmec.http.ApiKeyInterceptor;
import com.obvitro.olmec.http.HttpClientFactory;
import com.obvitro.olmec.http.InternetConnectionStatus;
import com.obvitro.olmec.http.NickConnectivityEventBus;
import com.obvitro.olmec.http.NickConnectivityManager;
import com.obvitro.olmec.media.flump.managing.FlumpAnimationBundle;
import com.obvitro.olmec.media.flump.managing.FlumpAnimationCache;
import com.obvitro.olmec.media.flump.managing.FlumpAvailableAnimationsManager;
import com.obvitro.olmec.media.flump.managing.FlumpConfiguration;
import com.obvitro.olmec.media.flump.managing.FlumpDataManager;
import com.obvitro.olmec.media.flump.managing.FlumpManagerFactory;
import com.obvitro.olmec.media.sound.NickMediaPlayerFactory;
import com.obvitro.olmec.media.sound.NickMediaPlayerFactoryImpl;
import com.obvitro.olmec.media.sound.NickSoundConfig;
import com.obvitro.olmec.media.sound.NickSoundFader;
import com.obvitro.olmec.media.sound.NickSoundFaderImpl;
import com.obvitro.olmec.media.sound.NickSoundManager;
import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;
import com.obvitro.olmec.rest.NickApi;
import com.obvitro.olmec.rest.NickApiFactory;
import com.obvitro.olmec.rest.UriParametersSticker;
import com.obvitro.olmec.rest.cache.NickApiCacheModuleConfiguration;
import com.obvitro.olmec.rest.http.NickApiCachePolicy;
import com.obvitro.olmec.rest.http.NickApiHttpPolicies;
import com.obvitro.olmec.rest.http.NickApiRetryOnActiveConnectionPolicy;
import com.obvitro.olmec.rest.http.NickApiRetryPolicy;
import com.obvitro.olmec.rest.http.NickApiTimeoutPolicy;
import com.obvitro.olmec.rest.http.location.LocaleCodeProvider;
import com.obvitro.olmec.rest.http.location.cache.LocaleCodeCache;
import com.obvitro.olmec.rest.http.location.cache.LocaleCodeSharedPrefCache;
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
import com.quadafen.android.tveauthcomponent.component.TVEComponent;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Whatever resolves these providers must supply each parameter from another provider here or from
 * elsewhere. No method caches its result, so sharing one instance is up to that caller.
 */
public class NickBaseAppModule {

    /**
     * Serves as both the Context and the NickApplication handed out, and is the source of the
     * content resolver and resources used below.
     */
    private final NickApplication applicationInstance;

    /**
     * No null check is made, so a null application only fails later, when a provider calls
     * getContentResolver or getResources on it.
     */
    public NickBaseAppModule(NickApplication applicationInstance) {
        this.applicationInstance = applicationInstance;
    }

    /**
     * Hands out the application itself, so every object built from this Context lives as long as
     * the process rather than being tied to an activity.
     */
    public Context provideApplicationContext() {
        return applicationInstance;
    }

    public NickApplication provideNickApplication() {
        return applicationInstance;
    }

    /**
     * Like the grownups, launch and connection-regained reporters below, it is made by
     * ReportingFactory from a ReportingDataMapper plus a ReportDelegate.
     */
    public CrashReporter provideCrashReporter(ReportingDataMapper reportingDataMapper, ReportDelegate reportDelegate) {
        return ReportingFactory.createCrashReporter(reportingDataMapper, reportDelegate);
    }

    public InternetConnectionRegainedReporter provideInternetConnectionRegainedReporter(ReportingDataMapper reportingDataMapper, ReportDelegate reportDelegate) {
        return ReportingFactory.createInternetConnectionRegainedReporter(reportingDataMapper, reportDelegate);
    }

    /**
     * Returns the concrete class because AppStateManager and the ReportingDataMapper provider both
     * ask for CrashStateHelperImpl, not an interface. Widening this return type would leave those
     * parameters unresolved.
     */
    public CrashStateHelperImpl provideCrashStateHelperImpl(NickSharedPrefManager nickSharedPrefManager) {
        return new CrashStateHelperImpl(nickSharedPrefManager);
    }

    /**
     * Joins the crash reporter with the crash state kept in shared preferences.
     */
    public AppStateManager provideAppStateManager(CrashReporter crashReporter, CrashStateHelperImpl crashStateHelper) {
        return AppStateManager.create(crashReporter, crashStateHelper);
    }

    public NewRelicProxy provideNewRelicProxy() {
        return new NewRelicProxy();
    }

    /**
     * The proxy is wrapped here, and the wrapper is what NewRelicCrashManager receives in
     * provideNickCrashManager.
     */
    public NewRelicWrapper provideNewRelicWrapper(NewRelicProxy newRelicProxy) {
        return new NewRelicWrapper(newRelicProxy);
    }

    /**
     * Both crash managers take their ids and on/off flags from NickAppConfig, so switching either
     * one off is a config change, not a change here.
     */
    public NickCrashManager provideNickCrashManager(NickAppConfig appConfig, NewRelicWrapper newRelicWrapper) {
        final HockeyAppCrashManager hockeyAppCrashManager = new HockeyAppCrashManager(
                appConfig.getHockeyAppId(),
                appConfig.isDistAutoUploadCrashes(),
                null
        );

        final NewRelicCrashManager newRelicCrashManager = new NewRelicCrashManager(
                newRelicWrapper,
                appConfig.getNewRelicId(),
                appConfig.isNewRelicCrashReportEnabled()
        );

        // Callers see a single NickCrashManager. Managers are added in order,
        // HockeyAppCrashManager first and NewRelicCrashManager second, and the composite is what
        // provideReportDelegate receives.
        return new CompositeCrashManager.Builder()
                .addNickCrashManager(hockeyAppCrashManager)
                .addNickCrashManager(newRelicCrashManager)
                .build();
    }

    /**
     * Uses the stored application instance rather than a Context parameter. It passes the TVE auth
     * bridge so the player can work with the same TVEAuthManager the rest of the app uses.
     */
    public AndroidPlayerContextWrapper provideAndroidPlayerContextWrapper(
            NickAppConfig appConfig,
            TVEAuthManager tveAuthManager,
            ReportDelegate reportDelegate) {
        return new AndroidPlayerContextWrapper(applicationInstance, appConfig,
                tveAuthManager.getAuthBridge(), reportDelegate);
    }

    /**
     * This and the three providers below only read from the wrapper passed in. The context and
     * plugins belong together only when the same wrapper instance reaches each call.
     */
    public AndroidPlayerContext provideAndroidPlayerContext(AndroidPlayerContextWrapper wrapper) {
        return wrapper.getAndroidPlayerContext();
    }

    public MediaControlsPlugin provideMediaControlsPlugin(AndroidPlayerContextWrapper wrapper) {
        return wrapper.getMediaControlsPlugin();
    }

    public CaptionsPlugin provideCaptionsPlugin(AndroidPlayerContextWrapper wrapper) {
        return wrapper.getCaptionsPlugin();
    }

    public FreewheelPlugin provideFreewheelPlugin(AndroidPlayerContextWrapper wrapper) {
        return wrapper.getFreewheelPlugin();
    }

    /**
     * Each call makes a new executor. FlumpDataManager and NickApi share one only if the caller
     * passes the same instance.
     */
    public NickExecutorService provideNickExecutorService() {
        return new BaseNickExecutorService();
    }

    /**
     * The client carries the ApiKeyInterceptor, which is built from the locale code provider and
     * API config. Flump downloads made through this client therefore get the same interceptor.
     */
    public OkHttpClient provideOkHttpClient(ApiKeyInterceptor apiKeyInterceptor) {
        return HttpClientFactory.create(apiKeyInterceptor);
    }

    /**
     * The cast matches the CONNECTIVITY_SERVICE key. Asking for a different service here would
     * fail with a ClassCastException.
     */
    public ConnectivityManager provideConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * The notifier posts to the EventBus it is given. The EventBus provided here is the
     * NickConnectivityEventBus shared instance.
     */
    public InternetConnectionStatus.ChangeNotifier provideInternetConnectionStatusChangeNotifier(EventBus connectivityEventBus) {
        return new InternetConnectionStatus.ChangeNotifier(connectivityEventBus);
    }

    /**
     * This manager is the connectivity source for both the NickApi retry policy and
     * FlumpDataManager.
     */
    public NickConnectivityManager provideNickConnectivityManager(Context context, ConnectivityManager connectivityManager, InternetConnectionStatus.ChangeNotifier internetConnectionStatusChangeNotifier) {
        return new NickConnectivityManager(context, connectivityManager, internetConnectionStatusChangeNotifier);
    }

    /**
     * Returns the shared bus instead of a new one, so notifiers and subscribers meet on one bus.
     */
    public EventBus provideNickConnectivityEventBus() {
        return NickConnectivityEventBus.getInstance();
    }

    public FlumpAnimationCache provideFlumpAnimationCache(Context context) {
        return new FlumpAnimationCache(context);
    }

    /**
     * The bundle and FlumpDataManager both receive the cache as a parameter. Passing different
     * cache instances would split what they store.
     */
    public FlumpAnimationBundle provideFlumpAnimationBundle(Context context, FlumpAnimationCache animationCache) {
        return new FlumpAnimationBundle(context, animationCache);
    }

    /**
     * Every Flump URL and key comes from NickAppConfig. The list base URL reuses the general API
     * base URL, and the Wi-Fi-only download flag is also read from config.
     */
    public FlumpConfiguration provideFlumpConfiguration(NickAppConfig appConfig) {
        return FlumpConfiguration.builder()
                .flumpListBaseUrl(appConfig.getApiBaseUrl())
                .flumpListPath(appConfig.getFlumpsListPath())
                .flumpListUrlKey(appConfig.getFlumpsListUrlKey())
                .apiKey(appConfig.getApiKey())
                .flumpListPropertyPath(appConfig.getFlumpsListPropertyPath())
                .flumpResourceBaseUrl(appConfig.getFlumpsResourceBaseUrl())
                .flumpAssetImagePath(appConfig.getFlumpAssetImagePath())
                .downloadFlumpDataOnlyOnWifi(appConfig.isFlumpsDownloadOnWifiOnly())
                .build();
    }

    /**
     * Combines the executor, cache, bundle, HTTP client, connectivity manager and time-travel repo
     * into one data manager. provideFlumpAvailableAnimationsManager then builds on that manager.
     */
    public FlumpDataManager provideFlumpDataManager(
            NickExecutorService executorService,
            FlumpAnimationCache animationCache,
            FlumpAnimationBundle animationBundle,
            OkHttpClient okHttpClient,
            NickConnectivityManager connectivityManager,
            NickApiTimeTravelDataRepo timeTravelDataRepo) {
        return FlumpManagerFactory.createDataManager(executorService,
                animationCache,
                animationBundle,
                okHttpClient,
                connectivityManager,
                timeTravelDataRepo);
    }

    public FlumpAvailableAnimationsManager provideFlumpAvailableAnimationsManager(FlumpDataManager flumpDataManager) {
        return FlumpManagerFactory.createAvailableAnimationsManager(flumpDataManager);
    }

    /**
     * Config reads device info and shared preferences. Both must be providable before any
     * config-driven object here can be built.
     */
    public NickAppConfig provideNickAppConfig(
            Context applicationContext,
            NickDeviceInfo nickDeviceInfo,
            NickSharedPrefManager nickSharedPrefManager) {
        return new NickAppConfig(applicationContext, nickDeviceInfo, nickSharedPrefManager);
    }

    /**
     * The NickApi cache uses a directory and a size in MB from config. There are two policy sets,
     * config and default, each with its own cache max age and connect timeout. The one retryPolicy
     * instance serves both sets.
     */
    public NickApi provideNickApi(
            NickAppApiConfig config,
            NickExecutorService executorService,
            Context applicationContext,
            NickAppConfig appConfig,
            NickSharedPrefManager sharedPrefManager,
            LocaleCodeProvider localeCodeProvider,
            NickApiRetryPolicy retryPolicy) {
        return NickApiFactory.create(
                config,
                executorService,
                applicationContext,
                new NickApiCacheModuleConfiguration(
                        appConfig.getApiCacheDir(),
                        appConfig.getApiMaxCacheSizeMB()
                ),
                sharedPrefManager,
                NickApiHttpPolicies.builder()
                        .configCachePolicy(new NickApiCachePolicy(
                                appConfig.getApiConfigCacheMaxAgeSeconds()
                        ))
                        .configTimeoutPolicy(new NickApiTimeoutPolicy(
                                appConfig.getApiConfigConnectTimeoutSeconds()
                        ))
                        .configRetryPolicy(retryPolicy)
                        .defaultCachePolicy(new NickApiCachePolicy(
                                appConfig.getApiDefaultCacheMaxAgeSeconds()
                        ))
                        .defaultTimeoutPolicy(new NickApiTimeoutPolicy(
                                appConfig.getApiDefaultConnectTimeoutSeconds()
                        ))
                        .defaultRetryPolicy(retryPolicy)
                        .build(),
                localeCodeProvider
        );
    }

    /**
     * Callers asking for NickApiRetryPolicy get the variant tied to NickConnectivityManager, so
     * retries depend on that manager's connection state.
     */
    public NickApiRetryPolicy provideNickApiRetryPolicy(NickConnectivityManager connectivityManager) {
        return new NickApiRetryOnActiveConnectionPolicy(connectivityManager);
    }

    /**
     * API-facing settings are an adapter over NickAppConfig, so they change whenever the app
     * config values change.
     */
    public NickAppApiConfig provideNickApiConfig(NickAppConfig appConfig) {
        return new NickAppApiConfigImpl(appConfig);
    }

    /**
     * Uses only the asynchronous module of NickApi, with the batch size for content collections
     * taken from config.
     */
    public NickApiAsyncCallsHelperFactory provideNickApiAsyncCallsHelperFactory(NickApi nickApi, NickAppConfig appConfig) {
        return new NickApiAsyncCallsHelperFactory(nickApi.asynchronousModule(), appConfig.getApiContentCollectionBatchCount());
    }

    public NickSharedPrefManager provideNickSharedPrefManager(Context applicationContext) {
        return new NickSharedPrefManager(applicationContext);
    }

    /**
     * The NickUserDataManager interface is backed by shared preferences through
     * NickSharedPrefManager.
     */
    public NickUserDataManager provideNickUserDataManager(NickSharedPrefManager nickSharedPrefManager) {
        return new NickSharedPrefsUserDataManager(nickSharedPrefManager);
    }

    public NickDialogFragmentFactory provideNickDialogFragmentFactory() {
        return new NickMainBaseDialogFragmentFactory();
    }

    public NickImageAspectRatioResolver provideNickImageAspectRatioResolver() {
        return new NickImageAspectRatioResolver();
    }

    public AudioManager provideAudioManager(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * The Bgm and Sfx flags come from config, so sound categories are switched on or off there.
     */
    public NickSoundConfig provideSoundConfig(NickAppConfig appConfig) {
        return new NickSoundConfig(
                appConfig.isSoundBgmEnabled(),
                appConfig.isSoundSfxEnabled()
        );
    }

    /**
     * The sound manager gets the fader and the media player factory. Those are built by the two
     * providers below, and the fader needs a SchedulersWrapper.
     */
    public NickSoundManager provideSoundManager(
            Context applicationContext,
            NickSoundConfig soundConfig,
            AudioManager audioManager,
            NickSoundFader nickSoundFader,
            NickMediaPlayerFactory nickMediaPlayerFactory
    ) {
        return new NickSoundManager(
                applicationContext,
                soundConfig,
                audioManager,
                nickSoundFader,
                nickMediaPlayerFactory
        );
    }

    public NickMediaPlayerFactory provideNickMediaPlayerFactory() {
        return new NickMediaPlayerFactoryImpl();
    }

    public NickSoundFader provideSoundFader(SchedulersWrapper schedulersWrapper) {
        return new NickSoundFaderImpl(schedulersWrapper);
    }

    public GrownupsReporter provideGrownupsReporter(ReportingDataMapper reportingDataMapper, ReportDelegate reportDelegate) {
        return ReportingFactory.createGrownupsReporter(reportingDataMapper, reportDelegate);
    }

    /**
     * Each call makes a fresh delegate with its own CopyOnWriteArraySet. That set can be iterated
     * while it is being changed, with no ConcurrentModificationException. The TVEComponent passed
     * in is the shared instance from getInstance.
     */
    public TVEAuthManager provideTVEAuthManager() {
        return new TVEAuthManager(
                TVEComponent.getInstance(),
                new NickTVEDelegate(new CopyOnWriteArraySet<>()),
                new TVEAuthManager.AuthBridgeFactory()
        );
    }

    /**
     * The Handler parameter matches provideHandler, which is bound to the main looper. The TVE
     * config and locale provider are also passed through.
     */
    public TVEInitializer provideTVEInitializer(
            TVEAuthManager tveAuthManager,
            NickApplication nickApplication,
            NickAppApiConfig nickAppApiConfig,
            Handler handler,
            NickAppConfig appConfig,
            LocaleCodeProvider localeCodeProvider) {
        return new TVEInitializer(tveAuthManager, nickApplication, nickAppApiConfig,
                handler, appConfig, localeCodeProvider);
    }

    /**
     * Returns a new Calendar set to the current moment in the default time zone and locale. The
     * time it holds is when it was created, not when it is used.
     */
    public Calendar provideCalendar() {
        return Calendar.getInstance();
    }

    /**
     * A fresh empty Intent on every call, so callers can fill it without touching another caller's
     * copy.
     */
    public Intent provideIntent() {
        return new Intent();
    }

    /**
     * Likewise a fresh empty Bundle on every call.
     */
    public Bundle provideBundle() {
        return new Bundle();
    }

    /**
     * Taken from the application, so it does not depend on any activity.
     */
    public ContentResolver provideContentResolver() {
        return applicationInstance.getContentResolver();
    }

    public NickDeviceInfo provideNickDeviceInfo() {
        return new NickDeviceInfo();
    }

    public ViewUtils provideViewUtils(Context context) {
        return new ViewUtils(context);
    }

    public BitmapUtils provideBitmapUtils() {
        return new BitmapUtils();
    }

    /**
     * This helper and the last-session helper both keep their state through NickSharedPrefManager.
     */
    public NewRepeatHelper provideNewRepeatHelper(NickSharedPrefManager nickSharedPrefManager) {
        return ReportingFactory.createNewRepeatHelper(nickSharedPrefManager);
    }

    /**
     * The last-session helper combines the lifecycle observer with the stored preferences.
     */
    public LastSessionHelper provideLastSessionHelper(ReportingApplicationLifecycleObserver lifecycleObserver, NickSharedPrefManager nickSharedPrefManager) {
        return ReportingFactory.createLastSessionHelper(lifecycleObserver, nickSharedPrefManager);
    }

    /**
     * Merges six helpers into one mapper: per-user properties, last session, new or repeat,
     * navigation id, crash state and device. Every reporter built by ReportingFactory here takes
     * this mapper.
     */
    public ReportingDataMapper provideReportingDataMapper(
            PropertiesPerUserHelper propertiesPerUserHelper,
            LastSessionHelper lastSessionHelper,
            NewRepeatHelper newRepeatHelper,
            NavIdHelper navIdHelper,
            CrashStateHelperImpl crashStateHelper,
            DeviceHelper deviceHelper) {
        return ReportingFactory.createReportingDataMapper(propertiesPerUserHelper,
                lastSessionHelper, newRepeatHelper, navIdHelper, crashStateHelper, deviceHelper);
    }

    public PropertiesPerUserHelper providePropertiesPerUserHelper() {
        return new PropertiesPerUserHelper();
    }

    /**
     * The delegate gets the composite crash manager and the reporting settings. The crash manager
     * therefore has to be providable before any reporter.
     */
    public ReportDelegate provideReportDelegate(NickCrashManager nickCrashManager, ReportingSettings reportingSettings) {
        return ReportingFactory.createReportDelegate(nickCrashManager, reportingSettings);
    }

    /**
     * Fresco.getImagePipeline requires Fresco.initialize to have run first, so this provider must
     * not be resolved before then.
     */
    public ImagePipeline provideImagePipeline() {
        return Fresco.getImagePipeline();
    }

    public NavIdHelper provideNavIdHelper(NickAppConfig nickAppConfig) {
        return new NavIdHelper();
    }

    /**
     * No separate tracker is made. The NavIdHelper passed in is returned as the ClickTracker, so
     * it must implement that interface.
     */
    public ClickTracker provideClickTracker(NavIdHelper navIdHelper) {
        return navIdHelper;
    }

    public ReportingApplicationLifecycleObserver provideApplicationLifecycleObserver(NickSharedPrefManager nickSharedPrefManager) {
        return new ReportingApplicationLifecycleObserver(nickSharedPrefManager);
    }

    public PaginationHelper providePaginationHelper() {
        return ReportingFactory.createPaginationHelper();
    }

    /**
     * The time-travel repo keeps its state in shared preferences and is passed to
     * FlumpDataManager.
     */
    public NickApiTimeTravelDataRepo provideTimeTravelDataRepo(NickSharedPrefManager nickSharedPrefManager) {
        return new NickApiTimeTravelDataRepo(nickSharedPrefManager);
    }

    /**
     * Low-storage notices are built from device info and shared preferences through their factory.
     */
    public LowStorageNotificationsModule provideLowStorageNotificationsModule(NickDeviceInfo deviceInfo, NickSharedPrefManager nickSharedPrefManager) {
        return LowStorageNotificationsModuleFactory.create(deviceInfo, nickSharedPrefManager);
    }

    /**
     * Bound to the main looper, so anything posted runs on the UI thread whichever thread posts
     * it.
     */
    public Handler provideHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /**
     * LocalBroadcastManager.getInstance returns one instance per process, so every caller shares
     * the same broadcast registry.
     */
    public LocalBroadcastManager provideLocalBroadcastManager(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }

    public ClickableFactory provideClickableFactory() {
        return new ClickableFactory(
                new ClickableSuffixProviderImpl()
        );
    }

    /**
     * The parameter is a LocaleCodeProvider despite its name. It is passed with the API config so
     * the interceptor can add them to requests.
     */
    public ApiKeyInterceptor provideApiKeyInterceptor(
            LocaleCodeProvider countryCodeProvider,
            NickAppApiConfig nickAppApiConfig
    ) {
        return new ApiKeyInterceptor(countryCodeProvider, nickAppApiConfig);
    }

    /**
     * Built from the stored application's resources, so values follow the app's current
     * configuration.
     */
    public ViewSettings provideViewSettings() {
        return new ViewSettings(applicationInstance.getResources());
    }

    public NickContentHttpDeepLinkProvider provideNickContentHttpDeepLinkProvider(Context applicationContext) {
        return NickContentHttpDeepLinkProvider.create(applicationContext.getResources());
    }

    /**
     * The launch reporter uses the same mapper and delegate pattern as the other reporters.
     * LaunchManager below consumes it.
     */
    public LaunchReporter provideLaunchTimeReporter(ReportingDataMapper reportingDataMapper, ReportDelegate reportDelegate) {
        return ReportingFactory.createLaunchTimeReporter(reportingDataMapper, reportDelegate);
    }

    /**
     * LaunchManager combines launch reporting with A/B test data and schedulers.
     */
    public LaunchManager provideLaunchManager(LaunchReporter launchReporter,
                                              ABTestManager<Object> abTestManager,
                                              SchedulersWrapper schedulersWrapper) {
        return new LaunchManager(launchReporter, abTestManager, schedulersWrapper);
    }

    /**
     * The constructor takes the API config first and the locale provider second, the reverse of
     * this method's parameter order.
     */
    public UriParametersSticker provideUriParametersSticker(
            LocaleCodeProvider localeCodeProvider,
            NickAppApiConfig apiConfig) {
        return new UriParametersSticker(apiConfig, localeCodeProvider);
    }

    public TrackingOptOutStorage provideOptOutStorage(Context context) {
        return new TrackingOptOutStorage(context);
    }

    public UIContentHelper provideUiContentHelper(
            NickAppConfig appConfig,
            Context appContext
            ) {
        // UIContentHelper finishes the builder with its texts.
        final TuneInTextFormatterConfig.Builder textFormatterConfigBuilder =
                TuneInTextFormatterConfig.builder(appConfig);
        // The builder is passed unbuilt.
        return new UIContentHelper(textFormatterConfigBuilder, appContext);
    }

    /**
     * Static, unlike every other provider, so it can be called without a module instance.
     */
    public static DeviceHelper provideDeviceHelper(Context context) {
        return new DeviceHelperImpl(context);
    }

    public NickImageSpecHelper provideNickImageSpecHelper() {
        return new NickImageSpecHelper();
    }

    /**
     * Wraps the auth manager; any TVEAuthManager given here is used as is.
     */
    public TVEAuthStatus provideTVEAuthStatus(TVEAuthManager tveAuthManager) {
        return new TVEAuthStatus(tveAuthManager);
    }

    /**
     * The LocaleCodeCache interface is backed by a shared-preference store built from a Context
     * rather than from NickSharedPrefManager.
     */
    public LocaleCodeCache provideCountryCodeSharedPrefCache(Context context) {
        return new LocaleCodeSharedPrefCache(context);
    }

    /**
     * Each call makes a new wrapper. The sound fader and LaunchManager share one only if the same
     * instance is passed to both.
     */
    public SchedulersWrapper provideSchedulersWrapper() {
        return new SchedulersWrapper();
    }
}
