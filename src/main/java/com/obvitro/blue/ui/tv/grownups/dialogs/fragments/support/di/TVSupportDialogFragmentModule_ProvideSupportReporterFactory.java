/*
 * Dagger factory for the support reporter binding. Each get() pulls a fresh mapper and delegate
 * from their providers, calls the module method, and rejects a null result, because the method is
 * not marked @Nullable. create is the static entry point.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.di;

import com.obvitro.blue.metrics.reporting.SupportReporter;
import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVSupportDialogFragmentModule_ProvideSupportReporterFactory
    implements Factory<SupportReporter> {
  private final TVSupportDialogFragmentModule module;

  private final Provider<ReportingDataMapper> reportingDataMapperProvider;

  private final Provider<ReportDelegate> reportDelegateProvider;

  public TVSupportDialogFragmentModule_ProvideSupportReporterFactory(
      TVSupportDialogFragmentModule module,
      Provider<ReportingDataMapper> reportingDataMapperProvider,
      Provider<ReportDelegate> reportDelegateProvider) {
    // These null checks apply only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert reportingDataMapperProvider != null;
    this.reportingDataMapperProvider = reportingDataMapperProvider;
    assert reportDelegateProvider != null;
    this.reportDelegateProvider = reportDelegateProvider;
  }

  @Override
  public SupportReporter get() {
    // Both providers are queried on every get(), so whether the dependencies are shared depends on
    // how those providers are bound.
    SupportReporter provided =
        module.provideSupportReporter(
            reportingDataMapperProvider.get(), reportDelegateProvider.get());
    // A null from the module becomes an immediate NullPointerException instead of a null reporter
    // being injected.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SupportReporter> create(
      TVSupportDialogFragmentModule module,
      Provider<ReportingDataMapper> reportingDataMapperProvider,
      Provider<ReportDelegate> reportDelegateProvider) {
    return new TVSupportDialogFragmentModule_ProvideSupportReporterFactory(
        module, reportingDataMapperProvider, reportDelegateProvider);
  }
}
