/*
 * Dagger factory for MainLobbyPznUseCase: get() resolves a NickContentHttpDeepLinkProvider and
 * passes it to PznModule.provideMainLobbyPznUseCase, throwing instead of returning null.
 */
package com.obvitro.blue.metrics.personalization;

import com.obvitro.blue.common.deeplink.NickContentHttpDeepLinkProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PznModule_ProvideMainLobbyPznUseCaseFactory implements Factory<MainLobbyPznUseCase> {
  private final PznModule module;
  private final Provider<NickContentHttpDeepLinkProvider> deepLinkProvider;

  public PznModule_ProvideMainLobbyPznUseCaseFactory(
      PznModule module,
      Provider<NickContentHttpDeepLinkProvider> deepLinkProvider) {
    // The stored module is used by every call to get(); these asserts check the arguments only
    // when assertions are enabled.
    assert module != null;
    this.module = module;
    assert deepLinkProvider != null;
    this.deepLinkProvider = deepLinkProvider;
  }

  @Override
  public MainLobbyPznUseCase get() {
    MainLobbyPznUseCase provided = module.provideMainLobbyPznUseCase(deepLinkProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Returns the interface type, so the caller holds a Factory<MainLobbyPznUseCase> rather than
   * this concrete class.
   */
  public static Factory<MainLobbyPznUseCase> create(
      PznModule module,
      Provider<NickContentHttpDeepLinkProvider> deepLinkProvider) {
    return new PznModule_ProvideMainLobbyPznUseCaseFactory(module, deepLinkProvider);
  }
}
