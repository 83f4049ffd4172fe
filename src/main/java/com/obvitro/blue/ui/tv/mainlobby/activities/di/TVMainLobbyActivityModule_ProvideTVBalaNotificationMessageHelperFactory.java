/*
 * Builds a TVBalaNotificationMessageHelper from a Context: on each get() it pulls a Context from
 * the injected provider and passes it to the module's provideTVBalaNotificationMessageHelper,
 * rejecting a null helper.
 */
package com.obvitro.blue.ui.tv.mainlobby.activities.di;

import android.content.Context;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.mvp.TVBalaNotificationMessageHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVMainLobbyActivityModule_ProvideTVBalaNotificationMessageHelperFactory implements Factory<TVBalaNotificationMessageHelper> {
  private final TVMainLobbyActivityModule module;
  /**
   * Held as a Provider rather than a Context, so the Context is fetched only when get() runs, not
   * when this factory is created.
   */
  private final Provider<Context> contextProvider;

  public TVMainLobbyActivityModule_ProvideTVBalaNotificationMessageHelperFactory(TVMainLobbyActivityModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public TVBalaNotificationMessageHelper get() {  
    // contextProvider.get() runs before the module method on every call; if the provider throws,
    // the exception propagates and the module is never reached.
    TVBalaNotificationMessageHelper provided = module.provideTVBalaNotificationMessageHelper(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVBalaNotificationMessageHelper> create(TVMainLobbyActivityModule module, Provider<Context> contextProvider) {  
    return new TVMainLobbyActivityModule_ProvideTVBalaNotificationMessageHelperFactory(module, contextProvider);
  }
}
