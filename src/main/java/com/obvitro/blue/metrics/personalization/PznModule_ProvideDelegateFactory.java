/*
 * Dagger factory for PznDelegate: each get() resolves a PznDelegateFactory from its provider and
 * passes it to PznModule.provideDelegate, keeping no result between calls, so every call reaches
 * the module again.
 */
package com.obvitro.blue.metrics.personalization;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PznModule_ProvideDelegateFactory implements Factory<PznDelegate> {
  private final PznModule module;
  private final Provider<PznDelegateFactory> delegateFactoryProvider;

  public PznModule_ProvideDelegateFactory(
      PznModule module,
      Provider<PznDelegateFactory> delegateFactoryProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later inside get().
    assert module != null;
    this.module = module;
    assert delegateFactoryProvider != null;
    this.delegateFactoryProvider = delegateFactoryProvider;
  }

  @Override
  public PznDelegate get() {
    PznDelegate provided = module.provideDelegate(delegateFactoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PznDelegate> create(
      PznModule module,
      Provider<PznDelegateFactory> delegateFactoryProvider) {
    return new PznModule_ProvideDelegateFactory(module, delegateFactoryProvider);
  }
}
