/*
 * Dagger factory that returns the ClickableFactory made by
 * NickBaseAppModule.provideClickableFactory; the module is kept from construction and asked again
 * on each get() call.
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.metrics.clicks.ClickableFactory;

import dagger.internal.Factory;

public final class NickBaseAppModule_ProvideClickableFactoryFactory implements Factory<ClickableFactory> {
  private final NickBaseAppModule module;

  public NickBaseAppModule_ProvideClickableFactoryFactory(NickBaseAppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ClickableFactory get() {  
    ClickableFactory provided = module.provideClickableFactory();
    // A null from the module is not passed on: get() throws NullPointerException instead.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ClickableFactory> create(NickBaseAppModule module) {  
    return new NickBaseAppModule_ProvideClickableFactoryFactory(module);
  }
}
