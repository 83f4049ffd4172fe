/*
 * Returns a LaunchReporter built by the module's provideLaunchTimeReporter from a
 * ReportingDataMapper and a ReportDelegate taken from their providers on each get(). Although the
 * method name mentions launch time, the type produced is LaunchReporter, so an instance of this
 * class can act as the Provider<LaunchReporter> that the launch-manager factory expects, since
 * Factory extends Provider.
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.metrics.reporting.LaunchReporter;
import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideLaunchTimeReporterFactory implements Factory<LaunchReporter> {
  private final NickBaseAppModule module;
  private final Provider<ReportingDataMapper> reportingDataMapperProvider;
  private final Provider<ReportDelegate> reportDelegateProvider;

  public NickBaseAppModule_ProvideLaunchTimeReporterFactory(NickBaseAppModule module,
      Provider<ReportingDataMapper> reportingDataMapperProvider,
      Provider<ReportDelegate> reportDelegateProvider) {  
    // Checked only under enabled assertions; a null slipping past fails later at get().
    assert module != null;
    this.module = module;
    assert reportingDataMapperProvider != null;
    this.reportingDataMapperProvider = reportingDataMapperProvider;
    assert reportDelegateProvider != null;
    this.reportDelegateProvider = reportDelegateProvider;
  }

  @Override
  public LaunchReporter get() {  
    // The mapper is requested before the delegate, and a new module call happens on every get()
    // because this class stores no result.
    LaunchReporter provided = module.provideLaunchTimeReporter(reportingDataMapperProvider.get(), reportDelegateProvider.get());
    // Refusing null keeps the launch-manager path from receiving a missing reporter.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LaunchReporter> create(NickBaseAppModule module, Provider<ReportingDataMapper> reportingDataMapperProvider, Provider<ReportDelegate> reportDelegateProvider) {  
    return new NickBaseAppModule_ProvideLaunchTimeReporterFactory(module, reportingDataMapperProvider, reportDelegateProvider);
  }
}
