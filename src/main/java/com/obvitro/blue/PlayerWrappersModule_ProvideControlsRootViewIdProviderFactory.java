/*
 * Dagger factory that hands out the ControlsRootViewIdProvider from PlayerWrappersModule; each
 * get() calls the module's provide method again and returns its result unchanged.
 */
package com.obvitro.blue;

import com.obvitro.blue.common.vmncomponents.ControlsRootViewIdProvider;

import dagger.internal.Factory;

public final class PlayerWrappersModule_ProvideControlsRootViewIdProviderFactory implements Factory<ControlsRootViewIdProvider> {
  private final PlayerWrappersModule module;

  public PlayerWrappersModule_ProvideControlsRootViewIdProviderFactory(PlayerWrappersModule module) {  
    // The module must be non-null; this assert runs only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public ControlsRootViewIdProvider get() {  
    ControlsRootViewIdProvider provided = module.provideControlsRootViewIdProvider();
    // A null from the module fails here with NullPointerException instead of being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ControlsRootViewIdProvider> create(PlayerWrappersModule module) {  
    return new PlayerWrappersModule_ProvideControlsRootViewIdProviderFactory(module);
  }
}
