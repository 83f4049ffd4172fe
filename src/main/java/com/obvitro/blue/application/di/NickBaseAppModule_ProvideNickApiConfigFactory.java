/*
 * Derives a NickAppApiConfig from the NickAppConfig supplied by its provider, using the module's
 * provideNickApiConfig, and throws instead of returning null. The app config is read each time
 * get() runs, so no derived config is held here.
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.config.NickAppApiConfig;
import com.obvitro.blue.config.NickAppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideNickApiConfigFactory implements Factory<NickAppApiConfig> {
  private final NickBaseAppModule module;
  private final Provider<NickAppConfig> appConfigProvider;

  public NickBaseAppModule_ProvideNickApiConfigFactory(NickBaseAppModule module,
      Provider<NickAppConfig> appConfigProvider) {  
    // These checks only fire with assertions on.
    assert module != null;
    this.module = module;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public NickAppApiConfig get() {  
    // The module method is named provideNickApiConfig, yet its result is typed NickAppApiConfig,
    // which is the type callers receive.
    NickAppApiConfig provided = module.provideNickApiConfig(appConfigProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static equivalent of the constructor, returning a Factory<NickAppApiConfig>.
   */
  public static Factory<NickAppApiConfig> create(NickBaseAppModule module, Provider<NickAppConfig> appConfigProvider) {  
    return new NickBaseAppModule_ProvideNickApiConfigFactory(module, appConfigProvider);
  }
}
