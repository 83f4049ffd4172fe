/*
 * Supplies a FlumpButtonReporter to the dependency graph by pulling a ReportDelegate and a
 * ReportingDataMapper from their providers and handing both to the module's
 * provideFlumpButtonReporter method. The static create method builds the factory once with its
 * providers. Nothing is cached here, so get runs the whole chain again on every call.
 */
package com.obvitro.blue.ui.tv.browse.fragments.di;

import com.obvitro.blue.metrics.reporting.FlumpButtonReporter;
import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVContentBrowseFragmentModule_ProvideFlumpButtonReporterFactory implements Factory<FlumpButtonReporter> {
  private final TVContentBrowseFragmentModule module;
  private final Provider<ReportDelegate> reportDelegateProvider;
  private final Provider<ReportingDataMapper> reportingDataMapperProvider;

  /**
   * Each null check is an assert, so it runs only when the JVM has assertions enabled; otherwise a
   * null provider is stored and fails later inside get.
   */
  public TVContentBrowseFragmentModule_ProvideFlumpButtonReporterFactory(TVContentBrowseFragmentModule module, Provider<ReportDelegate> reportDelegateProvider, Provider<ReportingDataMapper> reportingDataMapperProvider) {  
    assert module != null;
    this.module = module;
    assert reportDelegateProvider != null;
    this.reportDelegateProvider = reportDelegateProvider;
    assert reportingDataMapperProvider != null;
    this.reportingDataMapperProvider = reportingDataMapperProvider;
  }

  @Override 
  public FlumpButtonReporter get() {  
    // Java evaluates arguments left to right, so the delegate is obtained before the mapper.
    FlumpButtonReporter provided = module.provideFlumpButtonReporter(reportDelegateProvider.get(), reportingDataMapperProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FlumpButtonReporter> create(TVContentBrowseFragmentModule module, Provider<ReportDelegate> reportDelegateProvider, Provider<ReportingDataMapper> reportingDataMapperProvider) {  
    return new TVContentBrowseFragmentModule_ProvideFlumpButtonReporterFactory(module, reportDelegateProvider, reportingDataMapperProvider);
  }

}
