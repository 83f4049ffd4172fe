/*
 * Supplies the ContentCollectionConstraintsProvider for the related tray. It resolves the app
 * config and API config providers and passes both to
 * TVVideoActivityModule.provideRelatedTrayContentCollectionConstraintsProvider. No value is
 * cached, so each get() resolves both configs and calls the module again.
 */
package com.obvitro.blue.ui.tv.video.activities.di;

import com.obvitro.blue.common.content.ContentCollectionConstraintsProvider;
import com.obvitro.blue.config.NickAppApiConfig;
import com.obvitro.blue.config.NickAppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVVideoActivityModule_ProvideRelatedTrayContentCollectionConstraintsProviderFactory implements Factory<ContentCollectionConstraintsProvider> {
  private final TVVideoActivityModule module;
  private final Provider<NickAppConfig> appConfigProvider;
  private final Provider<NickAppApiConfig> apiConfigProvider;

  public TVVideoActivityModule_ProvideRelatedTrayContentCollectionConstraintsProviderFactory(
      TVVideoActivityModule module, Provider<NickAppConfig> appConfigProvider,
      Provider<NickAppApiConfig> apiConfigProvider) {
    // These asserts are skipped unless assertions are enabled; otherwise a null module or provider
    // is only noticed inside get().
    assert module != null;
    this.module = module;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert apiConfigProvider != null;
    this.apiConfigProvider = apiConfigProvider;
  }

  @Override
  public ContentCollectionConstraintsProvider get() {
    // App config is resolved before API config because Java evaluates arguments left to right; if
    // either provider throws, the module is not called.
    ContentCollectionConstraintsProvider result =
        module.provideRelatedTrayContentCollectionConstraintsProvider(
            appConfigProvider.get(), apiConfigProvider.get());
    // A null from the module becomes a NullPointerException here.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ContentCollectionConstraintsProvider> create(
      TVVideoActivityModule module, Provider<NickAppConfig> appConfigProvider,
      Provider<NickAppApiConfig> apiConfigProvider) {
    return new TVVideoActivityModule_ProvideRelatedTrayContentCollectionConstraintsProviderFactory(
        module, appConfigProvider, apiConfigProvider);
  }
}
