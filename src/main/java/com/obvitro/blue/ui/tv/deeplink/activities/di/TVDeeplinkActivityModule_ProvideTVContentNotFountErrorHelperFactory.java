/*
 * Dagger factory that, on every get, asks its provider for a NickDialogManager and passes it to
 * the module, which returns a new TVContentNotFoundErrorHelper. Both the module and the provider
 * are fixed at construction.
 */
package com.obvitro.blue.ui.tv.deeplink.activities.di;

import com.obvitro.blue.ui.tv.error.fragments.TVContentNotFoundErrorHelper;
import com.obvitro.olmec.ui.dialogs.NickDialogManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVDeeplinkActivityModule_ProvideTVContentNotFountErrorHelperFactory implements Factory<TVContentNotFoundErrorHelper> {
  private final TVDeeplinkActivityModule module;
  private final Provider<NickDialogManager> nickDialogManagerProvider;

  public TVDeeplinkActivityModule_ProvideTVContentNotFountErrorHelperFactory(TVDeeplinkActivityModule module, Provider<NickDialogManager> nickDialogManagerProvider) {  
    // These checks run only with Java assertions enabled, so without them a null provider fails
    // later, inside get.
    assert module != null;
    this.module = module;
    assert nickDialogManagerProvider != null;
    this.nickDialogManagerProvider = nickDialogManagerProvider;
  }

  @Override 
  public TVContentNotFoundErrorHelper get() {  
    TVContentNotFoundErrorHelper provided = module.provideTVContentNotFountErrorHelper(nickDialogManagerProvider.get());
    // The provide method is not marked nullable, so a null helper becomes an exception here
    // instead of reaching the activity.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static Factory<TVContentNotFoundErrorHelper> create(TVDeeplinkActivityModule module, Provider<NickDialogManager> nickDialogManagerProvider) {  
    return new TVDeeplinkActivityModule_ProvideTVContentNotFountErrorHelperFactory(module, nickDialogManagerProvider);
  }
}
