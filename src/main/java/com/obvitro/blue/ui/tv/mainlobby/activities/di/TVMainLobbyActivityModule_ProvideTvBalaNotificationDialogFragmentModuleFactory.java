/*
 * Delivers a TVBalaNotificationDialogFragmentModule obtained from
 * provideTvBalaNotificationDialogFragmentModule on TVMainLobbyActivityModule, rejecting null;
 * unlike the message-helper factory in this package, it needs no Context.
 */
package com.obvitro.blue.ui.tv.mainlobby.activities.di;

import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.di.TVBalaNotificationDialogFragmentModule;

import dagger.internal.Factory;

public final class TVMainLobbyActivityModule_ProvideTvBalaNotificationDialogFragmentModuleFactory implements Factory<TVBalaNotificationDialogFragmentModule> {
  private final TVMainLobbyActivityModule module;

  public TVMainLobbyActivityModule_ProvideTvBalaNotificationDialogFragmentModuleFactory(TVMainLobbyActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public TVBalaNotificationDialogFragmentModule get() {  
    // Invoked on each request with no arguments; a null return stops here with a
    // NullPointerException, so callers never see null.
    TVBalaNotificationDialogFragmentModule provided = module.provideTvBalaNotificationDialogFragmentModule();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVBalaNotificationDialogFragmentModule> create(TVMainLobbyActivityModule module) {  
    return new TVMainLobbyActivityModule_ProvideTvBalaNotificationDialogFragmentModuleFactory(module);
  }
}
