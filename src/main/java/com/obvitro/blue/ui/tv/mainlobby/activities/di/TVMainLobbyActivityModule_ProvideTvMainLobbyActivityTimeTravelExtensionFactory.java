/*
 * Builds a TVMainLobbyActivityTimeTravelExtension on each get() call. It reads a NickApi and a
 * lobby Launcher from their providers and passes them to the module, which adds the activity it
 * holds and NickApi's time-travel module. Both providers are read at call time. A null result is
 * turned into a NullPointerException.
 */
package com.obvitro.blue.ui.tv.mainlobby.activities.di;

import com.obvitro.blue.ui.tv.mainlobby.TVMainLobbyActivityTimeTravelExtension;
import com.obvitro.blue.ui.tv.mainlobby.activities.TVMainLobbyActivity;
import com.obvitro.olmec.rest.NickApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVMainLobbyActivityModule_ProvideTvMainLobbyActivityTimeTravelExtensionFactory implements Factory<TVMainLobbyActivityTimeTravelExtension> {
  private final TVMainLobbyActivityModule module;
  private final Provider<NickApi> nickApiProvider;
  private final Provider<TVMainLobbyActivity.Launcher> launcherProvider;

  /**
   * Asserts guard the arguments only when assertions are enabled. Otherwise a null is kept and
   * fails at get().
   */
  public TVMainLobbyActivityModule_ProvideTvMainLobbyActivityTimeTravelExtensionFactory(TVMainLobbyActivityModule module, Provider<NickApi> nickApiProvider, Provider<TVMainLobbyActivity.Launcher> launcherProvider) {  
    assert module != null;
    this.module = module;
    assert nickApiProvider != null;
    this.nickApiProvider = nickApiProvider;
    assert launcherProvider != null;
    this.launcherProvider = launcherProvider;
  }

  /**
   * NickApi is fetched before the launcher. The extension is tied to the activity inside the
   * module, not to anything supplied by these providers.
   */
  @Override public TVMainLobbyActivityTimeTravelExtension get() {  
    TVMainLobbyActivityTimeTravelExtension provided = module.provideTvMainLobbyActivityTimeTravelExtension(nickApiProvider.get(), launcherProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static equivalent of the constructor, typed as Factory.
   */
  public static Factory<TVMainLobbyActivityTimeTravelExtension> create(TVMainLobbyActivityModule module, Provider<NickApi> nickApiProvider, Provider<TVMainLobbyActivity.Launcher> launcherProvider) {  
    return new TVMainLobbyActivityModule_ProvideTvMainLobbyActivityTimeTravelExtensionFactory(module, nickApiProvider, launcherProvider);
  }
}
