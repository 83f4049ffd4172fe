/*
 * Produces an OkHttpClient by getting an ApiKeyInterceptor from its provider and passing it to the
 * module's provideOkHttpClient. Both the interceptor and the client are requested again on each
 * get, and a null client raises NullPointerException.
 */
package com.obvitro.blue.application.di;

import com.obvitro.olmec.http.ApiKeyInterceptor;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NickBaseAppModule module;
  private final Provider<ApiKeyInterceptor> apiKeyInterceptorProvider;

  public NickBaseAppModule_ProvideOkHttpClientFactory(NickBaseAppModule module, Provider<ApiKeyInterceptor> apiKeyInterceptorProvider) {  
    assert module != null;
    this.module = module;
    assert apiKeyInterceptorProvider != null;
    this.apiKeyInterceptorProvider = apiKeyInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {  
    // The interceptor is resolved before the module call, so if building it fails, no client is
    // made.
    OkHttpClient provided = module.provideOkHttpClient(apiKeyInterceptorProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OkHttpClient> create(NickBaseAppModule module, Provider<ApiKeyInterceptor> apiKeyInterceptorProvider) {  
    return new NickBaseAppModule_ProvideOkHttpClientFactory(module, apiKeyInterceptorProvider);
  }
}
