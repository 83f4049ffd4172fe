/*
 * Supplies the TVSupportDialogFragmentView by passing each get() on to the module's
 * provideTVSupportFragmentView and throwing a NullPointerException if it returns null.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.di;

import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.mvp.TVSupportDialogFragmentView;

import dagger.internal.Factory;

public final class TVSupportDialogFragmentModule_ProvideTVSupportFragmentViewFactory implements Factory<TVSupportDialogFragmentView> {
  private final TVSupportDialogFragmentModule module;

  public TVSupportDialogFragmentModule_ProvideTVSupportFragmentViewFactory(TVSupportDialogFragmentModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public TVSupportDialogFragmentView get() {  
    // No caching happens here, so two get() calls yield the same view only if the module itself
    // returns the same instance.
    TVSupportDialogFragmentView provided = module.provideTVSupportFragmentView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVSupportDialogFragmentView> create(TVSupportDialogFragmentModule module) {  
    return new TVSupportDialogFragmentModule_ProvideTVSupportFragmentViewFactory(module);
  }
}
