/*
 * Supplies a NickMediaPlayerFactory from the module's provideNickMediaPlayerFactory, calling it
 * with no arguments on every get.
 */
package com.obvitro.blue.application.di;

import com.obvitro.olmec.media.sound.NickMediaPlayerFactory;

import dagger.internal.Factory;

public final class NickBaseAppModule_ProvideNickMediaPlayerFactoryFactory implements Factory<NickMediaPlayerFactory> {
  private final NickBaseAppModule module;

  public NickBaseAppModule_ProvideNickMediaPlayerFactoryFactory(NickBaseAppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public NickMediaPlayerFactory get() {  
    NickMediaPlayerFactory provided = module.provideNickMediaPlayerFactory();
    // A null return is turned into NullPointerException, so the injected factory is never null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static creator that matches the constructor.
   */
  public static Factory<NickMediaPlayerFactory> create(NickBaseAppModule module) {  
    return new NickBaseAppModule_ProvideNickMediaPlayerFactoryFactory(module);
  }
}
