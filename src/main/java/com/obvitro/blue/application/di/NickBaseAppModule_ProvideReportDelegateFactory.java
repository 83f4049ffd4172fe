/*
 * Builds a ReportDelegate from a NickCrashManager and ReportingSettings. Each is drawn from its
 * provider when get runs and passed to the module's provideReportDelegate. The crash manager input
 * has the type made by the NickCrashManager factory, which itself needs the app config and the New
 * Relic wrapper. When these factories are wired together, one get can set off a chain of lookups.
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.metrics.reporting.ReportingSettings;
import com.obvitro.olmec.common.distribution.NickCrashManager;
import com.obvitro.olmec.metrics.reporting.ReportDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideReportDelegateFactory implements Factory<ReportDelegate> {
  private final NickBaseAppModule module;
  private final Provider<NickCrashManager> nickCrashManagerProvider;
  private final Provider<ReportingSettings> reportingSettingsProvider;

  public NickBaseAppModule_ProvideReportDelegateFactory(NickBaseAppModule module, Provider<NickCrashManager> nickCrashManagerProvider, Provider<ReportingSettings> reportingSettingsProvider) {  
    assert module != null;
    this.module = module;
    assert nickCrashManagerProvider != null;
    this.nickCrashManagerProvider = nickCrashManagerProvider;
    assert reportingSettingsProvider != null;
    this.reportingSettingsProvider = reportingSettingsProvider;
  }

  @Override
  public ReportDelegate get() {  
    // The crash manager is resolved before the reporting settings. An exception from either one
    // stops the module call.
    ReportDelegate provided = module.provideReportDelegate(nickCrashManagerProvider.get(), reportingSettingsProvider.get());
    // A null delegate is refused with NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ReportDelegate> create(NickBaseAppModule module, Provider<NickCrashManager> nickCrashManagerProvider, Provider<ReportingSettings> reportingSettingsProvider) {  
    return new NickBaseAppModule_ProvideReportDelegateFactory(module, nickCrashManagerProvider, reportingSettingsProvider);
  }
}
