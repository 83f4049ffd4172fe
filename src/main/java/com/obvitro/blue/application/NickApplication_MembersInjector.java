/*
 * Fills every @Inject field of NickApplication from one Provider per field. The constructor, or
 * create, captures the providers once. Each call to injectMembers first delegates to the injector
 * for MultiDexApplication. It then calls get() on each provider and assigns the result straight
 * into the matching protected field. Whether two injections receive the same object depends on how
 * each Provider is bound, not on this class.
 */
package com.obvitro.blue.application;

import android.support.multidex.MultiDexApplication;

import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.metrics.crashes.AppStateManager;
import com.obvitro.blue.metrics.lifecycle.ReportingApplicationLifecycleObserver;
import com.obvitro.blue.metrics.personalization.PznDelegate;
import com.obvitro.blue.metrics.reporting.ReportingTrigger;
import com.obvitro.blue.tve.TVEAuthManager;
import com.obvitro.blue.tve.TVEAuthStatus;
import com.obvitro.blue.tve.TVEInitializer;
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

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state beyond its providers, so one instance can inject any number of NickApplication
 * objects.
 */
public final class NickApplication_MembersInjector implements MembersInjector<NickApplication> {
  /**
   * Injects whatever the MultiDexApplication supertype declares, before any NickApplication field
   * is set.
   */
  private final MembersInjector<MultiDexApplication> supertypeInjector;
  private final Provider<NickApi> nickApiProvider;
  private final Provider<NickAppConfig> appConfigProvider;
  private final Provider<AndroidPlayerContext> androidPlayerContextProvider;
  private final Provider<TVEAuthManager> tveAuthManagerProvider;
  private final Provider<FlumpDataManager> flumpDataManagerProvider;
  private final Provider<FlumpAvailableAnimationsManager>
      flumpAvailableAnimationsManagerProvider;
  private final Provider<FlumpConfiguration> flumpConfigurationProvider;
  private final Provider<NickConnectivityManager> nickConnectivityManagerProvider;
  private final Provider<ReportingApplicationLifecycleObserver>
      reportingApplicationLifecycleObserverProvider;
  private final Provider<NickCrashManager> nickCrashManagerProvider;
  private final Provider<PznDelegate> pznDelegateProvider;
  private final Provider<NickSharedPrefManager> nickSharedPrefManagerProvider;
  private final Provider<AppStateManager> appStateManagerProvider;
  /**
   * Unlike its neighbours, this name lacks the extra Provider suffix and matches NickApplication's
   * field; it still holds a Provider, so injectMembers calls get() on it.
   */
  private final Provider<LocaleCodeProvider> localeCodeProvider;
  private final Provider<TVEInitializer> tveInitializerProvider;
  private final Provider<ReportDelegate> reportDelegateProvider;
  private final Provider<TVEAuthStatus> tveAuthStatusProvider;
  private final Provider<ReportingTrigger> reportingTriggerProvider;
  /**
   * The Object type argument must match NickApplication's ABTestManager<Object> field exactly,
   * because generic Provider types with other type arguments are not assignable to it.
   */
  private final Provider<ABTestManager<Object>> abTestManagerProvider;
  private final Provider<SchedulersWrapper> schedulersProvider;
  private final Provider<NickAppStartupInitializer> appStartupInitializerProvider;

