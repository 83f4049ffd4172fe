/*
 * Supplies the TVErrorDialogFragmentView that TVErrorDialogFragmentModule returns from
 * provideTVErrorFragmentView, with no caching in this factory.
 */
package com.obvitro.blue.ui.tv.error.fragments.di;

import com.obvitro.blue.ui.tv.error.fragments.mvp.TVErrorDialogFragmentView;

import dagger.internal.Factory;

public final class TVErrorDialogFragmentModule_ProvideTVErrorFragmentViewFactory implements Factory<TVErrorDialogFragmentView> {
  private final TVErrorDialogFragmentModule module;

  public TVErrorDialogFragmentModule_ProvideTVErrorFragmentViewFactory(TVErrorDialogFragmentModule module) {  
    // Enforced only under enabled assertions.
    assert module != null;
    this.module = module;
  }

  /**
   * Asks the module for the view on every call and passes it through, failing with a
   * NullPointerException when the module gives null.
   */
  @Override
  public TVErrorDialogFragmentView get() {  
    TVErrorDialogFragmentView provided = module.provideTVErrorFragmentView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVErrorDialogFragmentView> create(TVErrorDialogFragmentModule module) {  
    return new TVErrorDialogFragmentModule_ProvideTVErrorFragmentViewFactory(module);
  }
}
