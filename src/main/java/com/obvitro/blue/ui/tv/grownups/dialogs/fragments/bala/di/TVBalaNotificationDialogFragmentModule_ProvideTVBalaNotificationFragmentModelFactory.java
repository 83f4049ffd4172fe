/*
 * Supplies the TVBalaNotificationDialogFragmentModel from TVBalaNotificationDialogFragmentModule,
 * calling provideTVBalaNotificationFragmentModel on each get and rejecting null.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.di;

import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.mvp.TVBalaNotificationDialogFragmentModel;

import dagger.internal.Factory;

/**
 * Holds only the module; any reuse of one model across gets depends on what the module method
 * returns.
 */
public final class TVBalaNotificationDialogFragmentModule_ProvideTVBalaNotificationFragmentModelFactory implements Factory<TVBalaNotificationDialogFragmentModel> {
  private final TVBalaNotificationDialogFragmentModule module;

  public TVBalaNotificationDialogFragmentModule_ProvideTVBalaNotificationFragmentModelFactory(TVBalaNotificationDialogFragmentModule module) {  
    // Checked only with assertions enabled; otherwise a null module throws at the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public TVBalaNotificationDialogFragmentModel get() {  
    TVBalaNotificationDialogFragmentModel provided = module.provideTVBalaNotificationFragmentModel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static alternative to the constructor, returned as the Factory interface.
   */
  public static Factory<TVBalaNotificationDialogFragmentModel> create(TVBalaNotificationDialogFragmentModule module) {  
    return new TVBalaNotificationDialogFragmentModule_ProvideTVBalaNotificationFragmentModelFactory(module);
  }
}
