/*
 * Exposes NickAppModule.provideTVMainActivityLauncher as a Dagger Factory. The module builds a new
 * TVMainLobbyActivity.Launcher per call, so each get() returns a distinct launcher, and a null
 * result is rejected with a NullPointerException.
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.ui.tv.mainlobby.activities.TVMainLobbyActivity;

import dagger.internal.Factory;

public final class NickAppModule_ProvideTVMainActivityLauncherFactory implements Factory<TVMainLobbyActivity.Launcher> {
  private final NickAppModule module;

  public NickAppModule_ProvideTVMainActivityLauncherFactory(NickAppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public TVMainLobbyActivity.Launcher get() {  
    TVMainLobbyActivity.Launcher provided = module.provideTVMainActivityLauncher();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point used in place of the constructor; it adds no checks of its own.
   */
  public static Factory<TVMainLobbyActivity.Launcher> create(NickAppModule module) {  
    return new NickAppModule_ProvideTVMainActivityLauncherFactory(module);
  }
}
