/*
 * Adapts PznModule.provideDeeplinkPznUseCase to Dagger's Factory: get reads the deep link
 * Provider's current value and passes it to the module method.
 */
package com.obvitro.blue.metrics.personalization;

import com.obvitro.blue.common.deeplink.NickContentHttpDeepLinkProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This enables injection of a {@link DeeplinkPznUseCase}
 *  provided by {@link PznModule}
 */

public final class PznModule_ProvideDeeplinkPznUseCaseFactory
    implements Factory<DeeplinkPznUseCase> {
  private final PznModule module;
  private final Provider<NickContentHttpDeepLinkProvider> deepLinkProvider;

  public PznModule_ProvideDeeplinkPznUseCaseFactory(
      PznModule module, Provider<NickContentHttpDeepLinkProvider> deepLinkProvider) {
    // These checks run only when assertions are enabled; otherwise a null argument is stored, and
    // get throws NullPointerException when it uses it.
    assert module != null;
    this.module = module;
    assert deepLinkProvider != null;
    this.deepLinkProvider = deepLinkProvider;
  }

  @Override
  public DeeplinkPznUseCase get() {
    DeeplinkPznUseCase provided = module.provideDeeplinkPznUseCase(deepLinkProvider.get());
    // A null result is rejected because the provides method is not marked @Nullable.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Builds a new factory on each call. The factory keeps no instance of its own, so each call to
   * get asks the module again.
   */
  public static Factory<DeeplinkPznUseCase> create(
      PznModule module, Provider<NickContentHttpDeepLinkProvider> deepLinkProvider) {
    return new PznModule_ProvideDeeplinkPznUseCaseFactory(module, deepLinkProvider);
  }
}
