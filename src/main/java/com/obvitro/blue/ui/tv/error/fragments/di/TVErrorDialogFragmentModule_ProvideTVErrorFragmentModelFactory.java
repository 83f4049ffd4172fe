/*
 * Supplies the TVErrorDialogFragmentModel returned by TVErrorDialogFragmentModule's
 * provideTVErrorFragmentModel, called afresh on each get.
 */
package com.obvitro.blue.ui.tv.error.fragments.di;

import com.obvitro.blue.ui.tv.error.fragments.mvp.TVErrorDialogFragmentModel;

import dagger.internal.Factory;

public final class TVErrorDialogFragmentModule_ProvideTVErrorFragmentModelFactory implements Factory<TVErrorDialogFragmentModel> {
  private final TVErrorDialogFragmentModule module;

  public TVErrorDialogFragmentModule_ProvideTVErrorFragmentModelFactory(TVErrorDialogFragmentModule module) {  
    // Without assertions enabled this does nothing, and a null module fails at the first get
    // instead.
    assert module != null;
    this.module = module;
  }

  @Override
  public TVErrorDialogFragmentModel get() {  
    TVErrorDialogFragmentModel provided = module.provideTVErrorFragmentModel();
    // The model binding is not nullable, so a null from the module becomes a NullPointerException
    // here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVErrorDialogFragmentModel> create(TVErrorDialogFragmentModule module) {  
    return new TVErrorDialogFragmentModule_ProvideTVErrorFragmentModelFactory(module);
  }
}
