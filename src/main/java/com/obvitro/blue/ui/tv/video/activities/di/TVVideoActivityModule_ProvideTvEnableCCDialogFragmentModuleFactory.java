/*
 * Supplies a TVEnableCCDialogFragmentModule for the video screen from TVVideoActivityModule,
 * throwing a NullPointerException when the module returns null.
 */
package com.obvitro.blue.ui.tv.video.activities.di;

import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.di.TVEnableCCDialogFragmentModule;

import dagger.internal.Factory;

public final class TVVideoActivityModule_ProvideTvEnableCCDialogFragmentModuleFactory implements Factory<TVEnableCCDialogFragmentModule> {
  private final TVVideoActivityModule module;

  public TVVideoActivityModule_ProvideTvEnableCCDialogFragmentModuleFactory(TVVideoActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public TVEnableCCDialogFragmentModule get() {  
    // The module method runs on every get() with no arguments; this class stores nothing besides
    // the module reference.
    TVEnableCCDialogFragmentModule provided = module.provideTvEnableCCDialogFragmentModule();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Equivalent to the constructor, returned as Factory.
   */
  public static Factory<TVEnableCCDialogFragmentModule> create(TVVideoActivityModule module) {  
    return new TVVideoActivityModule_ProvideTvEnableCCDialogFragmentModuleFactory(module);
  }
}
