/*
 * Dagger factory for PznDelegateFactory: each get() resolves a NickAppConfig from its provider and
 * hands it to PznModule.provideDelegateFactory, so the config is fetched afresh on every call
 * rather than captured at construction.
 */
package com.obvitro.blue.metrics.personalization;

import com.obvitro.blue.config.NickAppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PznModule_ProvideDelegateFactoryFactory implements Factory<PznDelegateFactory> {
  private final PznModule module;
  private final Provider<NickAppConfig> nickAppConfigProvider;

  public PznModule_ProvideDelegateFactoryFactory(
      PznModule module,
      Provider<NickAppConfig> nickAppConfigProvider) {
    assert module != null;
    this.module = module;
    assert nickAppConfigProvider != null;
    this.nickAppConfigProvider = nickAppConfigProvider;
  }

  @Override
  public PznDelegateFactory get() {
    PznDelegateFactory provided = module.provideDelegateFactory(nickAppConfigProvider.get());
    // A null from the module becomes a NullPointerException here, so callers of get() never
    // receive null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PznDelegateFactory> create(
      PznModule module,
      Provider<NickAppConfig> nickAppConfigProvider) {
    return new PznModule_ProvideDelegateFactoryFactory(module, nickAppConfigProvider);
  }
}
