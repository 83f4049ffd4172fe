/*
 * Dagger factory for the error reporter. Each get resolves the report delegate, the data mapper
 * and the breadcrumbs, then hands them to provideErrorReporter, which forwards them to
 * ReportingFactory.
 */
package com.obvitro.blue.ui.tv.browse.fragments.di;

import com.obvitro.blue.metrics.reporting.ErrorReporter;
import com.obvitro.blue.support.breadcrumbs.Breadcrumbs;
import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVContentBrowseFragmentModule_ProvideErrorReporterFactory implements Factory<ErrorReporter> {
  private final TVContentBrowseFragmentModule module;
  private final Provider<ReportDelegate> reportDelegateProvider;
  private final Provider<ReportingDataMapper> reportingDataMapperProvider;
  private final Provider<Breadcrumbs> breadcrumbsProvider;

  /**
   * The null checks are assertions and run only when assertions are enabled; otherwise a null
   * provider is kept and fails on get.
   */
  public TVContentBrowseFragmentModule_ProvideErrorReporterFactory(TVContentBrowseFragmentModule module, Provider<ReportDelegate> reportDelegateProvider, Provider<ReportingDataMapper> reportingDataMapperProvider, Provider<Breadcrumbs> breadcrumbsProvider) {  
    assert module != null;
    this.module = module;
    assert reportDelegateProvider != null;
    this.reportDelegateProvider = reportDelegateProvider;
    assert reportingDataMapperProvider != null;
    this.reportingDataMapperProvider = reportingDataMapperProvider;
    assert breadcrumbsProvider != null;
    this.breadcrumbsProvider = breadcrumbsProvider;
  }

  @Override public ErrorReporter get() {  
    // Arguments follow the module's order, delegate then mapper, and the module swaps them for
    // ReportingFactory. Keep this order if either signature changes.
    ErrorReporter provided = module.provideErrorReporter(reportDelegateProvider.get(), reportingDataMapperProvider.get(), breadcrumbsProvider.get());
    // Rejects a null reporter because the module method is not declared nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static alternative to the constructor, used when assembling the graph.
   */
  public static Factory<ErrorReporter> create(TVContentBrowseFragmentModule module, Provider<ReportDelegate> reportDelegateProvider, Provider<ReportingDataMapper> reportingDataMapperProvider, Provider<Breadcrumbs> breadcrumbsProvider) {  
    return new TVContentBrowseFragmentModule_ProvideErrorReporterFactory(module, reportDelegateProvider, reportingDataMapperProvider, breadcrumbsProvider);
  }
}
