/*
 * Dagger Factory that builds a new NickUserMetricsManager on each get call. It resolves
 * NickAppConfig from its provider and hands it to the module's provideNickUserMetricsManager. The
 * static create method is a shortcut for the constructor. Both collaborators are checked with
 * assert, which only fires when assertions are enabled.
 */
package com.obvitro.blue.ui.tv.loadingscreen.fragments.di;

import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.olmec.common.distribution.NickUserMetricsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVLoadingScreenDialogFragmentModule_ProvideNickUserMetricsManagerFactory
    implements Factory<NickUserMetricsManager> {
  private final TVLoadingScreenDialogFragmentModule module;

  private final Provider<NickAppConfig> nickAppConfigProvider;

  public TVLoadingScreenDialogFragmentModule_ProvideNickUserMetricsManagerFactory(
      TVLoadingScreenDialogFragmentModule module,
      Provider<NickAppConfig> nickAppConfigProvider) {
    assert module != null;
    this.module = module;
    assert nickAppConfigProvider != null;
    this.nickAppConfigProvider = nickAppConfigProvider;
  }

  @Override
  public NickUserMetricsManager get() {
    NickUserMetricsManager provided = module.provideNickUserMetricsManager(nickAppConfigProvider.get());
    // A null result from the module becomes a NullPointerException here, because the provider
    // method is not marked @Nullable and callers rely on getting an object.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NickUserMetricsManager> create(
      TVLoadingScreenDialogFragmentModule module,
      Provider<NickAppConfig> nickAppConfigProvider) {
    return new TVLoadingScreenDialogFragmentModule_ProvideNickUserMetricsManagerFactory(
        module, nickAppConfigProvider);
  }
}
