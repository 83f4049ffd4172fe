/*
 * Supplies a TVRestartAppInfoDialogFragmentModule from the main lobby's TVMainLobbyActivityModule;
 * get() forwards to the module and rejects null.
 */
package com.obvitro.blue.ui.tv.mainlobby.activities.di;

import com.obvitro.blue.ui.common.dialogs.restart.di.TVRestartAppInfoDialogFragmentModule;

import dagger.internal.Factory;

public final class TVMainLobbyActivityModule_ProvideTVRestartAppInfoDialogFragmentModuleFactory implements Factory<TVRestartAppInfoDialogFragmentModule> {
  /**
   * Set once in the constructor and final, so every get() on this factory goes to the same module
   * object.
   */
  private final TVMainLobbyActivityModule module;

  public TVMainLobbyActivityModule_ProvideTVRestartAppInfoDialogFragmentModuleFactory(TVMainLobbyActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public TVRestartAppInfoDialogFragmentModule get() {  
    // No caching happens here: each call runs provideTVRestartAppInfoDialogFragmentModule again.
    TVRestartAppInfoDialogFragmentModule provided = module.provideTVRestartAppInfoDialogFragmentModule();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVRestartAppInfoDialogFragmentModule> create(TVMainLobbyActivityModule module) {  
    return new TVMainLobbyActivityModule_ProvideTVRestartAppInfoDialogFragmentModuleFactory(module);
  }
}
