/*
 * Builds a TVLoadingScreenHelper on each get() call from a dialog manager taken from its provider
 * at that moment. The module pairs that manager with the TV_LOADING_SCREEN dialog. A null result
 * becomes a NullPointerException.
 */
package com.obvitro.blue.ui.tv.mainlobby.activities.di;

import com.obvitro.blue.ui.tv.loadingscreen.fragments.TVLoadingScreenHelper;
import com.obvitro.olmec.ui.dialogs.NickDialogManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVMainLobbyActivityModule_ProvideTVLoadingScreenHelperFactory implements Factory<TVLoadingScreenHelper> {
  private final TVMainLobbyActivityModule module;
  private final Provider<NickDialogManager> dialogManagerProvider;

  /**
   * The asserts check only when assertions are enabled.
   */
  public TVMainLobbyActivityModule_ProvideTVLoadingScreenHelperFactory(TVMainLobbyActivityModule module, Provider<NickDialogManager> dialogManagerProvider) {  
    assert module != null;
    this.module = module;
    assert dialogManagerProvider != null;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  /**
   * A new helper is made on each call, because the module method does no caching.
   */
  @Override public TVLoadingScreenHelper get() {  
    TVLoadingScreenHelper provided = module.provideTVLoadingScreenHelper(dialogManagerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shortcut for the constructor, returned as Factory.
   */
  public static Factory<TVLoadingScreenHelper> create(TVMainLobbyActivityModule module, Provider<NickDialogManager> dialogManagerProvider) {  
    return new TVMainLobbyActivityModule_ProvideTVLoadingScreenHelperFactory(module, dialogManagerProvider);
  }
}
