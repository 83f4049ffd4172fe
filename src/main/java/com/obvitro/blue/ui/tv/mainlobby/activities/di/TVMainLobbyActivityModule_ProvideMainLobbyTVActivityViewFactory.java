/*
 * Yields the TVMainLobbyActivityView by calling provideMainLobbyTVActivityView on the module given
 * at construction; a null answer becomes a NullPointerException.
 */
package com.obvitro.blue.ui.tv.mainlobby.activities.di;

import com.obvitro.blue.ui.tv.mainlobby.activities.mvp.TVMainLobbyActivityView;

import dagger.internal.Factory;

public final class TVMainLobbyActivityModule_ProvideMainLobbyTVActivityViewFactory implements Factory<TVMainLobbyActivityView> {
  private final TVMainLobbyActivityModule module;

  public TVMainLobbyActivityModule_ProvideMainLobbyTVActivityViewFactory(TVMainLobbyActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public TVMainLobbyActivityView get() {  
    TVMainLobbyActivityView provided = module.provideMainLobbyTVActivityView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Does the same as the constructor but returns the object typed as the Factory interface, so
   * callers depend only on get().
   */
  public static Factory<TVMainLobbyActivityView> create(TVMainLobbyActivityModule module) {  
    return new TVMainLobbyActivityModule_ProvideMainLobbyTVActivityViewFactory(module);
  }
}
