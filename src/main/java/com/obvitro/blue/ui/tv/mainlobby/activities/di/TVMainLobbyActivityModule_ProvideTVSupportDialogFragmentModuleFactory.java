/*
 * Provides a TVSupportDialogFragmentModule from the main lobby module, failing fast if the module
 * yields null.
 */
package com.obvitro.blue.ui.tv.mainlobby.activities.di;

import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.di.TVSupportDialogFragmentModule;

import dagger.internal.Factory;

public final class TVMainLobbyActivityModule_ProvideTVSupportDialogFragmentModuleFactory implements Factory<TVSupportDialogFragmentModule> {
  private final TVMainLobbyActivityModule module;

  public TVMainLobbyActivityModule_ProvideTVSupportDialogFragmentModuleFactory(TVMainLobbyActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public TVSupportDialogFragmentModule get() {  
    // Runs on every get() with no inputs and stores nothing here, so results are shared only as
    // far as the module shares them.
    TVSupportDialogFragmentModule provided = module.provideTVSupportDialogFragmentModule();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Wraps the constructor and exposes the result as Factory.
   */
  public static Factory<TVSupportDialogFragmentModule> create(TVMainLobbyActivityModule module) {  
    return new TVMainLobbyActivityModule_ProvideTVSupportDialogFragmentModuleFactory(module);
  }
}
