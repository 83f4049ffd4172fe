/*
 * Supplies a TVErrorDialogFragmentModule instance, itself a module, obtained from
 * TVDeeplinkActivityModule's provideTVErrorDialogFragmentModule on each get.
 */
package com.obvitro.blue.ui.tv.deeplink.activities.di;

import com.obvitro.blue.ui.tv.error.fragments.di.TVErrorDialogFragmentModule;

import dagger.internal.Factory;

/**
 * The value handed out is a module object, so code in the deeplink activity's graph can receive
 * the error dialog's module like any other dependency.
 */
public final class TVDeeplinkActivityModule_ProvideTVErrorDialogFragmentModuleFactory implements Factory<TVErrorDialogFragmentModule> {
  private final TVDeeplinkActivityModule module;

  public TVDeeplinkActivityModule_ProvideTVErrorDialogFragmentModuleFactory(TVDeeplinkActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public TVErrorDialogFragmentModule get() {  
    TVErrorDialogFragmentModule provided = module.provideTVErrorDialogFragmentModule();
    // A null module result throws.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVErrorDialogFragmentModule> create(TVDeeplinkActivityModule module) {  
    return new TVDeeplinkActivityModule_ProvideTVErrorDialogFragmentModuleFactory(module);
  }
}
