/*
 * Assembles a LaunchManager on each get() from three dependencies: a LaunchReporter, an
 * ABTestManager<Object> and a SchedulersWrapper, all pulled from their providers and passed in
 * that order to the module's provideLaunchManager. The LaunchReporter it needs is the type that
 * the launch-time reporter factory returns. Nothing is cached, and a null result from the module
 * is turned into an exception.
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.metrics.launchtime.LaunchManager;
import com.obvitro.blue.metrics.reporting.LaunchReporter;
import com.obvitro.olmec.ab.ABTestManager;
import com.obvitro.olmec.common.rx.SchedulersWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideLaunchManagerFactory implements Factory<LaunchManager> {
  private final NickBaseAppModule module;
  private final Provider<LaunchReporter> launchReporterProvider;
  /**
   * The type argument is Object, so this provider must supply exactly ABTestManager<Object>; a
   * provider with any other type argument will not fit.
   */
  private final Provider<ABTestManager<Object>> abTestManagerProvider;
  private final Provider<SchedulersWrapper> schedulersWrapperProvider;

  public NickBaseAppModule_ProvideLaunchManagerFactory(NickBaseAppModule module,
      Provider<LaunchReporter> launchReporterProvider,
      Provider<ABTestManager<Object>> abTestManagerProvider,
      Provider<SchedulersWrapper> schedulersWrapperProvider) {  
    // These asserts guard the four arguments only when assertions are on; otherwise nulls pass
    // through unchecked.
    assert module != null;
    this.module = module;
    assert launchReporterProvider != null;
    this.launchReporterProvider = launchReporterProvider;
    assert abTestManagerProvider != null;
    this.abTestManagerProvider = abTestManagerProvider;
    assert schedulersWrapperProvider != null;
    this.schedulersWrapperProvider = schedulersWrapperProvider;
  }

  @Override
  public LaunchManager get() {  
    // Providers are called left to right, first the reporter, then the AB test manager, then the
    // schedulers wrapper, once each per get().
    LaunchManager provided = module.provideLaunchManager(launchReporterProvider.get(), abTestManagerProvider.get(), schedulersWrapperProvider.get());
    // Null is never handed on; callers get a NullPointerException instead.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static equivalent of the constructor, typed as Factory<LaunchManager>.
   */
  public static Factory<LaunchManager> create(NickBaseAppModule module, Provider<LaunchReporter> launchReporterProvider, Provider<ABTestManager<Object>> abTestManagerProvider, Provider<SchedulersWrapper> schedulersWrapperProvider) {  
    return new NickBaseAppModule_ProvideLaunchManagerFactory(module, launchReporterProvider, abTestManagerProvider, schedulersWrapperProvider);
  }
}
