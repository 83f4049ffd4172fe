/*
 * Dagger factory that returns the Handler from NickBaseAppModule.provideHandler; each get() calls
 * the module again.
 */
package com.obvitro.blue.application.di;

import android.os.Handler;

import dagger.internal.Factory;

public final class NickBaseAppModule_ProvideHandlerFactory implements Factory<Handler> {
  private final NickBaseAppModule module;

  /**
   * Stores only the module; no Handler is asked for until get().
   */
  public NickBaseAppModule_ProvideHandlerFactory(NickBaseAppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Handler get() {  
    Handler provided = module.provideHandler();
    // A null result is refused with NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Handler> create(NickBaseAppModule module) {  
    return new NickBaseAppModule_ProvideHandlerFactory(module);
  }
}
