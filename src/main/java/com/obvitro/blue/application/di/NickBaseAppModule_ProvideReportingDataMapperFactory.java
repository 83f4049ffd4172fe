/*
 * Assembles the ReportingDataMapper from six helpers that the module's provideReportingDataMapper
 * combines: properties per user, last session, new/repeat, nav id, crash state and device. The
 * constructor or create only stores the module and providers. Each get call queries all six
 * providers again in a fixed order and passes the results on. A null mapper is turned into a
 * NullPointerException before it can be injected.
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.metrics.crashes.CrashStateHelperImpl;
import com.obvitro.blue.metrics.reporting.DeviceHelper;
import com.obvitro.blue.metrics.reporting.LastSessionHelper;
import com.obvitro.blue.metrics.reporting.NavIdHelper;
import com.obvitro.blue.metrics.reporting.NewRepeatHelper;
import com.obvitro.blue.metrics.reporting.PropertiesPerUserHelper;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideReportingDataMapperFactory implements Factory<ReportingDataMapper> {
  private final NickBaseAppModule module;
  private final Provider<PropertiesPerUserHelper> propertiesPerUserHelperProvider;
  private final Provider<LastSessionHelper> lastSessionHelperProvider;
  private final Provider<NewRepeatHelper> newRepeatHelperProvider;
  private final Provider<NavIdHelper> navIdHelperProvider;
  /**
   * Typed to CrashStateHelperImpl, so the provider passed here must produce that class or a
   * subclass.
   */
  private final Provider<CrashStateHelperImpl> crashStateHelperProvider;
  private final Provider<DeviceHelper> deviceHelperProvider;

  /**
   * With assertions off, none of the seven null checks runs, and a null provider fails only when
   * get calls it.
   */
  public NickBaseAppModule_ProvideReportingDataMapperFactory(NickBaseAppModule module, Provider<PropertiesPerUserHelper> propertiesPerUserHelperProvider, Provider<LastSessionHelper> lastSessionHelperProvider, Provider<NewRepeatHelper> newRepeatHelperProvider, Provider<NavIdHelper> navIdHelperProvider, Provider<CrashStateHelperImpl> crashStateHelperProvider, Provider<DeviceHelper> deviceHelperProvider) {  
    assert module != null;
    this.module = module;
    assert propertiesPerUserHelperProvider != null;
    this.propertiesPerUserHelperProvider = propertiesPerUserHelperProvider;
    assert lastSessionHelperProvider != null;
    this.lastSessionHelperProvider = lastSessionHelperProvider;
    assert newRepeatHelperProvider != null;
    this.newRepeatHelperProvider = newRepeatHelperProvider;
    assert navIdHelperProvider != null;
    this.navIdHelperProvider = navIdHelperProvider;
    assert crashStateHelperProvider != null;
    this.crashStateHelperProvider = crashStateHelperProvider;
    assert deviceHelperProvider != null;
    this.deviceHelperProvider = deviceHelperProvider;
  }

  @Override
  public ReportingDataMapper get() {  
    // The module method takes the helpers by position in this sequence, and Java resolves them
    // left to right. A provider that throws stops the providers after it and the module call.
    ReportingDataMapper provided = module.provideReportingDataMapper(propertiesPerUserHelperProvider.get(), lastSessionHelperProvider.get(), newRepeatHelperProvider.get(), navIdHelperProvider.get(), crashStateHelperProvider.get(), deviceHelperProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Mirrors the constructor and returns the instance typed as the Factory interface.
   */
  public static Factory<ReportingDataMapper> create(NickBaseAppModule module, Provider<PropertiesPerUserHelper> propertiesPerUserHelperProvider, Provider<LastSessionHelper> lastSessionHelperProvider, Provider<NewRepeatHelper> newRepeatHelperProvider, Provider<NavIdHelper> navIdHelperProvider, Provider<CrashStateHelperImpl> crashStateHelperProvider, Provider<DeviceHelper> deviceHelperProvider) {  
    return new NickBaseAppModule_ProvideReportingDataMapperFactory(module, propertiesPerUserHelperProvider, lastSessionHelperProvider, newRepeatHelperProvider, navIdHelperProvider, crashStateHelperProvider, deviceHelperProvider);
  }
}
