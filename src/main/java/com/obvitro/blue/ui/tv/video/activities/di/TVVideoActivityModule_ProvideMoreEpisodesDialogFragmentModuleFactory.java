/*
 * Supplies a TVMoreEpisodesDialogFragmentModule through
 * TVVideoActivityModule.provideMoreEpisodesDialogFragmentModule, the video-screen counterpart of
 * the main lobby factory that returns the same type.
 */
package com.obvitro.blue.ui.tv.video.activities.di;

import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.di.TVMoreEpisodesDialogFragmentModule;

import dagger.internal.Factory;

public final class TVVideoActivityModule_ProvideMoreEpisodesDialogFragmentModuleFactory implements Factory<TVMoreEpisodesDialogFragmentModule> {
  private final TVVideoActivityModule module;

  public TVVideoActivityModule_ProvideMoreEpisodesDialogFragmentModuleFactory(TVVideoActivityModule module) {  
    // Enforced only when assertions are on; with them off, a null module is stored and the first
    // get() throws a NullPointerException.
    assert module != null;
    this.module = module;
  }

  @Override
  public TVMoreEpisodesDialogFragmentModule get() {  
    // Runs again on every get().
    TVMoreEpisodesDialogFragmentModule provided = module.provideMoreEpisodesDialogFragmentModule();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVMoreEpisodesDialogFragmentModule> create(TVVideoActivityModule module) {  
    return new TVVideoActivityModule_ProvideMoreEpisodesDialogFragmentModuleFactory(module);
  }
}
