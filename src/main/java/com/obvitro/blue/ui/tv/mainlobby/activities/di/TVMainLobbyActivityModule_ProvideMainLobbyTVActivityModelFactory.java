/*
 * Yields the TVMainLobbyActivityModel by delegating to
 * TVMainLobbyActivityModule.provideMainLobbyTVActivityModel and checking the result for null.
 */
package com.obvitro.blue.ui.tv.mainlobby.activities.di;

import com.obvitro.blue.ui.tv.mainlobby.activities.mvp.TVMainLobbyActivityModel;

import dagger.internal.Factory;

public final class TVMainLobbyActivityModule_ProvideMainLobbyTVActivityModelFactory implements Factory<TVMainLobbyActivityModel> {
  private final TVMainLobbyActivityModule module;

  public TVMainLobbyActivityModule_ProvideMainLobbyTVActivityModelFactory(TVMainLobbyActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public TVMainLobbyActivityModel get() {  
    // Runs afresh on every get() with no arguments; this class caches nothing, so repeated calls
    // return whatever the module returns each time.
    TVMainLobbyActivityModel provided = module.provideMainLobbyTVActivityModel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVMainLobbyActivityModel> create(TVMainLobbyActivityModule module) {  
    return new TVMainLobbyActivityModule_ProvideMainLobbyTVActivityModelFactory(module);
  }
}
