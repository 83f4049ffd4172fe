/*
 * Produces a GrownupsReporter whenever get() is called by fetching a ReportingDataMapper and a
 * ReportDelegate from their providers and handing both to the module's provideGrownupsReporter. No
 * instance is kept, so two get() calls mean two module calls and two fetches from each provider.
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.metrics.reporting.GrownupsReporter;
import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideGrownupsReporterFactory implements Factory<GrownupsReporter> {
  private final NickBaseAppModule module;
  private final Provider<ReportingDataMapper> reportingDataMapperProvider;
  private final Provider<ReportDelegate> reportDelegateProvider;

  public NickBaseAppModule_ProvideGrownupsReporterFactory(NickBaseAppModule module,
      Provider<ReportingDataMapper> reportingDataMapperProvider,
      Provider<ReportDelegate> reportDelegateProvider) {  
    // These checks apply only with assertions enabled, so they cannot be relied on to reject null
    // in normal runs.
    assert module != null;
    this.module = module;
    assert reportingDataMapperProvider != null;
    this.reportingDataMapperProvider = reportingDataMapperProvider;
    assert reportDelegateProvider != null;
    this.reportDelegateProvider = reportDelegateProvider;
  }

  @Override
  public GrownupsReporter get() {  
    // Java evaluates arguments left to right, so the mapper provider is always asked before the
    // delegate provider, which matters if either has side effects.
    GrownupsReporter provided = module.provideGrownupsReporter(reportingDataMapperProvider.get(), reportDelegateProvider.get());
    // A null from the module becomes an immediate NullPointerException instead of reaching a
    // consumer.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GrownupsReporter> create(NickBaseAppModule module, Provider<ReportingDataMapper> reportingDataMapperProvider, Provider<ReportDelegate> reportDelegateProvider) {  
    return new NickBaseAppModule_ProvideGrownupsReporterFactory(module, reportingDataMapperProvider, reportDelegateProvider);
  }
}
