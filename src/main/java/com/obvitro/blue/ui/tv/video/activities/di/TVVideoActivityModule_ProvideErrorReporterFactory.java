/*
 * Produces an ErrorReporter on demand by reading the data mapper, report delegate and breadcrumbs
 * from their providers and passing all three to the module's provideErrorReporter, which delegates
 * to ReportingFactory. The factory stores only the module and the providers; it keeps no reporter
 * between calls, so each get() asks the module again.
 */
package com.obvitro.blue.ui.tv.video.activities.di;

import com.obvitro.blue.metrics.reporting.ErrorReporter;
import com.obvitro.blue.support.breadcrumbs.Breadcrumbs;
import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVVideoActivityModule_ProvideErrorReporterFactory
    implements Factory<ErrorReporter> {
  private final TVVideoActivityModule module;

  private final Provider<ReportingDataMapper> reportingDataMapperProvider;

  private final Provider<ReportDelegate> reportDelegateProvider;

  private final Provider<Breadcrumbs> breadcrumbsProvider;

  public TVVideoActivityModule_ProvideErrorReporterFactory(
      TVVideoActivityModule module,
      Provider<ReportingDataMapper> reportingDataMapperProvider,
      Provider<ReportDelegate> reportDelegateProvider,
      Provider<Breadcrumbs> breadcrumbsProvider) {
    // Null checks here are skipped unless the JVM has assertions enabled.
    assert module != null;
    this.module = module;
    assert reportingDataMapperProvider != null;
    this.reportingDataMapperProvider = reportingDataMapperProvider;
    assert reportDelegateProvider != null;
    this.reportDelegateProvider = reportDelegateProvider;
    assert breadcrumbsProvider != null;
    this.breadcrumbsProvider = breadcrumbsProvider;
  }

  @Override
  public ErrorReporter get() {
    // The three providers are read in argument order before the module call, once per get().
    ErrorReporter provided = module.provideErrorReporter(reportingDataMapperProvider.get(),
        reportDelegateProvider.get(),
        breadcrumbsProvider.get());
    // The module must not return null; such a result becomes a NullPointerException here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static convenience that wraps the constructor.
   */
  public static Factory<ErrorReporter> create(
      TVVideoActivityModule module,
      Provider<ReportingDataMapper> reportingDataMapperProvider,
      Provider<ReportDelegate> reportDelegateProvider,
      Provider<Breadcrumbs> breadcrumbsProvider) {
    return new TVVideoActivityModule_ProvideErrorReporterFactory(
        module, reportingDataMapperProvider, reportDelegateProvider, breadcrumbsProvider);
  }
}
