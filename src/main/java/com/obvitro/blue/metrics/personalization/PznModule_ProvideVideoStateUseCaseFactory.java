/*
 * Dagger factory for VideoStatePznUseCase: get() resolves a PznDelegate and passes it to
 * PznModule.provideVideoStateUseCase, rejecting a null result.
 */
package com.obvitro.blue.metrics.personalization;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PznModule_ProvideVideoStateUseCaseFactory implements Factory<VideoStatePznUseCase> {
  private final PznModule module;
  private final Provider<PznDelegate> pznDelegateProvider;

  public PznModule_ProvideVideoStateUseCaseFactory(
      PznModule module,
      Provider<PznDelegate> pznDelegateProvider) {
    assert module != null;
    this.module = module;
    assert pznDelegateProvider != null;
    this.pznDelegateProvider = pznDelegateProvider;
  }

  @Override
  public VideoStatePznUseCase get() {
    // Each call resolves the delegate again; whether the same PznDelegate instance comes back
    // depends on that provider's binding.
    VideoStatePznUseCase provided = module.provideVideoStateUseCase(pznDelegateProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static creator that takes the constructor's two parameters in the same order.
   */
  public static Factory<VideoStatePznUseCase> create(
      PznModule module,
      Provider<PznDelegate> pznDelegateProvider) {
    return new PznModule_ProvideVideoStateUseCaseFactory(module, pznDelegateProvider);
  }
}