  /**
   * Takes the supertype injector first and then the providers in field order, storing each after
   * an assert.
   */
  public NickApplication_MembersInjector(
      MembersInjector<MultiDexApplication> supertypeInjector,
      Provider<NickApi> nickApiProvider,
      Provider<NickAppConfig> appConfigProvider,
      Provider<AndroidPlayerContext> androidPlayerContextProvider,
      Provider<TVEAuthManager> tveAuthManagerProvider,
      Provider<FlumpDataManager> flumpDataManagerProvider,
      Provider<FlumpAvailableAnimationsManager> flumpAvailableAnimationsManagerProvider,
      Provider<FlumpConfiguration> flumpConfigurationProvider,
      Provider<NickConnectivityManager> nickConnectivityManagerProvider,
      Provider<ReportingApplicationLifecycleObserver>
          reportingApplicationLifecycleObserverProvider,
      Provider<NickCrashManager> nickCrashManagerProvider,
      Provider<PznDelegate> pznDelegateProvider,
      Provider<NickSharedPrefManager> nickSharedPrefManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<LocaleCodeProvider> localeCodeProvider,
      Provider<TVEInitializer> tveInitializerProvider,
      Provider<ReportDelegate> reportDelegateProvider,
      Provider<TVEAuthStatus> tveAuthStatusProvider,
      Provider<ReportingTrigger> reportingTriggerProvider,
      Provider<ABTestManager<Object>> abTestManagerProvider,
      Provider<SchedulersWrapper> schedulersProvider,
      Provider<NickAppStartupInitializer> appStartupInitializerProvider) {  
    // These asserts only execute when Java assertions are enabled. With them off, a null provider
    // is stored and surfaces later as a NullPointerException at its get() call in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert nickApiProvider != null;
    this.nickApiProvider = nickApiProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert androidPlayerContextProvider != null;
    this.androidPlayerContextProvider = androidPlayerContextProvider;
    assert tveAuthManagerProvider != null;
    this.tveAuthManagerProvider = tveAuthManagerProvider;
    assert flumpDataManagerProvider != null;
    this.flumpDataManagerProvider = flumpDataManagerProvider;
    assert flumpAvailableAnimationsManagerProvider != null;
    this.flumpAvailableAnimationsManagerProvider = flumpAvailableAnimationsManagerProvider;
    assert flumpConfigurationProvider != null;
    this.flumpConfigurationProvider = flumpConfigurationProvider;
    assert nickConnectivityManagerProvider != null;
    this.nickConnectivityManagerProvider = nickConnectivityManagerProvider;
    assert reportingApplicationLifecycleObserverProvider != null;
    this.reportingApplicationLifecycleObserverProvider =
        reportingApplicationLifecycleObserverProvider;
    assert nickCrashManagerProvider != null;
    this.nickCrashManagerProvider = nickCrashManagerProvider;
    assert pznDelegateProvider != null;
    this.pznDelegateProvider = pznDelegateProvider;
    assert nickSharedPrefManagerProvider != null;
    this.nickSharedPrefManagerProvider = nickSharedPrefManagerProvider;
    assert appStateManagerProvider != null;
    this.appStateManagerProvider = appStateManagerProvider;
    assert localeCodeProvider != null;
    this.localeCodeProvider = localeCodeProvider;
    assert tveInitializerProvider != null;
    this.tveInitializerProvider = tveInitializerProvider;
    assert reportDelegateProvider != null;
    this.reportDelegateProvider = reportDelegateProvider;
    assert tveAuthStatusProvider != null;
    this.tveAuthStatusProvider = tveAuthStatusProvider;
    assert reportingTriggerProvider != null;
    this.reportingTriggerProvider = reportingTriggerProvider;
    assert abTestManagerProvider != null;
    this.abTestManagerProvider = abTestManagerProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert appStartupInitializerProvider != null;
    this.appStartupInitializerProvider = appStartupInitializerProvider;
  }

