/*
 * Factory for the legal reporter. Each get() call reads a mapper and a delegate from their
 * providers and passes both to the module, which builds the reporter through ReportingFactory. The
 * factory stores no reporter itself, so any reuse has to come from scoping outside it.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.di;

import com.obvitro.blue.metrics.reporting.TVLegalReporter;
import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseTVLegalDialogFragmentModule_ProvideTVLegalReporterFactory
    implements Factory<TVLegalReporter> {
  private final BaseTVLegalDialogFragmentModule module;
  private final Provider<ReportingDataMapper> reportingDataMapperProvider;
  private final Provider<ReportDelegate> reportDelegateProvider;

  public BaseTVLegalDialogFragmentModule_ProvideTVLegalReporterFactory(
      BaseTVLegalDialogFragmentModule module,
      Provider<ReportingDataMapper> reportingDataMapperProvider,
      Provider<ReportDelegate> reportDelegateProvider) {
    // These checks run only when JVM assertions are enabled; otherwise null arguments are stored
    // as given.
    assert module != null;
    this.module = module;
    assert reportingDataMapperProvider != null;
    this.reportingDataMapperProvider = reportingDataMapperProvider;
    assert reportDelegateProvider != null;
    this.reportDelegateProvider = reportDelegateProvider;
  }

  @Override
  public TVLegalReporter get() {
    TVLegalReporter provided
        = module.provideTVLegalReporter(reportingDataMapperProvider.get(), reportDelegateProvider.get());
    // A null from the module fails here with NullPointerException instead of reaching the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static equivalent of the constructor, with the same arguments.
   */
  public static Factory<TVLegalReporter> create(
      BaseTVLegalDialogFragmentModule module,
      Provider<ReportingDataMapper> reportingDataMapperProvider,
      Provider<ReportDelegate> reportDelegateProvider) {
    return new BaseTVLegalDialogFragmentModule_ProvideTVLegalReporterFactory(
        module, reportingDataMapperProvider, reportDelegateProvider);
  }
}
