/*
 * Dagger factory that returns the Bundle from NickBaseAppModule.provideBundle, calling the module
 * anew for each get().
 */
package com.obvitro.blue.application.di;

import android.os.Bundle;

import dagger.internal.Factory;

public final class NickBaseAppModule_ProvideBundleFactory implements Factory<Bundle> {
  private final NickBaseAppModule module;

  public NickBaseAppModule_ProvideBundleFactory(NickBaseAppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Bundle get() {  
    Bundle provided = module.provideBundle();
    // Null is rejected here with NullPointerException, so a Bundle returned from get() is
    // non-null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Same as calling the constructor.
   */
  public static Factory<Bundle> create(NickBaseAppModule module) {  
    return new NickBaseAppModule_ProvideBundleFactory(module);
  }
}
