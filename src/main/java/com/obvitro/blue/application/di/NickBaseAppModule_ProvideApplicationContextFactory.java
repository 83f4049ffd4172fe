/*
 * Dagger factory that supplies the Context from NickBaseAppModule.provideApplicationContext,
 * asking the module again on each get().
 */
package com.obvitro.blue.application.di;

import android.content.Context;

import dagger.internal.Factory;

public final class NickBaseAppModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final NickBaseAppModule module;

  /**
   * The module must be non-null; the assert checks this only when assertions are enabled.
   */
  public NickBaseAppModule_ProvideApplicationContextFactory(NickBaseAppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {  
    Context provided = module.provideApplicationContext();
    // Null is not allowed: if the module returns null, get() throws NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(NickBaseAppModule module) {  
    return new NickBaseAppModule_ProvideApplicationContextFactory(module);
  }
}
