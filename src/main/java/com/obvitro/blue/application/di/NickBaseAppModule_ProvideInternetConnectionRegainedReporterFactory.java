/*
 * Yields an InternetConnectionRegainedReporter on each get() by pulling a ReportingDataMapper and
 * then a ReportDelegate from their providers and passing them to the module's
 * provideInternetConnectionRegainedReporter. Its inputs and steps match those of the grown-ups
 * reporter factory, and only the module method called differs. The instance is not stored, so each
 * call builds through the module again.
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.metrics.reporting.InternetConnectionRegainedReporter;
import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideInternetConnectionRegainedReporterFactory implements Factory<InternetConnectionRegainedReporter> {
  private final NickBaseAppModule module;
  private final Provider<ReportingDataMapper> reportingDataMapperProvider;
  private final Provider<ReportDelegate> reportDelegateProvider;

  public NickBaseAppModule_ProvideInternetConnectionRegainedReporterFactory(NickBaseAppModule module,
      Provider<ReportingDataMapper> reportingDataMapperProvider,
      Provider<ReportDelegate> reportDelegateProvider) {  
    // With assertions disabled these lines do nothing, and a null dependency shows up only when
    // get() dereferences it.
    assert module != null;
    this.module = module;
    assert reportingDataMapperProvider != null;
    this.reportingDataMapperProvider = reportingDataMapperProvider;
    assert reportDelegateProvider != null;
    this.reportDelegateProvider = reportDelegateProvider;
  }

  @Override
  public InternetConnectionRegainedReporter get() {  
    // The mapper is fetched first and the delegate second, following argument order.
    InternetConnectionRegainedReporter provided = module.provideInternetConnectionRegainedReporter(reportingDataMapperProvider.get(), reportDelegateProvider.get());
    // Rejecting null here keeps the non-null promise that dependents rely on.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shortcut equal to the constructor, typed as the Factory interface so callers depend
   * only on get().
   */
  public static Factory<InternetConnectionRegainedReporter> create(NickBaseAppModule module, Provider<ReportingDataMapper> reportingDataMapperProvider, Provider<ReportDelegate> reportDelegateProvider) {  
    return new NickBaseAppModule_ProvideInternetConnectionRegainedReporterFactory(module, reportingDataMapperProvider, reportDelegateProvider);
  }
}
