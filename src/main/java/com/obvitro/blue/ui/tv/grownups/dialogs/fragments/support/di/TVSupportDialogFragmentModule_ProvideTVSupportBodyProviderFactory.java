/*
 * Dagger factory for the support body provider. Each get() fetches the app config, the API config
 * and the Context from their providers, passes them to the module method in that order, and throws
 * if the module returns null. The three providers match the three parameters of
 * provideTVSupportBodyProvider one to one.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.di;

import android.content.Context;

import com.obvitro.blue.config.NickAppApiConfig;
import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.mvp.TVSupportBodyProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVSupportDialogFragmentModule_ProvideTVSupportBodyProviderFactory
    implements Factory<TVSupportBodyProvider> {
  private final TVSupportDialogFragmentModule module;

  /**
   * Feeds the first parameter of provideTVSupportBodyProvider.
   */
  private final Provider<NickAppConfig> appConfigProvider;

  private final Provider<NickAppApiConfig> apiConfigProvider;

  /**
   * Supplies the Context passed as the last argument.
   */
  private final Provider<Context> contextProvider;

  public TVSupportDialogFragmentModule_ProvideTVSupportBodyProviderFactory(
      TVSupportDialogFragmentModule module,
      Provider<NickAppConfig> appConfigProvider,
      Provider<NickAppApiConfig> apiConfigProvider,
      Provider<Context> contextProvider) {
    // These asserts are active only when assertions are enabled; without them a null provider
    // fails only when get() is first called.
    assert module != null;
    this.module = module;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert apiConfigProvider != null;
    this.apiConfigProvider = apiConfigProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public TVSupportBodyProvider get() {
    // The argument order must match the module method's signature: app config, then API config,
    // then Context.
    TVSupportBodyProvider provided =
        module.provideTVSupportBodyProvider(
            appConfigProvider.get(), apiConfigProvider.get(), contextProvider.get());
    // Nothing checks for null before the module is called, so a null result is caught only here.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVSupportBodyProvider> create(
      TVSupportDialogFragmentModule module,
      Provider<NickAppConfig> appConfigProvider,
      Provider<NickAppApiConfig> apiConfigProvider,
      Provider<Context> contextProvider) {
    return new TVSupportDialogFragmentModule_ProvideTVSupportBodyProviderFactory(
        module, appConfigProvider, apiConfigProvider, contextProvider);
  }
}
