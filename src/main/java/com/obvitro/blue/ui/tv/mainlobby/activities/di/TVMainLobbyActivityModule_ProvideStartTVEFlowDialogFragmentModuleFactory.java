/*
 * Supplies a TVMoreEpisodesDialogFragmentModule, obtained through the module's
 * provideStartTVEFlowDialogFragmentModule method, to whatever holds this factory.
 */
package com.obvitro.blue.ui.tv.mainlobby.activities.di;

import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.di.TVMoreEpisodesDialogFragmentModule;

import dagger.internal.Factory;

public final class TVMainLobbyActivityModule_ProvideStartTVEFlowDialogFragmentModuleFactory implements Factory<TVMoreEpisodesDialogFragmentModule> {
  private final TVMainLobbyActivityModule module;

  public TVMainLobbyActivityModule_ProvideStartTVEFlowDialogFragmentModuleFactory(TVMainLobbyActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public TVMoreEpisodesDialogFragmentModule get() {  
    // Each get() invokes the module method again; if it returns null, the check below throws
    // instead of passing null on.
    TVMoreEpisodesDialogFragmentModule provided = module.provideStartTVEFlowDialogFragmentModule();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Builds a new factory on each call; two create() calls with the same module give two factories
   * that both delegate to it.
   */
  public static Factory<TVMoreEpisodesDialogFragmentModule> create(TVMainLobbyActivityModule module) {  
    return new TVMainLobbyActivityModule_ProvideStartTVEFlowDialogFragmentModuleFactory(module);
  }
}
