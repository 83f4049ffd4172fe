/*
 * Supplies the video screen's TVErrorDialogFragmentModule from TVVideoActivityModule, mirroring
 * the main lobby factory for the same type.
 */
package com.obvitro.blue.ui.tv.video.activities.di;

import com.obvitro.blue.ui.tv.error.fragments.di.TVErrorDialogFragmentModule;

import dagger.internal.Factory;

public final class TVVideoActivityModule_ProvideTvErrorDialogFragmentModuleFactory implements Factory<TVErrorDialogFragmentModule> {
  private final TVVideoActivityModule module;

  public TVVideoActivityModule_ProvideTvErrorDialogFragmentModuleFactory(TVVideoActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public TVErrorDialogFragmentModule get() {  
    // Asked afresh on each get(); a null answer throws below, so no null reaches the receiving
    // code.
    TVErrorDialogFragmentModule provided = module.provideTvErrorDialogFragmentModule();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Builds a new factory on each call, each delegating to the given module.
   */
  public static Factory<TVErrorDialogFragmentModule> create(TVVideoActivityModule module) {  
    return new TVVideoActivityModule_ProvideTvErrorDialogFragmentModuleFactory(module);
  }
}
