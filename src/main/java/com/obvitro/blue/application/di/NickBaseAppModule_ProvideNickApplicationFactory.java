/*
 * Exposes the module's NickApplication through the Factory interface. Each get calls
 * provideNickApplication with no arguments and throws NullPointerException if it returns null.
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.application.NickApplication;

import dagger.internal.Factory;

public final class NickBaseAppModule_ProvideNickApplicationFactory implements Factory<NickApplication> {
  private final NickBaseAppModule module;

  public NickBaseAppModule_ProvideNickApplicationFactory(NickBaseAppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public NickApplication get() {  
    NickApplication provided = module.provideNickApplication();
    // Null is not passed on; the caller gets an exception instead.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NickApplication> create(NickBaseAppModule module) {  
    return new NickBaseAppModule_ProvideNickApplicationFactory(module);
  }
}
