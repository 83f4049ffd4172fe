/*
 * Builds a TVEAuthStatus whenever get is called: it asks the TVEAuthManager provider for a
 * manager, passes it to the module's provideTVEAuthStatus and returns the result. Nothing is
 * cached here, so each get resolves the manager and calls the module again.
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.tve.TVEAuthManager;
import com.obvitro.blue.tve.TVEAuthStatus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideTVEAuthStatusFactory
    implements Factory<TVEAuthStatus> {
  private final NickBaseAppModule module;

  private final Provider<TVEAuthManager> tveAuthManagerProvider;

  public NickBaseAppModule_ProvideTVEAuthStatusFactory(
      NickBaseAppModule module, Provider<TVEAuthManager> tveAuthManagerProvider) {
    assert module != null;
    this.module = module;
    assert tveAuthManagerProvider != null;
    this.tveAuthManagerProvider = tveAuthManagerProvider;
  }

  @Override
  public TVEAuthStatus get() {
    TVEAuthStatus provided =
        module.provideTVEAuthStatus(tveAuthManagerProvider.get());
    // A null from the module is rejected here, so consumers of this non-nullable binding never
    // receive null.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVEAuthStatus> create(
      NickBaseAppModule module, Provider<TVEAuthManager> tveAuthManagerProvider) {
    return new NickBaseAppModule_ProvideTVEAuthStatusFactory(module, tveAuthManagerProvider);
  }
}
