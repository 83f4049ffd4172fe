/*
 * Exposes a TVContentBrowseFragmentModule as an injectable value. get() calls
 * TVMainLobbyActivityModule.provideBrowseFragmentModule, so the browse fragment's module comes
 * from the main-lobby activity's module rather than being built by callers.
 */
package com.obvitro.blue.ui.tv.mainlobby.activities.di;

import com.obvitro.blue.ui.tv.browse.fragments.di.TVContentBrowseFragmentModule;

import dagger.internal.Factory;

public final class TVMainLobbyActivityModule_ProvideBrowseFragmentModuleFactory implements Factory<TVContentBrowseFragmentModule> {
  private final TVMainLobbyActivityModule module;

  public TVMainLobbyActivityModule_ProvideBrowseFragmentModuleFactory(TVMainLobbyActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public TVContentBrowseFragmentModule get() {  
    // Called on every get() with no caching, so callers that need one shared instance must rely on
    // the module returning it.
    TVContentBrowseFragmentModule provided = module.provideBrowseFragmentModule();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVContentBrowseFragmentModule> create(TVMainLobbyActivityModule module) {  
    return new TVMainLobbyActivityModule_ProvideBrowseFragmentModuleFactory(module);
  }
}
