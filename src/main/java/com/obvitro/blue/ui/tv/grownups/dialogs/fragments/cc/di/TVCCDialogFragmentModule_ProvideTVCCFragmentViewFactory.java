/*
 * Supplies the TVCCDialogFragmentView from TVCCDialogFragmentModule, calling
 * provideTVCCFragmentView every time get runs and never returning null.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.di;

import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.mvp.TVCCDialogFragmentView;

import dagger.internal.Factory;

public final class TVCCDialogFragmentModule_ProvideTVCCFragmentViewFactory implements Factory<TVCCDialogFragmentView> {
  private final TVCCDialogFragmentModule module;

  public TVCCDialogFragmentModule_ProvideTVCCFragmentViewFactory(TVCCDialogFragmentModule module) {  
    // Checked only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public TVCCDialogFragmentView get() {  
    TVCCDialogFragmentView provided = module.provideTVCCFragmentView();
    // A null view is reported as a breach of the non-nullable provides rule.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Same as calling the constructor, typed as the Factory interface.
   */
  public static Factory<TVCCDialogFragmentView> create(TVCCDialogFragmentModule module) {  
    return new TVCCDialogFragmentModule_ProvideTVCCFragmentViewFactory(module);
  }
}
