/*
 * Dagger factory for DeviceHelper; provideDeviceHelper is static on NickBaseAppModule, so this
 * factory holds no module instance, only the Provider<Context> it resolves on each get().
 */
package com.obvitro.blue.application.di;

import android.content.Context;
import com.obvitro.blue.metrics.reporting.DeviceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideDeviceHelperFactory implements Factory<DeviceHelper> {
  private final Provider<Context> contextProvider;

  public NickBaseAppModule_ProvideDeviceHelperFactory(Provider<Context> contextProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceHelper get() {  
    // The static call receives a newly resolved Context each time get() runs.
    DeviceHelper provided = NickBaseAppModule.provideDeviceHelper(contextProvider.get());
    // A null result throws NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DeviceHelper> create(Provider<Context> contextProvider) {  
    return new NickBaseAppModule_ProvideDeviceHelperFactory(contextProvider);
  }
}
