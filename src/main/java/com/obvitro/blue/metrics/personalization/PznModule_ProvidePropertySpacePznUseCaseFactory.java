/*
 * Dagger factory for PropertySpacePznUseCase: get() resolves a NickContentHttpDeepLinkProvider and
 * passes it to PznModule.providePropertySpacePznUseCase, returning the result only if it is
 * non-null.
 */
package com.obvitro.blue.metrics.personalization;

import com.obvitro.blue.common.deeplink.NickContentHttpDeepLinkProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PznModule_ProvidePropertySpacePznUseCaseFactory implements Factory<PropertySpacePznUseCase> {
  private final PznModule module;
  private final Provider<NickContentHttpDeepLinkProvider> deepLinkProvider;

  public PznModule_ProvidePropertySpacePznUseCaseFactory(
      PznModule module,
      Provider<NickContentHttpDeepLinkProvider> deepLinkProvider) {
    // Null arguments are rejected here only when the JVM runs with assertions enabled; otherwise
    // the first sign of a null is a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert deepLinkProvider != null;
    this.deepLinkProvider = deepLinkProvider;
  }

  @Override
  public PropertySpacePznUseCase get() {
    PropertySpacePznUseCase provided = module.providePropertySpacePznUseCase(deepLinkProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PropertySpacePznUseCase> create(
      PznModule module,
      Provider<NickContentHttpDeepLinkProvider> deepLinkProvider) {
    return new PznModule_ProvidePropertySpacePznUseCaseFactory(module, deepLinkProvider);
  }
}
