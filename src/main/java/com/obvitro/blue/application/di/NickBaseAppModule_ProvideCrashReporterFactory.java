/*
 * Produces the CrashReporter by passing a ReportingDataMapper and a ReportDelegate to the module's
 * provideCrashReporter. The reporter type is the same one the AppStateManager factory asks for as
 * its first input, and both inputs here are looked up only inside get().
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.metrics.reporting.CrashReporter;
import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideCrashReporterFactory implements Factory<CrashReporter> {
  private final NickBaseAppModule module;
  private final Provider<ReportingDataMapper> reportingDataMapperProvider;
  private final Provider<ReportDelegate> reportDelegateProvider;

  public NickBaseAppModule_ProvideCrashReporterFactory(NickBaseAppModule module, Provider<ReportingDataMapper> reportingDataMapperProvider, Provider<ReportDelegate> reportDelegateProvider) {  

    assert module != null;
    this.module = module;
    assert reportingDataMapperProvider != null;
    this.reportingDataMapperProvider = reportingDataMapperProvider;
    assert reportDelegateProvider != null;
    this.reportDelegateProvider = reportDelegateProvider;
  }

  @Override
  public CrashReporter get() {  
    // The mapper is requested before the delegate because Java evaluates arguments left to right;
    // if the mapper provider throws, the delegate is never requested.
    CrashReporter result = module.provideCrashReporter(reportingDataMapperProvider.get(), reportDelegateProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Same as the constructor, but returns the factory typed as Factory<CrashReporter>.
   */
  public static Factory<CrashReporter> create(NickBaseAppModule module, Provider<ReportingDataMapper> reportingDataMapperProvider, Provider<ReportDelegate> reportDelegateProvider) {  
    return new NickBaseAppModule_ProvideCrashReporterFactory(module, reportingDataMapperProvider, reportDelegateProvider);
  }
}
