/*
 * Supplies a TVLegalReportResolver on demand by taking a TVLegalReporter from its provider and
 * handing it to the module's provideTVLegalReportResolver; create is a static shorthand for the
 * constructor.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.di;

import com.obvitro.blue.metrics.reporting.TVLegalReporter;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.TVLegalReportResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVLegalDialogFragmentModule_ProvideTVLegalReportResolverFactory
    implements Factory<TVLegalReportResolver> {
  private final TVLegalDialogFragmentModule module;

  private final Provider<TVLegalReporter> tvLegalReporterProvider;

  public TVLegalDialogFragmentModule_ProvideTVLegalReportResolverFactory(
      TVLegalDialogFragmentModule module,
      Provider<TVLegalReporter> tvLegalReporterProvider) {
    // Checked only when assertions are enabled, so a null module or provider otherwise gets
    // through and fails in get.
    assert module != null;
    this.module = module;
    assert tvLegalReporterProvider != null;
    this.tvLegalReporterProvider = tvLegalReporterProvider;
  }

  @Override
  public TVLegalReportResolver get() {
    // Runs the module method on every call without caching, and throws NullPointerException
    // instead of returning a null resolver.
    TVLegalReportResolver provided = module.provideTVLegalReportResolver(tvLegalReporterProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVLegalReportResolver> create(TVLegalDialogFragmentModule module,
      Provider<TVLegalReporter> tvLegalReporterProvider) {
    return new TVLegalDialogFragmentModule_ProvideTVLegalReportResolverFactory(module, tvLegalReporterProvider);
  }
}
