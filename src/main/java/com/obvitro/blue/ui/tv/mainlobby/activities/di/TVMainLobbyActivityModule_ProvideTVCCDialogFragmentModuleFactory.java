/*
 * Produces a TVCCDialogFragmentModule by delegating to TVMainLobbyActivityModule, and throws a
 * NullPointerException when the module returns null.
 */
package com.obvitro.blue.ui.tv.mainlobby.activities.di;

import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.di.TVCCDialogFragmentModule;

import dagger.internal.Factory;

public final class TVMainLobbyActivityModule_ProvideTVCCDialogFragmentModuleFactory implements Factory<TVCCDialogFragmentModule> {
  private final TVMainLobbyActivityModule module;

  public TVMainLobbyActivityModule_ProvideTVCCDialogFragmentModuleFactory(TVMainLobbyActivityModule module) {  
    // Checked only when assertions are enabled; otherwise a null module is accepted here, and
    // get() later fails with a NullPointerException on the method call.
    assert module != null;
    this.module = module;
  }

  @Override
  public TVCCDialogFragmentModule get() {  
    // No arguments are passed, so every result depends only on the module's own state.
    TVCCDialogFragmentModule provided = module.provideTVCCDialogFragmentModule();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVCCDialogFragmentModule> create(TVMainLobbyActivityModule module) {  
    return new TVMainLobbyActivityModule_ProvideTVCCDialogFragmentModuleFactory(module);
  }
}
