/*
 * Dagger factory for EpisodesHubSelectionPznUseCase: get() takes a PznDelegate from its provider
 * and passes it to PznModule.provideEpisodesHubSelectionPznUseCase, checking the result for null
 * before returning it.
 */
package com.obvitro.blue.metrics.personalization;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PznModule_ProvideEpisodesHubSelectionPznUseCaseFactory implements Factory<EpisodesHubSelectionPznUseCase> {
  private final PznModule module;
  private final Provider<PznDelegate> pznDelegateProvider;

  public PznModule_ProvideEpisodesHubSelectionPznUseCaseFactory(
      PznModule module,
      Provider<PznDelegate> pznDelegateProvider) {
    // Both references are kept for the factory's lifetime; with assertions disabled these checks
    // do nothing and null is accepted.
    assert module != null;
    this.module = module;
    assert pznDelegateProvider != null;
    this.pznDelegateProvider = pznDelegateProvider;
  }

  @Override
  public EpisodesHubSelectionPznUseCase get() {
    EpisodesHubSelectionPznUseCase provided = module.provideEpisodesHubSelectionPznUseCase(pznDelegateProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Same two arguments as the constructor, returned as the Factory interface so callers do not
   * depend on this class.
   */
  public static Factory<EpisodesHubSelectionPznUseCase> create(
      PznModule module,
      Provider<PznDelegate> pznDelegateProvider) {
    return new PznModule_ProvideEpisodesHubSelectionPznUseCaseFactory(module, pznDelegateProvider);
  }
}
