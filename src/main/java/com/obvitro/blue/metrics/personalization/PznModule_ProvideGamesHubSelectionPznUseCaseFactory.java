/*
 * Dagger factory for GamesHubSelectionPznUseCase: get() takes a PznDelegate from its provider and
 * passes it to PznModule.provideGamesHubSelectionPznUseCase, returning the result only when it is
 * non-null.
 */
package com.obvitro.blue.metrics.personalization;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PznModule_ProvideGamesHubSelectionPznUseCaseFactory implements Factory<GamesHubSelectionPznUseCase> {
  private final PznModule module;
  private final Provider<PznDelegate> pznDelegateProvider;

  public PznModule_ProvideGamesHubSelectionPznUseCaseFactory(
      PznModule module,
      Provider<PznDelegate> pznDelegateProvider) {
    assert module != null;
    this.module = module;
    assert pznDelegateProvider != null;
    this.pznDelegateProvider = pznDelegateProvider;
  }

  @Override
  public GamesHubSelectionPznUseCase get() {
    // The provider is consulted on every get() call, so whether the same PznDelegate is reused
    // depends on how that provider is bound.
    GamesHubSelectionPznUseCase provided = module.provideGamesHubSelectionPznUseCase(pznDelegateProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GamesHubSelectionPznUseCase> create(
      PznModule module,
      Provider<PznDelegate> pznDelegateProvider) {
    return new PznModule_ProvideGamesHubSelectionPznUseCaseFactory(module, pznDelegateProvider);
  }
}
