/*
 * Supplies the TVBalaNotificationDialogFragmentView that TVBalaNotificationDialogFragmentModule
 * returns from provideTVBalaNotificationFragmentView, on every get.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.di;

import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.mvp.TVBalaNotificationDialogFragmentView;

import dagger.internal.Factory;

public final class TVBalaNotificationDialogFragmentModule_ProvideTVBalaNotificationFragmentViewFactory implements Factory<TVBalaNotificationDialogFragmentView> {
  private final TVBalaNotificationDialogFragmentModule module;

  public TVBalaNotificationDialogFragmentModule_ProvideTVBalaNotificationFragmentViewFactory(TVBalaNotificationDialogFragmentModule module) {  
    // This guard runs only when assertions are on.
    assert module != null;
    this.module = module;
  }

  /**
   * Returns the module's view unchanged; a null from the module is turned into a
   * NullPointerException, since the provides method is not marked nullable.
   */
  @Override
  public TVBalaNotificationDialogFragmentView get() {  
    TVBalaNotificationDialogFragmentView provided = module.provideTVBalaNotificationFragmentView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Returns the new factory typed as Factory, hiding the concrete class.
   */
  public static Factory<TVBalaNotificationDialogFragmentView> create(TVBalaNotificationDialogFragmentModule module) {  
    return new TVBalaNotificationDialogFragmentModule_ProvideTVBalaNotificationFragmentViewFactory(module);
  }
}
