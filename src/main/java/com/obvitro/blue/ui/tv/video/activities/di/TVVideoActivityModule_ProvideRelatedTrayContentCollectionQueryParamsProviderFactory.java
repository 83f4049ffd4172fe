/*
 * Supplies the ContentCollectionQueryParamsProvider for the related tray from
 * TVVideoActivityModule.provideRelatedTrayContentCollectionQueryParamsProvider. Its only input is
 * the app config, resolved from its provider on each get().
 */
package com.obvitro.blue.ui.tv.video.activities.di;

import com.obvitro.blue.common.content.ContentCollectionQueryParamsProvider;
import com.obvitro.blue.config.NickAppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVVideoActivityModule_ProvideRelatedTrayContentCollectionQueryParamsProviderFactory implements Factory<ContentCollectionQueryParamsProvider> {
  private final TVVideoActivityModule module;
  private final Provider<NickAppConfig> appConfigProvider;

  public TVVideoActivityModule_ProvideRelatedTrayContentCollectionQueryParamsProviderFactory(
      TVVideoActivityModule module, Provider<NickAppConfig> appConfigProvider) {
    // Only enforced when assertions are enabled; otherwise a null is stored and fails at get().
    assert module != null;
    this.module = module;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public ContentCollectionQueryParamsProvider get() {
    // The app config is fetched at call time, not at construction, and no result is kept, so two
    // get() calls make two calls to the module.
    ContentCollectionQueryParamsProvider result =
        module.provideRelatedTrayContentCollectionQueryParamsProvider(appConfigProvider.get());
    // Rejects a null result immediately with a NullPointerException.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ContentCollectionQueryParamsProvider> create(
      TVVideoActivityModule module, Provider<NickAppConfig> appConfigProvider) {
    return new TVVideoActivityModule_ProvideRelatedTrayContentCollectionQueryParamsProviderFactory(
        module, appConfigProvider);
  }
}
