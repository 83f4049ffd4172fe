/*
 * Dagger factory for PropertySelectionPznUseCase: get() resolves a PznDelegate and calls
 * PznModule.providePropertySelectionUseCase with it, throwing a NullPointerException if the module
 * returns null.
 */
package com.obvitro.blue.metrics.personalization;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PznModule_ProvidePropertySelectionUseCaseFactory implements Factory<PropertySelectionPznUseCase> {
  private final PznModule module;
  private final Provider<PznDelegate> pznDelegateProvider;

  public PznModule_ProvidePropertySelectionUseCaseFactory(
      PznModule module,
      Provider<PznDelegate> pznDelegateProvider) {
    assert module != null;
    this.module = module;
    assert pznDelegateProvider != null;
    this.pznDelegateProvider = pznDelegateProvider;
  }

  @Override
  public PropertySelectionPznUseCase get() {
    // The provider and the module run again on every get(), so any reuse of the resulting use case
    // must come from outside this class.
    PropertySelectionPznUseCase provided = module.providePropertySelectionUseCase(pznDelegateProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PropertySelectionPznUseCase> create(
      PznModule module,
      Provider<PznDelegate> pznDelegateProvider) {
    return new PznModule_ProvidePropertySelectionUseCaseFactory(module, pznDelegateProvider);
  }
}
