/*
 * Supplies the TVLoadingScreenDialogFragmentView by calling the module's
 * provideTVLoadingScreenFragmentView on each get(). It has no dependencies beyond the module.
 */
package com.obvitro.blue.ui.tv.loadingscreen.fragments.di;

import com.obvitro.blue.ui.tv.loadingscreen.fragments.mvp.TVLoadingScreenDialogFragmentView;

import dagger.internal.Factory;

public final class TVLoadingScreenDialogFragmentModule_ProvideTVLoadingScreenFragmentViewFactory implements Factory<TVLoadingScreenDialogFragmentView> {
  private final TVLoadingScreenDialogFragmentModule module;

  public TVLoadingScreenDialogFragmentModule_ProvideTVLoadingScreenFragmentViewFactory(TVLoadingScreenDialogFragmentModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public TVLoadingScreenDialogFragmentView get() {  
    TVLoadingScreenDialogFragmentView provided = module.provideTVLoadingScreenFragmentView();
    // A null view breaks the non-null contract of this binding, so it is converted into a
    // NullPointerException with a fixed message instead of being returned.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVLoadingScreenDialogFragmentView> create(TVLoadingScreenDialogFragmentModule module) {  
    return new TVLoadingScreenDialogFragmentModule_ProvideTVLoadingScreenFragmentViewFactory(module);
  }
}
