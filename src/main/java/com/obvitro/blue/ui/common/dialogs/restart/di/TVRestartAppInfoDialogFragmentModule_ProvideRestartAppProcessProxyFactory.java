/*
 * Provides RestartAppProcessProxy for the subcomponent by calling the module's provider method
 * with a NickDeviceInfo taken from its provider. Each get() calls the module again, and the module
 * constructs a new proxy every time. A null result becomes a NullPointerException because the
 * provider method is not marked nullable.
 */
package com.obvitro.blue.ui.common.dialogs.restart.di;

import com.obvitro.blue.application.RestartAppProcessProxy;
import com.obvitro.olmec.device.NickDeviceInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVRestartAppInfoDialogFragmentModule_ProvideRestartAppProcessProxyFactory implements Factory<RestartAppProcessProxy> {
  private final TVRestartAppInfoDialogFragmentModule module;
  private final Provider<NickDeviceInfo> nickDeviceInfoProvider;

  public TVRestartAppInfoDialogFragmentModule_ProvideRestartAppProcessProxyFactory(TVRestartAppInfoDialogFragmentModule module, Provider<NickDeviceInfo> nickDeviceInfoProvider) {  
    assert module != null;
    this.module = module;
    assert nickDeviceInfoProvider != null;
    this.nickDeviceInfoProvider = nickDeviceInfoProvider;
  }

  @Override 
  public RestartAppProcessProxy get() {  
    RestartAppProcessProxy provided = module.provideRestartAppProcessProxy(nickDeviceInfoProvider.get());
    // Failing here points at the provider method rather than at some later use of a null proxy.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RestartAppProcessProxy> create(TVRestartAppInfoDialogFragmentModule module, Provider<NickDeviceInfo> nickDeviceInfoProvider) {  
    return new TVRestartAppInfoDialogFragmentModule_ProvideRestartAppProcessProxyFactory(module, nickDeviceInfoProvider);
  }
}