  /**
   * Overwrites every listed field on each call, so injecting the same application twice replaces
   * earlier instances with whatever the providers return next.
   */
  @Override
  public void injectMembers(NickApplication instance) {
    // Rejects null explicitly, with a message, before the supertype injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected first, so superclass state is in place before subclass
    // fields.
    supertypeInjector.injectMembers(instance);
    // Assignments run in field declaration order and get() is called anew per injection. If any
    // get() throws, the exception propagates and every later field in this list is left
    // unassigned.
    instance.nickApi = nickApiProvider.get();
    instance.appConfig = appConfigProvider.get();
    instance.androidPlayerContext = androidPlayerContextProvider.get();
    instance.tveAuthManager = tveAuthManagerProvider.get();
    instance.flumpDataManager = flumpDataManagerProvider.get();
    instance.flumpAvailableAnimationsManager = flumpAvailableAnimationsManagerProvider.get();
    instance.flumpConfiguration = flumpConfigurationProvider.get();
    instance.nickConnectivityManager = nickConnectivityManagerProvider.get();
    instance.reportingApplicationLifecycleObserver =
        reportingApplicationLifecycleObserverProvider.get();
    instance.nickCrashManager = nickCrashManagerProvider.get();
    instance.pznDelegate = pznDelegateProvider.get();
    instance.nickSharedPrefManager = nickSharedPrefManagerProvider.get();
    instance.appStateManager = appStateManagerProvider.get();
    instance.localeCodeProvider = localeCodeProvider.get();
    instance.tveInitializer = tveInitializerProvider.get();
    instance.reportDelegate = reportDelegateProvider.get();
    instance.tveAuthStatus = tveAuthStatusProvider.get();
    instance.reportingTrigger = reportingTriggerProvider.get();
    instance.abTestManager = abTestManagerProvider.get();
    instance.schedulers = schedulersProvider.get();
    // Assigned last here, and NickApplication also calls it only at the very end of onCreate,
    // after every other injected service is set up.
    instance.appStartupInitializer = appStartupInitializerProvider.get();
  }

  /**
   * Only forwards its arguments, in the same order, to the constructor; nothing is cached, so each
   * call yields a new injector.
   */
  public static MembersInjector<NickApplication> create(
      MembersInjector<MultiDexApplication> supertypeInjector,
      Provider<NickApi> nickApiProvider,
      Provider<NickAppConfig> appConfigProvider,
      Provider<AndroidPlayerContext> androidPlayerContextProvider,
      Provider<TVEAuthManager> tveAuthManagerProvider,
      Provider<FlumpDataManager> flumpDataManagerProvider,
      Provider<FlumpAvailableAnimationsManager> flumpAvailableAnimationsManagerProvider,
      Provider<FlumpConfiguration> flumpConfigurationProvider,
      Provider<NickConnectivityManager> nickConnectivityManagerProvider,
      Provider<ReportingApplicationLifecycleObserver>
          reportingApplicationLifecycleObserverProvider,
      Provider<NickCrashManager> nickCrashManagerProvider,
      Provider<PznDelegate> pznDelegateProvider,
      Provider<NickSharedPrefManager> nickSharedPrefManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<LocaleCodeProvider> localeCodeProvider,
      Provider<TVEInitializer> tveInitializerProvider,
      Provider<ReportDelegate> reportDelegateProvider,
      Provider<TVEAuthStatus> tveAuthStatusProvider,
      Provider<ReportingTrigger> reportingTriggerProvider,
      Provider<ABTestManager<Object>> abTestManagerProvider,
      Provider<SchedulersWrapper> schedulersProvider,
      Provider<NickAppStartupInitializer> appStartupInitializerProvider) {  
    return new NickApplication_MembersInjector(
        supertypeInjector,
        nickApiProvider,
        appConfigProvider,
        androidPlayerContextProvider,
        tveAuthManagerProvider,
        flumpDataManagerProvider,
        flumpAvailableAnimationsManagerProvider,
        flumpConfigurationProvider,
        nickConnectivityManagerProvider,
        reportingApplicationLifecycleObserverProvider,
        nickCrashManagerProvider,
        pznDelegateProvider,
        nickSharedPrefManagerProvider,
        appStateManagerProvider,
        localeCodeProvider,
        tveInitializerProvider,
        reportDelegateProvider,
        tveAuthStatusProvider,
        reportingTriggerProvider,
        abTestManagerProvider,
        schedulersProvider,
        appStartupInitializerProvider);
  }
}
