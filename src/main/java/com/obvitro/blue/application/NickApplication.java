/*
 * Bootstraps the process-wide application object. onCreate builds the Dagger component, keeps it
 * for getDaggerComponent, injects the annotated fields, and then runs a fixed sequence of setup
 * methods. Each setup method hands injected services to their library or registers them with the
 * Android framework. Most steps are protected, so a subclass can replace onBuildDaggerComponent or
 * a single step. The injected NickAppStartupInitializer runs last.
 */
package com.obvitro.blue.application;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.multidex.MultiDexApplication;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.nick.android.nick.tv.R;
import com.obvitro.blue.application.di.DaggerNickAppComponent;
import com.obvitro.blue.application.di.NickAppComponent;
import com.obvitro.blue.application.di.NickAppModule;
import com.obvitro.blue.application.di.NickBaseAppModule;
import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.metrics.crashes.AppStateManager;
import com.obvitro.blue.metrics.lifecycle.ReportingApplicationLifecycleObserver;
import com.obvitro.blue.metrics.personalization.PznDelegate;
import com.obvitro.blue.metrics.personalization.PznModule;
import com.obvitro.blue.metrics.reporting.ReportingTrigger;
import com.obvitro.blue.metrics.reporting.di.TrackingModule;
import com.obvitro.blue.tve.TVEAuthManager;
import com.obvitro.blue.tve.TVEAuthStatus;
import com.obvitro.blue.tve.TVEInitializer;
import com.obvitro.olmec.ab.ABTest;
import com.obvitro.olmec.ab.ABTestManager;
import com.obvitro.olmec.common.distribution.NickCrashManager;
import com.obvitro.olmec.common.rx.SchedulersWrapper;
import com.obvitro.olmec.common.support.NickSharedPrefManager;
import com.obvitro.olmec.http.NickConnectivityManager;
import com.obvitro.olmec.media.flump.managing.FlumpAvailableAnimationsManager;
import com.obvitro.olmec.media.flump.managing.FlumpConfiguration;
import com.obvitro.olmec.media.flump.managing.FlumpDataManager;
import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.rest.NickApi;
import com.obvitro.olmec.rest.http.location.LocaleCodeProvider;
import com.quadafen.android.player.AndroidPlayerContext;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class NickApplication extends MultiDexApplication {

    /**
     * Assigned directly by NickApplication_MembersInjector, which is why these fields are
     * protected; every one stays null until onCreate has injected.
     */
    @Inject protected NickApi nickApi;
    @Inject protected NickAppConfig appConfig;
    @Inject protected AndroidPlayerContext androidPlayerContext;
    @Inject protected TVEAuthManager tveAuthManager;
    @Inject protected FlumpDataManager flumpDataManager;
    @Inject protected FlumpAvailableAnimationsManager flumpAvailableAnimationsManager;
    @Inject protected FlumpConfiguration flumpConfiguration;
    @Inject protected NickConnectivityManager nickConnectivityManager;
    @Inject protected ReportingApplicationLifecycleObserver reportingApplicationLifecycleObserver;
    @Inject protected NickCrashManager nickCrashManager;
    @Inject protected PznDelegate pznDelegate;
    @Inject protected NickSharedPrefManager nickSharedPrefManager;
    @Inject protected AppStateManager appStateManager;
    @Inject protected LocaleCodeProvider localeCodeProvider;
    @Inject protected TVEInitializer tveInitializer;
    @Inject protected ReportDelegate reportDelegate;
    @Inject protected TVEAuthStatus tveAuthStatus;
    @Inject protected ReportingTrigger reportingTrigger;
    @Inject protected ABTestManager<Object> abTestManager;
    @Inject protected SchedulersWrapper schedulers;
    @Inject protected NickAppStartupInitializer appStartupInitializer;

    /**
     * Null until onCreate stores the result of onBuildDaggerComponent, then kept for the process
     * lifetime.
     */
    private NickAppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();

        // Building and injecting must come first because every setup call below dereferences
        // injected fields; run earlier, those calls would hit null fields.
        setDaggerComponent(onBuildDaggerComponent());
        getDaggerComponent().inject(this);
        setupTVEAuthStatus();
        setupReportingTrigger();
        setupLifecycleObserver();
        setupLogging();
        setupCalligraphy();
        setupTVEAuthManager();
        setupFresco();
        setupFlump();
        setupReportingProvider();
        setupConnectivityManager();
        setupNickApi();
        setupPersonalization();
        setupAppStateManager();
        setupABTestManager();
        // Runs after every built-in step, so the initializer sees a fully configured application;
        // NickAppStartupInitializerImpl does nothing here.
        appStartupInitializer.initialize();
    }

    /**
     * Override this method to use custom Application Dagger Module or test application
     *
     * @return Dagger Application Object graph. The graph will be saved for future reference using
     * setDaggerComponent() during onCreate() of the Application.
     * Use getDaggerComponent() to get reference to the object graph later.
     */
    protected NickAppComponent onBuildDaggerComponent() {
        // Each module is a fresh instance, and only NickBaseAppModule is constructed with this
        // Application.
        return DaggerNickAppComponent
                .builder()
                .nickBaseAppModule(new NickBaseAppModule(this))
                .nickAppModule(new NickAppModule())
                .pznModule(new PznModule())
                .trackingModule(new TrackingModule())
                .build();
    }

    protected void setDaggerComponent(NickAppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public NickAppComponent getDaggerComponent() {
        // Returns null if called before onCreate has run setDaggerComponent.
        return appComponent;
    }

    protected void setupFresco() {
        // Fresco must be initialized before any Fresco image view or pipeline is used.
        Fresco.initialize(this);
    }

    protected void setupTVEAuthManager() {
        tveInitializer.setupTVEAuthManager();
    }

    private void setupReportingTrigger() {
        reportingTrigger.init();
    }

    protected void setupCalligraphy() {
        // Sets the process-wide default font path from config and has Calligraphy read per-view
        // overrides from the fontPath attribute.
        CalligraphyConfig.initDefault(
                new CalligraphyConfig.Builder().setDefaultFontPath(appConfig.getFontsDefault()).setFontAttrId(R.attr.fontPath).build());
    }

    private void setupLogging() {
        // Timber discards log calls when no tree is planted, so logging stays silent unless the
        // config enables it.
        if (appConfig.isTimberLoggingEnabled()) {
            Timber.plant(new Timber.DebugTree());
        }
    }

    protected void setupFlump() {
        // Both steps are skipped when Flump is disabled; animation data is updated from the
        // injected configuration before the available-animations listener starts.
        if (appConfig.isFlumpsEnabled()) {
            flumpDataManager.updateAnimationData(flumpConfiguration);
            flumpAvailableAnimationsManager.startListeningForAvailableAnimations();
        }
    }

    protected void setupTVEAuthStatus() {
        tveAuthStatus.init();
    }

    protected void setupReportingProvider() {
        reportDelegate.init(this);
    }

    protected void setupLifecycleObserver() {
        // From here on the observer receives callbacks for each Activity in the process.
        registerActivityLifecycleCallbacks(reportingApplicationLifecycleObserver);
    }

    protected void setupConnectivityManager() {
        // The connectivity manager is a BroadcastReceiver notified on each connectivity-change
        // broadcast, registered on the application context.
        registerReceiver(nickConnectivityManager, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    protected void setupNickApi() {
        // Clears the API's cache module on every process start.
        nickApi.cacheModule().clearCache();
    }

    protected void setupPersonalization() {
        // Shares the same NickApi, shared-preference manager and connectivity receiver used
        // elsewhere in this class, plus the version name and reporting endpoint from config.
        pznDelegate.init(
                this,
                appConfig.getVersionName(),
                nickApi,
                nickSharedPrefManager,
                nickConnectivityManager,
                appConfig.personalizationReportingEndpointUrl()
        );
    }

    protected void setupAppStateManager() {
        // AppStateManager serves twice: as the crash manager's listener for found crashes and as
        // framework ComponentCallbacks for configuration and low-memory events.
        nickCrashManager.setOnCrashesFoundListener(appStateManager);
        registerComponentCallbacks(appStateManager);
    }

    protected void setupABTestManager() {
        // subscribeOn moves the subscription work of getActiveABTest onto the IO scheduler so
        // onCreate does not wait for it; ABTest::initialize runs on whichever thread emits.
        abTestManager.getActiveABTest()
                .subscribeOn(schedulers.io())
                .subscribe(ABTest::initialize);
    }
}
