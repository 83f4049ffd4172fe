/*
 * Supplies the main lobby's TVErrorDialogFragmentModule; the video screen has its own factory for
 * the same type, bound to TVVideoActivityModule instead.
 */
package com.obvitro.blue.ui.tv.mainlobby.activities.di;

import com.obvitro.blue.ui.tv.error.fragments.di.TVErrorDialogFragmentModule;

import dagger.internal.Factory;

public final class TVMainLobbyActivityModule_ProvideTvErrorDialogFragmentModuleFactory implements Factory<TVErrorDialogFragmentModule> {
  private final TVMainLobbyActivityModule module;

  public TVMainLobbyActivityModule_ProvideTvErrorDialogFragmentModuleFactory(TVMainLobbyActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public TVErrorDialogFragmentModule get() {  
    // Evaluated on every get(); this class keeps no copy, and a null return is turned into an
    // exception below.
    TVErrorDialogFragmentModule provided = module.provideTvErrorDialogFragmentModule();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVErrorDialogFragmentModule> create(TVMainLobbyActivityModule module) {  
    return new TVMainLobbyActivityModule_ProvideTvErrorDialogFragmentModuleFactory(module);
  }
}
