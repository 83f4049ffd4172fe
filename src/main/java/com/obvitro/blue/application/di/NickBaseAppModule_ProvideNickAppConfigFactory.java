/*
 * Produces the NickAppConfig by taking the application Context, NickDeviceInfo and
 * NickSharedPrefManager from their providers and passing them to the module's
 * provideNickAppConfig. get repeats that lookup on each call. A null result is turned into a
 * NullPointerException.
 */
package com.obvitro.blue.application.di;

import android.content.Context;
import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.olmec.common.support.NickSharedPrefManager;
import com.obvitro.olmec.device.NickDeviceInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideNickAppConfigFactory implements Factory<NickAppConfig> {
  private final NickBaseAppModule module;
  private final Provider<Context> applicationContextProvider;
  private final Provider<NickDeviceInfo> nickDeviceInfoProvider;
  private final Provider<NickSharedPrefManager> nickSharedPrefManagerProvider;

  /**
   * The asserts reject null arguments only when Java assertions are enabled; otherwise the values
   * are stored exactly as given.
   */
  public NickBaseAppModule_ProvideNickAppConfigFactory(NickBaseAppModule module, Provider<Context> applicationContextProvider, Provider<NickDeviceInfo> nickDeviceInfoProvider, Provider<NickSharedPrefManager> nickSharedPrefManagerProvider) {  
    assert module != null;
    this.module = module;
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
    assert nickDeviceInfoProvider != null;
    this.nickDeviceInfoProvider = nickDeviceInfoProvider;
    assert nickSharedPrefManagerProvider != null;
    this.nickSharedPrefManagerProvider = nickSharedPrefManagerProvider;
  }

  @Override
  public NickAppConfig get() {  
    // Arguments are resolved left to right: context, then device info, then shared preferences. If
    // an earlier provider throws, the later providers and the module call are skipped.
    NickAppConfig provided = module.provideNickAppConfig(applicationContextProvider.get(), nickDeviceInfoProvider.get(), nickSharedPrefManagerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NickAppConfig> create(NickBaseAppModule module, Provider<Context> applicationContextProvider, Provider<NickDeviceInfo> nickDeviceInfoProvider, Provider<NickSharedPrefManager> nickSharedPrefManagerProvider) {  
    return new NickBaseAppModule_ProvideNickAppConfigFactory(module, applicationContextProvider, nickDeviceInfoProvider, nickSharedPrefManagerProvider);
  }
}
