/*
 * Supplies the TVEnableCCDialogFragmentView by calling the module's provideTVEnableCCFragmentView
 * each time get() runs. Nothing is cached here, so whether callers share one view depends entirely
 * on the module.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.di;

import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.mvp.TVEnableCCDialogFragmentView;

import dagger.internal.Factory;

public final class TVEnableCCDialogFragmentModule_ProvideTVEnableCCFragmentViewFactory implements Factory<TVEnableCCDialogFragmentView> {
  private final TVEnableCCDialogFragmentModule module;

  public TVEnableCCDialogFragmentModule_ProvideTVEnableCCFragmentViewFactory(TVEnableCCDialogFragmentModule module) {  
    // The assert fires only when Java assertions are enabled. Otherwise a null module is stored
    // and the failure shows up later as a NullPointerException inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public TVEnableCCDialogFragmentView get() {  
    TVEnableCCDialogFragmentView provided = module.provideTVEnableCCFragmentView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVEnableCCDialogFragmentView> create(TVEnableCCDialogFragmentModule module) {  
    return new TVEnableCCDialogFragmentModule_ProvideTVEnableCCFragmentViewFactory(module);
  }
}
