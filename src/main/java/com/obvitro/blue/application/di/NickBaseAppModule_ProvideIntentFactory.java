/*
 * Dagger factory that returns the Intent from NickBaseAppModule.provideIntent; the module is
 * called on every get(), and its result is returned as it is.
 */
package com.obvitro.blue.application.di;

import android.content.Intent;

import dagger.internal.Factory;

public final class NickBaseAppModule_ProvideIntentFactory implements Factory<Intent> {
  private final NickBaseAppModule module;

  public NickBaseAppModule_ProvideIntentFactory(NickBaseAppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Intent get() {  
    Intent provided = module.provideIntent();
    // A null Intent is rejected with NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Intent> create(NickBaseAppModule module) {  
    return new NickBaseAppModule_ProvideIntentFactory(module);
  }
}
