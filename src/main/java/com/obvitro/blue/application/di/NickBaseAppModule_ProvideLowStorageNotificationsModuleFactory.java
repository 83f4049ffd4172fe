/*
 * Creates a LowStorageNotificationsModule by fetching a NickDeviceInfo and a NickSharedPrefManager
 * from their providers and handing them to the module's provideLowStorageNotificationsModule. Each
 * get() repeats the fetch and the module call, since the factory holds only its fixed inputs and
 * no result. A null from the module ends in a NullPointerException.
 */
package com.obvitro.blue.application.di;

import com.obvitro.olmec.common.support.NickSharedPrefManager;
import com.obvitro.olmec.device.NickDeviceInfo;
import com.obvitro.olmec.device.lowstorage.LowStorageNotificationsModule;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideLowStorageNotificationsModuleFactory implements Factory<LowStorageNotificationsModule> {
  private final NickBaseAppModule module;
  /**
   * Queried on every get(), so the device info passed in is whatever the provider returns at that
   * moment.
   */
  private final Provider<NickDeviceInfo> deviceInfoProvider;
  private final Provider<NickSharedPrefManager> nickSharedPrefManagerProvider;

  public NickBaseAppModule_ProvideLowStorageNotificationsModuleFactory(NickBaseAppModule module,
      Provider<NickDeviceInfo> deviceInfoProvider,
      Provider<NickSharedPrefManager> nickSharedPrefManagerProvider) {  
    // Effective only with assertions enabled; otherwise nulls are stored as given.
    assert module != null;
    this.module = module;
    assert deviceInfoProvider != null;
    this.deviceInfoProvider = deviceInfoProvider;
    assert nickSharedPrefManagerProvider != null;
    this.nickSharedPrefManagerProvider = nickSharedPrefManagerProvider;
  }

  @Override
  public LowStorageNotificationsModule get() {  
    // Device info is fetched before the preference manager, following argument order.
    LowStorageNotificationsModule provided = module.provideLowStorageNotificationsModule(deviceInfoProvider.get(), nickSharedPrefManagerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Equivalent to the constructor, returning the instance as a Factory.
   */
  public static Factory<LowStorageNotificationsModule> create(NickBaseAppModule module, Provider<NickDeviceInfo> deviceInfoProvider, Provider<NickSharedPrefManager> nickSharedPrefManagerProvider) {  
    return new NickBaseAppModule_ProvideLowStorageNotificationsModuleFactory(module, deviceInfoProvider, nickSharedPrefManagerProvider);
  }
}
