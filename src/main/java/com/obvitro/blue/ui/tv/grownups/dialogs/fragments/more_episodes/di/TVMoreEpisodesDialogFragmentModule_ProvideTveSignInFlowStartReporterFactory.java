/*
 * Dagger factory for the reporter that the module provides. Each call to get pulls a mapper and a
 * delegate from their providers, passes them to provideTveSignInFlowStartReporter, and refuses a
 * null result. No result is cached here, so every get call runs the module method again.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.di;

import com.obvitro.blue.metrics.reporting.TVESignInFlowStartReporter;
import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVMoreEpisodesDialogFragmentModule_ProvideTveSignInFlowStartReporterFactory
    implements
        Factory<TVESignInFlowStartReporter> {
  /**
   * The module instance whose provide method is invoked on each get.
   */
  private final TVMoreEpisodesDialogFragmentModule module;
  private final Provider<ReportingDataMapper> reportingDataMapperProvider;
  private final Provider<ReportDelegate> reportDelegateProvider;

  public TVMoreEpisodesDialogFragmentModule_ProvideTveSignInFlowStartReporterFactory(
      TVMoreEpisodesDialogFragmentModule module,
      Provider<ReportingDataMapper> reportingDataMapperProvider,
      Provider<ReportDelegate> reportDelegateProvider) {
    // These null checks run only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert reportingDataMapperProvider != null;
    this.reportingDataMapperProvider = reportingDataMapperProvider;
    assert reportDelegateProvider != null;
    this.reportDelegateProvider = reportDelegateProvider;
  }

  @Override
  public TVESignInFlowStartReporter get() {
    // Both providers are queried on every call, in this order: mapper first, then delegate.
    TVESignInFlowStartReporter provided =
        module.provideTveSignInFlowStartReporter(
            reportingDataMapperProvider.get(), reportDelegateProvider.get());
    // A null from the module becomes a NullPointerException, because the provide method is not
    // marked @Nullable.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static equivalent of the constructor, returned as the Factory interface.
   */
  public static Factory<TVESignInFlowStartReporter> create(
      TVMoreEpisodesDialogFragmentModule module,
      Provider<ReportingDataMapper> reportingDataMapperProvider,
      Provider<ReportDelegate> reportDelegateProvider) {
    return new TVMoreEpisodesDialogFragmentModule_ProvideTveSignInFlowStartReporterFactory(
        module, reportingDataMapperProvider, reportDelegateProvider);
  }
}
