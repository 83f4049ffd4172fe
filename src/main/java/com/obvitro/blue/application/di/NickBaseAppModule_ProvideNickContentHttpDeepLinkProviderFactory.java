/*
 * Supplies a NickContentHttpDeepLinkProvider by passing the application Context from its provider
 * into the module's provideNickContentHttpDeepLinkProvider. Each get queries the Context provider
 * and the module again. A null result is turned into a NullPointerException.
 */
package com.obvitro.blue.application.di;

import android.content.Context;
import com.obvitro.blue.common.deeplink.NickContentHttpDeepLinkProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideNickContentHttpDeepLinkProviderFactory implements Factory<NickContentHttpDeepLinkProvider> {
  private final NickBaseAppModule module;
  private final Provider<Context> applicationContextProvider;

  /**
   * The null checks on the module and the provider run only when Java assertions are enabled.
   */
  public NickBaseAppModule_ProvideNickContentHttpDeepLinkProviderFactory(NickBaseAppModule module, Provider<Context> applicationContextProvider) {  
    assert module != null;
    this.module = module;
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public NickContentHttpDeepLinkProvider get() {  
    NickContentHttpDeepLinkProvider provided = module.provideNickContentHttpDeepLinkProvider(applicationContextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Does the same wiring as the constructor and returns the instance typed as the Factory
   * interface.
   */
  public static Factory<NickContentHttpDeepLinkProvider> create(NickBaseAppModule module, Provider<Context> applicationContextProvider) {  
    return new NickBaseAppModule_ProvideNickContentHttpDeepLinkProviderFactory(module, applicationContextProvider);
  }
}
