/*
 * Dagger factory for the NickAppStartupInitializer; get() asks NickAppModule for it on every call
 * and keeps nothing between calls.
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.application.NickAppStartupInitializer;

import dagger.internal.Factory;

public final class NickAppModule_ProvideNickAppStartupInitializerFactory implements Factory<NickAppStartupInitializer> {
  private final NickAppModule module;

  public NickAppModule_ProvideNickAppStartupInitializerFactory(NickAppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public NickAppStartupInitializer get() {  
    NickAppStartupInitializer provided = module.provideNickAppStartupInitializer();
    // A null from the module becomes a NullPointerException here rather than reaching the
    // injection site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NickAppStartupInitializer> create(NickAppModule module) {  
    return new NickAppModule_ProvideNickAppStartupInitializerFactory(module);
  }
}
