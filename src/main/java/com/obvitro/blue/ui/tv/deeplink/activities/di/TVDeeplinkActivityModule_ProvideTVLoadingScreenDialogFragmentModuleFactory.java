/*
 * Supplies a TVLoadingScreenDialogFragmentModule, obtained from TVDeeplinkActivityModule through
 * provideTVLoadingScreenDialogFragmentModule each time get runs.
 */
package com.obvitro.blue.ui.tv.deeplink.activities.di;

import com.obvitro.blue.ui.tv.loadingscreen.fragments.di.TVLoadingScreenDialogFragmentModule;

import dagger.internal.Factory;

/**
 * Hands out a module object as a dependency, the same way the error dialog module is handed out by
 * its sibling factory of TVDeeplinkActivityModule.
 */
public final class TVDeeplinkActivityModule_ProvideTVLoadingScreenDialogFragmentModuleFactory implements Factory<TVLoadingScreenDialogFragmentModule> {
  private final TVDeeplinkActivityModule module;

  public TVDeeplinkActivityModule_ProvideTVLoadingScreenDialogFragmentModuleFactory(TVDeeplinkActivityModule module) {  
    // Checked only with Java assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public TVLoadingScreenDialogFragmentModule get() {  
    TVLoadingScreenDialogFragmentModule provided = module.provideTVLoadingScreenDialogFragmentModule();
    // Null is rejected rather than returned.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVLoadingScreenDialogFragmentModule> create(TVDeeplinkActivityModule module) {  
    return new TVDeeplinkActivityModule_ProvideTVLoadingScreenDialogFragmentModuleFactory(module);
  }
}
