/*
 * Supplies the TVMoreEpisodesDialogFragmentModel for the more-episodes dialog by passing each
 * get() on to the module's provideTVMoreEpisodesDialogFragmentModel.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.di;

import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.mvp.TVMoreEpisodesDialogFragmentModel;

import dagger.internal.Factory;

public final class TVMoreEpisodesDialogFragmentModule_ProvideTVMoreEpisodesDialogFragmentModelFactory implements Factory<TVMoreEpisodesDialogFragmentModel> {
  private final TVMoreEpisodesDialogFragmentModule module;

  public TVMoreEpisodesDialogFragmentModule_ProvideTVMoreEpisodesDialogFragmentModelFactory(TVMoreEpisodesDialogFragmentModule module) {  
    // The assert is the constructor's only null guard, and it runs only when assertions are
    // enabled. Otherwise a null module shows up as a NullPointerException at the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public TVMoreEpisodesDialogFragmentModel get() {  
    TVMoreEpisodesDialogFragmentModel provided = module.provideTVMoreEpisodesDialogFragmentModel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Returns the Factory interface type, so callers never depend on this concrete class.
   */
  public static Factory<TVMoreEpisodesDialogFragmentModel> create(TVMoreEpisodesDialogFragmentModule module) {  
    return new TVMoreEpisodesDialogFragmentModule_ProvideTVMoreEpisodesDialogFragmentModelFactory(module);
  }
}
