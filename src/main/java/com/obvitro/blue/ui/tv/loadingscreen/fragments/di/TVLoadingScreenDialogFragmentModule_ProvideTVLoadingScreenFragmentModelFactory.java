/*
 * Supplies the TVLoadingScreenDialogFragmentModel for the loading-screen dialog. Every get() calls
 * the module's provideTVLoadingScreenFragmentModel and refuses a null result.
 */
package com.obvitro.blue.ui.tv.loadingscreen.fragments.di;

import com.obvitro.blue.ui.tv.loadingscreen.fragments.mvp.TVLoadingScreenDialogFragmentModel;

import dagger.internal.Factory;

public final class TVLoadingScreenDialogFragmentModule_ProvideTVLoadingScreenFragmentModelFactory implements Factory<TVLoadingScreenDialogFragmentModel> {
  private final TVLoadingScreenDialogFragmentModule module;

  public TVLoadingScreenDialogFragmentModule_ProvideTVLoadingScreenFragmentModelFactory(TVLoadingScreenDialogFragmentModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public TVLoadingScreenDialogFragmentModel get() {  
    // The module is the only input, and the returned model is passed straight through, so any
    // state it carries is whatever the module gave it.
    TVLoadingScreenDialogFragmentModel provided = module.provideTVLoadingScreenFragmentModel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVLoadingScreenDialogFragmentModel> create(TVLoadingScreenDialogFragmentModule module) {  
    return new TVLoadingScreenDialogFragmentModule_ProvideTVLoadingScreenFragmentModelFactory(module);
  }
}
