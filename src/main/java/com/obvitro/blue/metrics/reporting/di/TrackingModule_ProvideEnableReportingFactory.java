/*
 * Wraps TrackingModule.provideEnableReporting as a Dagger Factory. Each get first pulls a
 * NickAppConfig from the supplied provider, then calls the module with it. It rejects a null
 * result, so every call returns a new ReportingSettings or throws.
 */
package com.obvitro.blue.metrics.reporting.di;

import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.metrics.reporting.ReportingSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingModule_ProvideEnableReportingFactory implements Factory<ReportingSettings> {
  private final TrackingModule module;
  private final Provider<NickAppConfig> appConfigProvider;
  
  public TrackingModule_ProvideEnableReportingFactory(TrackingModule module, Provider<NickAppConfig> appConfigProvider) {  
    // These asserts run only when the JVM enables assertions. Otherwise a null argument is stored
    // silently and fails later, inside get.
    assert module != null;
    this.module = module;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public ReportingSettings get() {  
    ReportingSettings result = module.provideEnableReporting(appConfigProvider.get());
    // A null here means the module broke its non-nullable contract. Throwing now reports the fault
    // at this binding rather than at whichever consumer first uses the value.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ReportingSettings> create(TrackingModule module, Provider<NickAppConfig> appConfigProvider) {  
    return new TrackingModule_ProvideEnableReportingFactory(module, appConfigProvider);
  }
}
