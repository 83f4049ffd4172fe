/*
 * Produces a NickApiAsyncCallsHelperFactory, itself a factory object, from a NickApi and a
 * NickAppConfig fetched from their providers and passed to the module's
 * provideNickApiAsyncCallsHelperFactory. The doubled "Factory" in the class name comes from the
 * provided type's name. Each get() repeats both fetches and the module call, and null is refused.
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.ui.common.utils.NickApiAsyncCallsHelperFactory;
import com.obvitro.olmec.rest.NickApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideNickApiAsyncCallsHelperFactoryFactory implements Factory<NickApiAsyncCallsHelperFactory> {
  private final NickBaseAppModule module;
  private final Provider<NickApi> nickApiProvider;
  private final Provider<NickAppConfig> appConfigProvider;

  public NickBaseAppModule_ProvideNickApiAsyncCallsHelperFactoryFactory(NickBaseAppModule module,
      Provider<NickApi> nickApiProvider,
      Provider<NickAppConfig> appConfigProvider) {  
    // Enforced only with assertions enabled; in other runs a null dependency surfaces at get().
    assert module != null;
    this.module = module;
    assert nickApiProvider != null;
    this.nickApiProvider = nickApiProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public NickApiAsyncCallsHelperFactory get() {  
    // The API provider is asked before the config provider, in argument order.
    NickApiAsyncCallsHelperFactory provided = module.provideNickApiAsyncCallsHelperFactory(nickApiProvider.get(), appConfigProvider.get());
    // A null from the module triggers a NullPointerException instead of a missing helper factory.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NickApiAsyncCallsHelperFactory> create(NickBaseAppModule module, Provider<NickApi> nickApiProvider, Provider<NickAppConfig> appConfigProvider) {  
    return new NickBaseAppModule_ProvideNickApiAsyncCallsHelperFactoryFactory(module, nickApiProvider, appConfigProvider);
  }
}
