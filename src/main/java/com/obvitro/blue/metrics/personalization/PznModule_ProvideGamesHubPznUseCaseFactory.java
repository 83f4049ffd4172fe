/*
 * Dagger factory for GamesHubPznUseCase: each get() resolves a NickContentHttpDeepLinkProvider and
 * passes it to PznModule.provideGamesHubPznUseCase, so the module is called anew every time
 * instead of an earlier result being reused.
 */
package com.obvitro.blue.metrics.personalization;

import com.obvitro.blue.common.deeplink.NickContentHttpDeepLinkProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PznModule_ProvideGamesHubPznUseCaseFactory implements Factory<GamesHubPznUseCase> {
  private final PznModule module;
  private final Provider<NickContentHttpDeepLinkProvider> deepLinkProvider;

  public PznModule_ProvideGamesHubPznUseCaseFactory(
      PznModule module,
      Provider<NickContentHttpDeepLinkProvider> deepLinkProvider) {
    assert module != null;
    this.module = module;
    assert deepLinkProvider != null;
    this.deepLinkProvider = deepLinkProvider;
  }

  @Override
  public GamesHubPznUseCase get() {
    GamesHubPznUseCase provided = module.provideGamesHubPznUseCase(deepLinkProvider.get());
    // Rejects a null result with a NullPointerException, because the module method is not marked
    // @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GamesHubPznUseCase> create(
      PznModule module,
      Provider<NickContentHttpDeepLinkProvider> deepLinkProvider) {
    return new PznModule_ProvideGamesHubPznUseCaseFactory(module, deepLinkProvider);
  }
}
