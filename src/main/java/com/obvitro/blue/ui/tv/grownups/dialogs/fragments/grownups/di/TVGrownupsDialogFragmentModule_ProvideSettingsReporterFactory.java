/*
 * Provides a SettingsReporter built from a ReportingDataMapper and a ReportDelegate. get() pulls
 * the mapper and then the delegate from their Providers and hands both to the module's
 * provideSettingsReporter. The returned reporter is checked for null, and no instance is kept, so
 * each get() yields whatever the module returns for that call.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.di;

import com.obvitro.blue.metrics.reporting.SettingsReporter;
import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVGrownupsDialogFragmentModule_ProvideSettingsReporterFactory implements Factory<SettingsReporter> {
  private final TVGrownupsDialogFragmentModule module;
  private final Provider<ReportingDataMapper> reportingDataMapperProvider;
  private final Provider<ReportDelegate> reportDelegateProvider;

  public TVGrownupsDialogFragmentModule_ProvideSettingsReporterFactory(TVGrownupsDialogFragmentModule module, Provider<ReportingDataMapper> reportingDataMapperProvider, Provider<ReportDelegate> reportDelegateProvider) {  
    assert module != null;
    this.module = module;
    assert reportingDataMapperProvider != null;
    this.reportingDataMapperProvider = reportingDataMapperProvider;
    assert reportDelegateProvider != null;
    this.reportDelegateProvider = reportDelegateProvider;
  }

  @Override
  public SettingsReporter get() {  
    SettingsReporter provided = module.provideSettingsReporter(reportingDataMapperProvider.get(), reportDelegateProvider.get());
    // A null here means the module broke its non-null contract. The NullPointerException is thrown
    // at the point of injection rather than at the first use of the reporter.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SettingsReporter> create(TVGrownupsDialogFragmentModule module, Provider<ReportingDataMapper> reportingDataMapperProvider, Provider<ReportDelegate> reportDelegateProvider) {  
    return new TVGrownupsDialogFragmentModule_ProvideSettingsReporterFactory(module, reportingDataMapperProvider, reportDelegateProvider);
  }
}
