/*
 * Provides one process-wide component that sets up TV-provider authentication and forwards login,
 * logout and status calls to a controller. initialize checks its arguments and builds the shared
 * tools (preferences, ConfigManager, Volley queue, image loader, BackEnd). It then registers a
 * network monitor whose reachable callback calls startInitialization. That method loads the
 * configuration, applies brand defaults and backend values to the ConfigManager, and hands off to
 * continueInitialization, which picks a pass, builds the Controller and runs its init in the
 * background. The isConnected and isInitialised flags are set by network callbacks and failure
 * paths, and isComponentReady checks both before any public call reaches the controller.
 */
package com.quadafen.android.tveauthcomponent.component;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.adobe.adobepass.accessenabler.api.AccessEnabler;
import com.adobe.adobepass.accessenabler.api.AccessEnablerException;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.anupcowkur.reservoir.Reservoir;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.quadafen.android.platformservices.core.PlatformServiceManager;
import com.quadafen.android.platformservices.core.callbacks.NetworkReceiverCallback;
import com.quadafen.android.platformservices.core.model.PlatformComponentCategory;
import com.quadafen.android.platformservices.core.utilities.ConnectionMonitorServiceUtility;
import com.quadafen.android.tveauthcomponent.R;
import com.quadafen.android.tveauthcomponent.component.executor.ITVETaskExecutor;
import com.quadafen.android.tveauthcomponent.error.TVEException;
import com.quadafen.android.tveauthcomponent.model.TVEConfiguration;
import com.quadafen.android.tveauthcomponent.model.gson.ITVEConfigResponseFactory;
import com.quadafen.android.tveauthcomponent.model.gson.TveConfigResponse;
import com.quadafen.android.tveauthcomponent.pass.adobe.TVEAdobePass;
import com.quadafen.android.tveauthcomponent.pass.clientless.TVEClientlessPass;
import com.quadafen.android.tveauthcomponent.pass.international.TVEInternationalPass;
import com.quadafen.android.tveauthcomponent.utils.BackEnd;
import com.quadafen.android.tveauthcomponent.utils.CommonUtils;
import com.quadafen.android.tveauthcomponent.utils.ConfigManager;
import com.quadafen.android.tveauthcomponent.utils.DelegateUtils;
import com.quadafen.android.tveauthcomponent.utils.IsisCopiesManager;
import com.quadafen.android.tveauthcomponent.utils.Measurer;
import com.quadafen.android.tveauthcomponent.utils.ProgressDialogUtils;
import com.quadafen.android.tveauthcomponent.utils.ReportingUtils;
import com.quadafen.android.tveauthcomponent.utils.SharedPreferencesUtils;
import com.quadafen.android.tveauthcomponent.utils.UrlBuilder;
import com.quadafen.android.tveauthcomponent.utils.repository.ConfigRepository;
import com.quadafen.android.tveauthcomponent.utils.repository.ConfigRepositoryImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TVEComponent {

    private static final String LOG_TAG = TVEComponent.class.getSimpleName();

    /**
     * Set in startInitialization from CommonUtils.isAndroidTV; when true, continueInitialization
     * picks the clientless pass ahead of the domestic and international choices.
     */
    private static boolean isAndroidTv = false;

    // true for domestic (US), false for international
    private static boolean isDomestic = false;

    /**
     * Written only by the network callbacks; isComponentReady and the final step of
     * continueInitialization both require it to be true.
     */
    private boolean isConnected;
    /**
     * Set to true only when continueInitialization schedules controller.init, and cleared by
     * resetInitialization on failure paths so that the next reachable callback starts
     * initialization again.
     */
    private boolean isInitialised;

    private TVEComponentDelegate delegate;
    private DelegateUtils delegateHelper;
    private DelegateHandler delegateHandler;
    private NewApiController controller;
    private Context appContext;

    private SharedPreferencesUtils prefs;

    private ProgressDialogUtils dialogViewer;
    private String errorMessage;

    private SocialMediator socialMediator;
    private AccessEnabler accessEnabler;
    private ConfigManager configManager;
    private BackEnd backEnd;
    private TVEActivityLifecycleCallback activitiesCallbacks;
    private RequestQueue queue;

    private Measurer mMeasurer = Measurer.getInstance();
    private ReportingUtils reportingUtils;
    private ITVETaskExecutor mTVETaskExecutor;

    /**
     * Volatile because initialize reads it, while a delayed Handler runnable on the calling
     * thread's Looper writes it; it stays false for 10 seconds after each call that gets past the
     * throttle.
     */
    private volatile boolean canPerformInitialization = true;

    /**
     * Holder idiom: the JVM creates the singleton once, on the first getInstance call, under
     * class-initialization locking.
     */
    private static class TVEComponentHolder {
        private static final TVEComponent component = new TVEComponent();
    }

    public static TVEComponent getInstance() {
        return TVEComponentHolder.component;
    }

    /**
     * The throttle and the INITIALIZATION measurement start before the null checks, so a call with
     * a null argument still blocks further calls for 10 seconds. Network callbacks capture
     * application and configuration, so those objects drive any later retry.
     */
    public void initialize(final Application application, final TVEComponentDelegate delegate, final TVEConfiguration configuration) {
        if (!canPerformInitialization) {
            Log.d(LOG_TAG, "Too many TVEComponent.initialize() invocations");
            return;
        }
        blockInitialization();
        // new Handler() binds to the calling thread's Looper, so initialize must be called on a
        // thread that has one, such as the main thread.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                releaseInitialization();
            }
        }, 10 * 1000);


        mMeasurer.startMeasuringOperation(Measurer.Operation.INITIALIZATION);
        if (application == null) {
            Log.e(LOG_TAG, "Failed to create TVEComponent. Application can't be null.");
            return;
        }
        if (delegate == null) {
            Log.e(LOG_TAG, "Failed to create TVEComponent. Delegate can't be null");
            return;
        }
        if (configuration == null) {
            Log.e(LOG_TAG, "Failed to create TVEComponent. Configuration can't be null");
            return;
        }

        // A new task executor is created on every call made before initialization succeeds. The
        // lifecycle callbacks are registered only once, because of the null check.
        if (!isInitialised) {
            mTVETaskExecutor = new TVETaskExecutor();
            if (activitiesCallbacks == null) {
                activitiesCallbacks = new TVEActivityLifecycleCallback();
                application.registerActivityLifecycleCallbacks(activitiesCallbacks);
            }
        }

        appContext = application.getApplicationContext();
        errorMessage = appContext.getString(R.string.tve_error_occurred);  // One time reference to app-specific error string , if there's a problem.
        this.delegate = delegate;
        // Must run before UrlBuilder and BackEnd are built, since it creates prefs, configManager
        // and queue, which they use.
        initTools(appContext, configuration);
        dialogViewer = new ProgressDialogUtils();
        reportingUtils = new ReportingUtils(appContext);

        delegateHandler = new DelegateHandler(delegate, reportingUtils, mMeasurer);
        delegateHelper = new DelegateUtils(delegateHandler);

        delegateHandler.getLooper();

        // Calling equalsIgnoreCase on the literal makes a null country code count as non-domestic
        // instead of throwing; "us" also counts as domestic.
        isDomestic = "US".equalsIgnoreCase(configuration.getCountryCode());

        // Builds a language_COUNTRY tag, for example language "fr" with country "CA" gives
        // "fr_CA", and an empty language with "CA" gives "en_CA".
        String language = Locale.getDefault().getLanguage();
        if (TextUtils.isEmpty(language)) {
            language = "en_";
        } else {
            language += "_";
        }
        String localeSemiIso = language + configuration.getCountryCode();

        // The fake status flag is read from preferences only outside production; production always
        // passes false.
        UrlBuilder urlBuilder = new UrlBuilder(configuration.getBrand(), configManager.getDevice(),
                configuration.getEnvironment() == TVEConfiguration.Environment.PRODUCTION,
                localeSemiIso,
                configuration.getEnvironment() == TVEConfiguration.Environment.PRODUCTION ? false : prefs.readBoolean("ELVIS_FAKE_HBA_STATUS", false));

        backEnd = new BackEnd(queue, urlBuilder, new Gson(), prefs);

        //Initialize Platform Services to listen to network changes.
        PlatformServiceManager platformServiceManager = new PlatformServiceManager(appContext, PlatformComponentCategory.AUTH);

        mMeasurer.startMeasuringOperation(Measurer.Operation.INITIALIZATION_REACHABILITY);

        ConnectionMonitorServiceUtility connectivityService = platformServiceManager.getConnectivityService();

        // Wrapped in an ArrayList so the fallback add is allowed. When the resource array is
        // empty, the CONFIG list URL becomes the only reachability target.
        List<String> urlList = new ArrayList<String>(Arrays.asList(appContext.getResources()
                .getStringArray(R.array.tve_reachability_json_object_urls)));
        if (urlList == null || urlList.size() == 0) {
            String reachabilityJsonObjectUrl = urlBuilder.getTVEListUrl(UrlBuilder.List.CONFIG);
            urlList.add(reachabilityJsonObjectUrl);
        }
        for (String url:urlList) {
            connectivityService.addReachabilityJsonUrl(url);
        }
        
        // Every reachable event sets isConnected, but initialization starts only while
        // isInitialised is false, so a reconnect after a failed attempt retries it. Both failure
        // callbacks dismiss open dialogs once initialized, and otherwise report an offline error
        // to the delegate.
        connectivityService.addReceiverNetworkMonitor(PlatformComponentCategory.AUTH, new NetworkReceiverCallback("TVE") {
            @Override
            public void onReachable(Intent intent, String connectivityStatus, String ssid) {
                mMeasurer.stopMeasuringOperation(Measurer.Operation.INITIALIZATION_REACHABILITY);
                isConnected = true;
                if (!isInitialised) {
                    startInitialization(application, configuration);
                }
            }

            @Override
            public void onUnreachable(Intent intent, String connectivityStatus, String ssid) {
                mMeasurer.stopMeasuringOperation(Measurer.Operation.INITIALIZATION_REACHABILITY);
                isConnected = false;
                if (isInitialised) {
                    dialogViewer.dismissAll();
                } else {
                    reportNoConnectionErrorOnInit();
                }
            }

            @Override
            public void onConnectedButNotReachable(Intent intent, String connectivityStatus, String ssid) {
                mMeasurer.stopMeasuringOperation(Measurer.Operation.INITIALIZATION_REACHABILITY);
                isConnected = false;
                if (isInitialised) {
                    dialogViewer.dismissAll();
                } else {
                    reportNoConnectionErrorOnInit();
                }
            }
        });
    }

    /**
     * versionCode stays -1 if the package lookup fails, and the repository still receives it. The
     * configuration measurement started here is stopped on both success paths but not on the
     * invalid or exception paths.
     */
    private void startInitialization(final Application application, final TVEConfiguration configuration) {
        int appVersion = -1;
        try {
            appVersion = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(LOG_TAG, "App Version couldn't be fetched from application class.", e);
        }
        isAndroidTv = CommonUtils.isAndroidTV(application);

        mMeasurer.startMeasuringOperation(Measurer.Operation.INITIALIZATION_CONFIGURATION);

        ConfigRepositoryImpl repository = new ConfigRepositoryImpl(backEnd, prefs, appVersion);
        repository.getConfigForConfiguration(configuration, new ConfigRepository.OnConfigReadyCallback() {
            @Override
            public void onReady(TveConfigResponse response) {
                // An invalid result reports the error through ReportingUtils and the delegate and
                // clears isInitialised, so no pass or controller is built.
                if (!isConfigurationValid(response)) {
                    TVEException configRequestException = new TVEException.Builder(TVEException.Code.INITIALIZATION_ERROR, "Configuration response is invalid.")
                            .setLocalizedMessage(application.getResources().getString(R.string.tve_error_occurred))
                            .build();
                    reportingUtils.errorHappened(configRequestException);
                    delegateHelper.sndErrorHappened(configRequestException);
                    resetInitialization();
                } else {
                    try {
                        // Brand defaults are applied first and backend values afterwards, so
                        // fields the response sets are written last.
                        populateConfigWithDefaultValues(configuration);
                        Log.d(LOG_TAG, "Populating config with backend values");
                        configManager.updateFields(response);

                        mMeasurer.stopMeasuringOperation(Measurer.Operation.INITIALIZATION_CONFIGURATION);

                        continueInitialization(configuration.getCountryCode());
                    } catch (Exception exception) {
                        final TVEException baseException = new TVEException.Builder(TVEException.Code.INITIALIZATION_ERROR,
                                "Failed to download initialization json.")
                                .setCause(exception)
                                .setLocalizedMessage(application.getResources().getString(R.string.tve_error_occurred))
                                .build();
                        reportingUtils.errorHappened(baseException);
                        delegateHelper.sndErrorHappened(baseException);
                        resetInitialization();
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
                // A network failure is not fatal: initialization continues on built-in brand
                // defaults alone.
                populateConfigWithDefaultValues(configuration);

                mMeasurer.stopMeasuringOperation(Measurer.Operation.INITIALIZATION_CONFIGURATION);

                continueInitialization(configuration.getCountryCode());
            }

            // Looks only at the supplied configuration, not the response. It fails only in
            // D2C_ONLY mode with an empty public key; for example, D2C_ONLY with key "" gives
            // false, and any other mode gives true.
            private boolean isConfigurationValid(TveConfigResponse response) {
                final TVEConfiguration.MODE mode = configuration.getMode();
                return mode != TVEConfiguration.MODE.D2C_ONLY || !TextUtils.isEmpty(configuration.getBase64PublicKey());
            }
        });
    }

    private void releaseInitialization() {
        Log.d(LOG_TAG, "Ready to be initialized.");
        canPerformInitialization = true;
    }

    private void blockInitialization() {
        Log.d(LOG_TAG, "Block initialization calls for 10 seconds.");
        canPerformInitialization = false;
    }

    /**
     * Chooses the production or staging factory by environment and writes that brand's default
     * response into the shared ConfigManager.
     */
    private void populateConfigWithDefaultValues(TVEConfiguration configuration) {
        Log.d(LOG_TAG, "Populating config with default values");
        final ITVEConfigResponseFactory instance = configuration.getEnvironment() == TVEConfiguration.Environment.PRODUCTION
                ? new ProductionTVEConfigResponseFactory()
                : new StagingTVEConfigResponseFactory();
        final String brand = configuration.getBrand();
        final TveConfigResponse defaultValues = instance.getConfigResponseForBrand(brand);
        configManager.updateFields(defaultValues);
    }

    /**
     * The Android TV check comes first, so a US TV device still gets the clientless pass and no
     * social mediator. The domestic branch stops before a controller exists if AccessEnabler could
     * not be created.
     */
    private void continueInitialization(final String countryCode) {
        TVEPass pass;
        if (isAndroidTv) {
            pass = new TVEClientlessPass();
        } else if (isDomestic) {
            // If AccessEnabler creation fails, the error is reported and isInitialised is reset,
            // and no controller is built.
            createAccessEnabler(delegateHelper);
            if (accessEnabler == null) {
                return;
            }
            pass = new TVEAdobePass(configManager.isProduction(), configManager.getResourceId(), configManager.getRequesterId());
            socialMediator = SocialMediator.getInstance();
        } else {
            pass = new TVEInternationalPass(countryCode);
            socialMediator = SocialMediator.getInstance();
        }

        controller = new Controller(appContext, pass, accessEnabler, dialogViewer, backEnd,
                configManager, delegateHelper, prefs, reportingUtils, socialMediator, mMeasurer, mTVETaskExecutor, countryCode);

        // The controller is handed to the lifecycle callbacks and to the pass before init is
        // scheduled, so both can reach it once init runs.
        activitiesCallbacks.setPassController(controller);

        pass.setPassController(controller);

        // If connectivity dropped while the configuration was loading, init is skipped and
        // isInitialised stays false. Otherwise init runs on a one-off single-thread executor that
        // shuts itself down, and isInitialised is set right away, before init completes.
        if (isConnected && !isInitialised) {
            final ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    controller.init();
                    executor.shutdown();
                }
            });
            isInitialised = true;
        }

        Log.d(LOG_TAG, controller.getConfig().toString());
        if (!isAndroidTv) {
            initializeSocialComponent(countryCode);
        }
    }

    /**
     * A null country code falls back to "US". Identity settings take precedence over social media,
     * and when neither is active the mediator is left uninitialized.
     */
    private void initializeSocialComponent(final String countryCode) {
        socialMediator.setCountryCode(countryCode != null ? countryCode : "US");

        ISocialSession session;
        if (configManager.isIdentityActive()) {
            final String environmentName = configManager.getIdentityEnv();

            String vipApp = configManager.getIdentityApp();
            String vipBrand = configManager.getIdentityBrand();
            session = new VIPSession(controller, environmentName, vipBrand, vipApp);
        } else if (configManager.isSocialMediaAvailable()) {
            session = new SM4Session(controller);
        } else {
            return;
        }

        // A social setup failure is only reported to the delegate as SOCIAL_MEDIA_ERROR and does
        // not undo the initialization.
        try {
            socialMediator.init(getController(), session, null);
        } catch (Exception ex) {
            final TVEException baseException = new TVEException.Builder(TVEException.Code.SOCIAL_MEDIA_ERROR, "Social Auth Error occurred.")
                    .setCause(ex)
                    .build();
            delegateHelper.sndErrorHappened(baseException);
        }
    }

    public void checkStatus(final boolean isPlayerPage) {
        if (isComponentReady()) {
            controller.checkStatus(isPlayerPage);
        }
    }

    public void login() {
        if (isComponentReady()) {
            // Ignores the call while an auth flow fragment is still alive on the controller's
            // activity, which prevents a second login flow.
            if (TVEAuthFlowFragment.isAlive(controller.getActivity())) {
                return;
            }
            controller.login();
        }
    }

    public void logout() {
        if (isComponentReady()) {
            controller.logout();
        }
    }

    /**
     * @return current version of library
     */
    public String getVersion() {
        return "4.5.2";
    }

    /**
     * Reports an error and returns false in two cases: an offline error when the controller exists
     * and is initialized but isConnected is false, and a not-initialized error when the controller
     * is null or isInitialised is false. For example, a call during a failed init attempt yields
     * the not-initialized error.
     */
    private boolean isComponentReady() {
        boolean isReady = false;

        if (controller == null || !isConnected || !isInitialised) {

            if (controller != null && isInitialised) {
                if (!isConnected) {
                    // error because of no connection
                    final TVEException baseException = new TVEException.Builder(TVEException.Code.INITIALIZATION_ERROR, "Your internet connection seems to be offline.")
                            .setLocalizedMessage(errorMessage)
                            .build();
                    reportError(baseException);
                }
            } else {
                // error because component is not initialised
                final TVEException baseException = new TVEException.Builder(TVEException.Code.INITIALIZATION_ERROR, "TVE Component not initialized or processing another request.")
                        .setLocalizedMessage(errorMessage)
                        .build();
                reportError(baseException);
            }
        } else {
            isReady = true;
        }

        return isReady;
    }

    /**
     * Clearing the flag lets the next onReachable callback run startInitialization again.
     */
    void resetInitialization() {
        isInitialised = false;
    }

    /**
     * Uses the localized error string captured in initialize, so it relies on initialize having
     * run past that point.
     */
    void reportNoConnectionErrorOnInit() {
        final TVEException baseException = new TVEException.Builder(TVEException.Code.INITIALIZATION_ERROR, "Your internet connection seems to be offline.")
                .setLocalizedMessage(errorMessage)
                .build();
        reportError(baseException);
    }

    /**
     * Calls the delegate directly, bypassing DelegateUtils and ReportingUtils, and does nothing if
     * no delegate has been set.
     */
    void reportError(TVEException baseException) {
        if (delegate != null) {
            delegate.errorHappened(baseException);
        }
    }

    /**
     * The ConfigManager singleton takes app-context values first and the caller's configuration
     * second. The Reservoir cache gets 1024 * 1024 * 2 = 2,097,152 bytes, and a failure there is
     * only logged.
     */
    private void initTools(final Context appContext, final TVEConfiguration configuration) {
        initImageLoader(appContext);
        initVolley(appContext);
        prefs = new SharedPreferencesUtils(appContext);
        configManager = ConfigManager.getInstance();
        configManager.updateFields(appContext);
        configManager.updateFields(configuration);
        IsisCopiesManager.INSTANCE.init(appContext);

        try {
            Reservoir.init(appContext, 1024 * 1024 * 2);
        } catch (Exception e) {
            Log.e(LOG_TAG, "Reservoir was not initialized");
        }
    }

    private void initImageLoader(Context context) {
        // The memory cache gets a quarter of the maximum heap; for example, a 256 MB heap gives a
        // 64 MB cache.
        Long maxCacheSize = Runtime.getRuntime().maxMemory() / 4;
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.tve_empty_stub)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY)
                .threadPoolSize(10)
                .denyCacheImageMultipleSizesInMemory()
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .memoryCacheSize(maxCacheSize.intValue())
                .defaultDisplayImageOptions(options)
                .build();
        ImageLoader.getInstance().init(config);
    }

    private void initVolley(Context context) {
        queue = Volley.newRequestQueue(context);
    }

    PassController getController() {
        return controller;
    }

    /**
     * On failure the field is set to null, the error goes through DelegateUtils and isInitialised
     * is cleared; continueInitialization checks for null right after this call.
     */
    private void createAccessEnabler(DelegateUtils callbackHelper) {
        try {
            this.accessEnabler = AccessEnabler.Factory.getInstance(appContext);
        } catch (AccessEnablerException ex) {
            this.accessEnabler = null;
            // Can't init access enabler. failure of component work
            final TVEException baseException = new TVEException.Builder(TVEException.Code.INITIALIZATION_ERROR, "Cannot initialize Adobe AccessEnabler library.")
                    .setLocalizedMessage(errorMessage)
                    .setCause(ex)
                    .build();
            callbackHelper.sndErrorHappened(baseException);
            resetInitialization();
            Log.e(LOG_TAG, "Failed to initialize the AccessEnabler library.");
        }
    }
}
