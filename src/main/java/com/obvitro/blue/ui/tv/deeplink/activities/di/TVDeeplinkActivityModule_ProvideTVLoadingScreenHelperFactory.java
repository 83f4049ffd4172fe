/*
 * Dagger factory that, on every get, asks its provider for a NickDialogManager and lets the module
 * build a TVLoadingScreenHelper bound to the TV loading-screen dialog. Both the module and the
 * provider are fixed at construction.
 */
package com.obvitro.blue.ui.tv.deeplink.activities.di;

import com.obvitro.blue.ui.tv.loadingscreen.fragments.TVLoadingScreenHelper;
import com.obvitro.olmec.ui.dialogs.NickDialogManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVDeeplinkActivityModule_ProvideTVLoadingScreenHelperFactory implements Factory<TVLoadingScreenHelper> {
  private final TVDeeplinkActivityModule module;
  private final Provider<NickDialogManager> dialogManagerProvider;

  public TVDeeplinkActivityModule_ProvideTVLoadingScreenHelperFactory(TVDeeplinkActivityModule module, Provider<NickDialogManager> dialogManagerProvider) {  
    // These checks run only with Java assertions enabled.
    assert module != null;
    this.module = module;
    assert dialogManagerProvider != null;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  @Override 
  public TVLoadingScreenHelper get() {  
    TVLoadingScreenHelper provided = module.provideTVLoadingScreenHelper(dialogManagerProvider.get());
    // The provide method is not marked nullable, so a null helper becomes an exception here
    // instead of being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static Factory<TVLoadingScreenHelper> create(TVDeeplinkActivityModule module, Provider<NickDialogManager> dialogManagerProvider) {  
    return new TVDeeplinkActivityModule_ProvideTVLoadingScreenHelperFactory(module, dialogManagerProvider);
  }
}
