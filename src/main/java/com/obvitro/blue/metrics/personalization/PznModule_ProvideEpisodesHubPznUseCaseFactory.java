/*
 * Dagger factory for EpisodesHubPznUseCase: get() resolves a NickContentHttpDeepLinkProvider and
 * passes it to PznModule.provideEpisodesHubPznUseCase, which builds the use case; create() is the
 * static entry point that wires the module and provider together.
 */
package com.obvitro.blue.metrics.personalization;

import com.obvitro.blue.common.deeplink.NickContentHttpDeepLinkProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PznModule_ProvideEpisodesHubPznUseCaseFactory implements Factory<EpisodesHubPznUseCase> {
  private final PznModule module;
  private final Provider<NickContentHttpDeepLinkProvider> deepLinkProvider;

  public PznModule_ProvideEpisodesHubPznUseCaseFactory(
      PznModule module,
      Provider<NickContentHttpDeepLinkProvider> deepLinkProvider) {
    assert module != null;
    this.module = module;
    assert deepLinkProvider != null;
    this.deepLinkProvider = deepLinkProvider;
  }

  @Override
  public EpisodesHubPznUseCase get() {
    // The deep-link provider is resolved before the module method runs, so an exception from that
    // provider ends get() before the module is called.
    EpisodesHubPznUseCase provided = module.provideEpisodesHubPznUseCase(deepLinkProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<EpisodesHubPznUseCase> create(
      PznModule module,
      Provider<NickContentHttpDeepLinkProvider> deepLinkProvider) {
    return new PznModule_ProvideEpisodesHubPznUseCaseFactory(module, deepLinkProvider);
  }
}
