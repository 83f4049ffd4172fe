/*
 * Produces the ApiKeyInterceptor by pulling a LocaleCodeProvider and a NickAppApiConfig from their
 * providers and passing them to the module's provideApiKeyInterceptor. Construction only stores
 * references; all work happens in get(), which repeats the lookup and the module call each time it
 * is invoked.
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.config.NickAppApiConfig;
import com.obvitro.olmec.http.ApiKeyInterceptor;
import com.obvitro.olmec.rest.http.location.LocaleCodeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideApiKeyInterceptorFactory implements Factory<ApiKeyInterceptor> {
  private final NickBaseAppModule module;
  private final Provider<LocaleCodeProvider> localeCodeProvider;
  private final Provider<NickAppApiConfig> configProvider;

  public NickBaseAppModule_ProvideApiKeyInterceptorFactory(NickBaseAppModule module, Provider<LocaleCodeProvider> localeCodeProvider, Provider<NickAppApiConfig> configProvider) {  

    assert module != null;
    this.module = module;
    assert localeCodeProvider != null;
    this.localeCodeProvider = localeCodeProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public ApiKeyInterceptor get() {  
    // The locale code provider is fetched first, then the config, matching the parameter order the
    // module method declares.
    ApiKeyInterceptor result = module.provideApiKeyInterceptor(localeCodeProvider.get(), configProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Static shortcut equivalent to calling the constructor with the same three arguments.
   */
  public static Factory<ApiKeyInterceptor> create(NickBaseAppModule module, Provider<LocaleCodeProvider> localeCodeProvider, Provider<NickAppApiConfig> configProvider) {  
    return new NickBaseAppModule_ProvideApiKeyInterceptorFactory(module, localeCodeProvider, configProvider);
  }
}
