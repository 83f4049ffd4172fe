/*
 * Supplies a TVLegalDialogFragmentModule taken from the main lobby module, treating null as an
 * error rather than passing it on.
 */
package com.obvitro.blue.ui.tv.mainlobby.activities.di;

import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.di.TVLegalDialogFragmentModule;

import dagger.internal.Factory;

public final class TVMainLobbyActivityModule_ProvideTVLegalDialogFragmentModuleFactory implements Factory<TVLegalDialogFragmentModule> {
  private final TVMainLobbyActivityModule module;

  public TVMainLobbyActivityModule_ProvideTVLegalDialogFragmentModuleFactory(TVMainLobbyActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public TVLegalDialogFragmentModule get() {  
    // The module is consulted on every get(), so a module that creates a new object per call
    // yields a new object per injection.
    TVLegalDialogFragmentModule provided = module.provideTVLegalDialogFragmentModule();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVLegalDialogFragmentModule> create(TVMainLobbyActivityModule module) {  
    return new TVMainLobbyActivityModule_ProvideTVLegalDialogFragmentModuleFactory(module);
  }
}
