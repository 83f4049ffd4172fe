/*
 * Supplies the TVMoreEpisodesDialogFragmentView by calling the module's
 * provideTVMoreEpisodesDialogFragmentView on every get(). The module is its only input.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.di;

import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.mvp.TVMoreEpisodesDialogFragmentView;

import dagger.internal.Factory;

public final class TVMoreEpisodesDialogFragmentModule_ProvideTVMoreEpisodesDialogFragmentViewFactory implements Factory<TVMoreEpisodesDialogFragmentView> {
  /**
   * Set once in the constructor and reused for every get().
   */
  private final TVMoreEpisodesDialogFragmentModule module;

  public TVMoreEpisodesDialogFragmentModule_ProvideTVMoreEpisodesDialogFragmentViewFactory(TVMoreEpisodesDialogFragmentModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public TVMoreEpisodesDialogFragmentView get() {  
    TVMoreEpisodesDialogFragmentView provided = module.provideTVMoreEpisodesDialogFragmentView();
    // A null view is rejected at once, so the failure is reported where the binding is requested
    // rather than later, when the view is used.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVMoreEpisodesDialogFragmentView> create(TVMoreEpisodesDialogFragmentModule module) {  
    return new TVMoreEpisodesDialogFragmentModule_ProvideTVMoreEpisodesDialogFragmentViewFactory(module);
  }
}
