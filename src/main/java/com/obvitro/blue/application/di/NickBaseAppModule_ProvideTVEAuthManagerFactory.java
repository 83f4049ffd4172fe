/*
 * Supplies TVEAuthManager straight from NickBaseAppModule.provideTVEAuthManager, which needs no
 * other dependency; each get() calls the module again, and a null result throws
 * NullPointerException instead of being returned.
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.tve.TVEAuthManager;

import dagger.internal.Factory;

public final class NickBaseAppModule_ProvideTVEAuthManagerFactory implements Factory<TVEAuthManager> {
  private final NickBaseAppModule module;

  public NickBaseAppModule_ProvideTVEAuthManagerFactory(NickBaseAppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public TVEAuthManager get() {  
    TVEAuthManager provided = module.provideTVEAuthManager();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVEAuthManager> create(NickBaseAppModule module) {  
    return new NickBaseAppModule_ProvideTVEAuthManagerFactory(module);
  }
}
