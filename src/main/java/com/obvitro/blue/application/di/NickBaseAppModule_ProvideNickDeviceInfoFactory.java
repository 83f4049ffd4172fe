/*
 * Returns the module's NickDeviceInfo through the Factory interface, calling provideNickDeviceInfo
 * with no arguments on each get. A null return raises NullPointerException instead of being
 * injected.
 */
package com.obvitro.blue.application.di;

import com.obvitro.olmec.device.NickDeviceInfo;

import dagger.internal.Factory;

public final class NickBaseAppModule_ProvideNickDeviceInfoFactory implements Factory<NickDeviceInfo> {
  private final NickBaseAppModule module;

  /**
   * The assert on module runs only when assertions are enabled.
   */
  public NickBaseAppModule_ProvideNickDeviceInfoFactory(NickBaseAppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public NickDeviceInfo get() {  
    NickDeviceInfo provided = module.provideNickDeviceInfo();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NickDeviceInfo> create(NickBaseAppModule module) {  
    return new NickBaseAppModule_ProvideNickDeviceInfoFactory(module);
  }
}
