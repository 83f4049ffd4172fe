/*
 * Supplies the NickDialog that the module builds in provideTrackingResetDialog. It calls the
 * module again on each get() and refuses a null dialog.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.di;

import com.obvitro.olmec.ui.dialogs.NickDialog;

import dagger.internal.Factory;

public final class BaseTVLegalDialogFragmentModule_ProvideTrackingResetDialogFactory implements Factory<NickDialog> {
  private final BaseTVLegalDialogFragmentModule module;

  public BaseTVLegalDialogFragmentModule_ProvideTrackingResetDialogFactory(BaseTVLegalDialogFragmentModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public NickDialog get() {  
    // No arguments are passed, so any configuration of the dialog lives in the module method.
    NickDialog provided = module.provideTrackingResetDialog();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NickDialog> create(BaseTVLegalDialogFragmentModule module) {  
    return new BaseTVLegalDialogFragmentModule_ProvideTrackingResetDialogFactory(module);
  }
}
