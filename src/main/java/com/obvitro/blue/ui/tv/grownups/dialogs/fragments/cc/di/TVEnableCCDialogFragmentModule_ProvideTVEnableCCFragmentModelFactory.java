/*
 * Supplies a NickModel to the dependency graph by calling
 * TVEnableCCDialogFragmentModule.provideTVEnableCCFragmentModel on every get() and refusing a null
 * result.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.di;

import com.obvitro.blue.ui.common.mvp.NickModel;

import dagger.internal.Factory;

public final class TVEnableCCDialogFragmentModule_ProvideTVEnableCCFragmentModelFactory implements Factory<NickModel> {
  private final TVEnableCCDialogFragmentModule module;

  public TVEnableCCDialogFragmentModule_ProvideTVEnableCCFragmentModelFactory(TVEnableCCDialogFragmentModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public NickModel get() {  
    NickModel provided = module.provideTVEnableCCFragmentModel();
    // A null from the module becomes an immediate NullPointerException here, so callers of get()
    // never receive null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NickModel> create(TVEnableCCDialogFragmentModule module) {  
    return new TVEnableCCDialogFragmentModule_ProvideTVEnableCCFragmentModelFactory(module);
  }
}
