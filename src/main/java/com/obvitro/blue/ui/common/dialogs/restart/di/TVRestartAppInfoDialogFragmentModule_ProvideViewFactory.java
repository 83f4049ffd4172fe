/*
 * Provides the view of the restart app info dialog fragment, taken from provideView on
 * TVRestartAppInfoDialogFragmentModule at every get.
 */
package com.obvitro.blue.ui.common.dialogs.restart.di;

import com.obvitro.blue.ui.common.dialogs.restart.mvp.TVRestartAppInfoDialogFragmentView;

import dagger.internal.Factory;

public final class TVRestartAppInfoDialogFragmentModule_ProvideViewFactory implements Factory<TVRestartAppInfoDialogFragmentView> {
  private final TVRestartAppInfoDialogFragmentModule module;

  public TVRestartAppInfoDialogFragmentModule_ProvideViewFactory(TVRestartAppInfoDialogFragmentModule module) {  
    // Effective only with assertions enabled.
    assert module != null;
    this.module = module;
  }

  /**
   * Returns the module's view unchanged, or throws NullPointerException when the module gives
   * null, since the binding is not marked nullable.
   */
  @Override
  public TVRestartAppInfoDialogFragmentView get() {  
    TVRestartAppInfoDialogFragmentView provided = module.provideView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static Factory<TVRestartAppInfoDialogFragmentView> create(TVRestartAppInfoDialogFragmentModule module) {  
    return new TVRestartAppInfoDialogFragmentModule_ProvideViewFactory(module);
  }
}
