/*
 * Provides the model of the restart app info dialog fragment from
 * TVRestartAppInfoDialogFragmentModule, calling provideModel each time get runs and rejecting
 * null.
 */
package com.obvitro.blue.ui.common.dialogs.restart.di;

import com.obvitro.blue.ui.common.dialogs.restart.mvp.TVRestartAppInfoDialogFragmentModel;

import dagger.internal.Factory;

public final class TVRestartAppInfoDialogFragmentModule_ProvideModelFactory implements Factory<TVRestartAppInfoDialogFragmentModel> {
  private final TVRestartAppInfoDialogFragmentModule module;

  public TVRestartAppInfoDialogFragmentModule_ProvideModelFactory(TVRestartAppInfoDialogFragmentModule module) {  
    // Skipped when assertions are disabled, which leaves a null module to fail at the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public TVRestartAppInfoDialogFragmentModel get() {  
    TVRestartAppInfoDialogFragmentModel provided = module.provideModel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Lets callers obtain the factory without naming the class's constructor.
   */
  public static Factory<TVRestartAppInfoDialogFragmentModel> create(TVRestartAppInfoDialogFragmentModule module) {  
    return new TVRestartAppInfoDialogFragmentModule_ProvideModelFactory(module);
  }
}
