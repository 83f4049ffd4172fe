/*
 * Hands out a LockedContentDialogArgumentsExtender built by the main lobby's
 * TVMainLobbyActivityModule, and rejects a null result before it leaves get().
 */
package com.obvitro.blue.ui.tv.mainlobby.activities.di;

import com.obvitro.blue.ui.video.LockedContentDialogArgumentsExtender;

import dagger.internal.Factory;

public final class TVMainLobbyActivityModule_ProvideLockedContentDialogArgumentsExtenderFactory implements Factory<LockedContentDialogArgumentsExtender> {
  private final TVMainLobbyActivityModule module;

  public TVMainLobbyActivityModule_ProvideLockedContentDialogArgumentsExtenderFactory(TVMainLobbyActivityModule module) {  
    // This assert is checked only when assertions are enabled; without them a null module is
    // stored, and the failure shows up later as a NullPointerException in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public LockedContentDialogArgumentsExtender get() {  
    LockedContentDialogArgumentsExtender provided = module.provideLockedContentDialogArgumentsExtender();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LockedContentDialogArgumentsExtender> create(TVMainLobbyActivityModule module) {  
    return new TVMainLobbyActivityModule_ProvideLockedContentDialogArgumentsExtenderFactory(module);
  }
}
