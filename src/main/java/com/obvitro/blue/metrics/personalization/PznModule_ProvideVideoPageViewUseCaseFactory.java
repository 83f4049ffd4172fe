/*
 * Dagger factory for VideoPageViewPznUseCase: get() resolves a PznDelegate and passes it to
 * PznModule.provideVideoPageViewUseCase, turning a null result into a NullPointerException.
 */
package com.obvitro.blue.metrics.personalization;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PznModule_ProvideVideoPageViewUseCaseFactory implements Factory<VideoPageViewPznUseCase> {
  private final PznModule module;
  private final Provider<PznDelegate> pznDelegateProvider;

  public PznModule_ProvideVideoPageViewUseCaseFactory(
      PznModule module,
      Provider<PznDelegate> pznDelegateProvider) {
    assert module != null;
    this.module = module;
    assert pznDelegateProvider != null;
    this.pznDelegateProvider = pznDelegateProvider;
  }

  @Override
  public VideoPageViewPznUseCase get() {
    // The provider and the module both run again on every get(), so this class holds no
    // VideoPageViewPznUseCase between calls.
    VideoPageViewPznUseCase provided = module.provideVideoPageViewUseCase(pznDelegateProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<VideoPageViewPznUseCase> create(
      PznModule module,
      Provider<PznDelegate> pznDelegateProvider) {
    return new PznModule_ProvideVideoPageViewUseCaseFactory(module, pznDelegateProvider);
  }
}
