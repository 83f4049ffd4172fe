/*
 * Hands out the TVGrownupsDialogFragmentModel.Callback that TVGrownupsDialogFragmentModule returns
 * from provideTVGrownupsDialogFragmentModelCallback, asking the module again on each get().
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.di;

import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.mvp.TVGrownupsDialogFragmentModel;

import dagger.internal.Factory;

public final class TVGrownupsDialogFragmentModule_ProvideTVGrownupsDialogFragmentModelCallbackFactory implements Factory<TVGrownupsDialogFragmentModel.Callback> {
  private final TVGrownupsDialogFragmentModule module;

  public TVGrownupsDialogFragmentModule_ProvideTVGrownupsDialogFragmentModelCallbackFactory(TVGrownupsDialogFragmentModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public TVGrownupsDialogFragmentModel.Callback get() {  
    // The module method takes no arguments, so this factory depends on nothing beyond the module
    // instance. A null callback is rejected below with a NullPointerException.
    TVGrownupsDialogFragmentModel.Callback provided = module.provideTVGrownupsDialogFragmentModelCallback();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVGrownupsDialogFragmentModel.Callback> create(TVGrownupsDialogFragmentModule module) {  
    return new TVGrownupsDialogFragmentModule_ProvideTVGrownupsDialogFragmentModelCallbackFactory(module);
  }
}
