/*
 * Returns the TVLoadingScreenDialogFragmentModule that TVMainLobbyActivityModule provides,
 * checking the value for null on each request.
 */
package com.obvitro.blue.ui.tv.mainlobby.activities.di;

import com.obvitro.blue.ui.tv.loadingscreen.fragments.di.TVLoadingScreenDialogFragmentModule;

import dagger.internal.Factory;

public final class TVMainLobbyActivityModule_ProvideTVLoadingScreenDialogFragmentModuleFactory implements Factory<TVLoadingScreenDialogFragmentModule> {
  private final TVMainLobbyActivityModule module;

  public TVMainLobbyActivityModule_ProvideTVLoadingScreenDialogFragmentModuleFactory(TVMainLobbyActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public TVLoadingScreenDialogFragmentModule get() {  
    TVLoadingScreenDialogFragmentModule provided = module.provideTVLoadingScreenDialogFragmentModule();
    // A null result throws with a fixed message naming the rule it breaks, so the failure surfaces
    // here rather than later where the dependency is used.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Same as calling the constructor, but typed as Factory.
   */
  public static Factory<TVLoadingScreenDialogFragmentModule> create(TVMainLobbyActivityModule module) {  
    return new TVMainLobbyActivityModule_ProvideTVLoadingScreenDialogFragmentModuleFactory(module);
  }
}
