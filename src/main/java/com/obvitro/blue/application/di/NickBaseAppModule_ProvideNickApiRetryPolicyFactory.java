/*
 * Supplies a NickApiRetryPolicy by fetching the NickConnectivityManager from its provider, passing
 * it to the module's provideNickApiRetryPolicy and rejecting a null result.
 */
package com.obvitro.blue.application.di;

import com.obvitro.olmec.http.NickConnectivityManager;
import com.obvitro.olmec.rest.http.NickApiRetryPolicy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideNickApiRetryPolicyFactory implements Factory<NickApiRetryPolicy> {
  private final NickBaseAppModule module;
  private final Provider<NickConnectivityManager> connectivityManagerProvider;

  public NickBaseAppModule_ProvideNickApiRetryPolicyFactory(NickBaseAppModule module, Provider<NickConnectivityManager> connectivityManagerProvider) {  
    assert module != null;
    this.module = module;
    assert connectivityManagerProvider != null;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public NickApiRetryPolicy get() {  
    // The connectivity manager is fetched again on every get call, because this class keeps no
    // result between calls.
    NickApiRetryPolicy provided = module.provideNickApiRetryPolicy(connectivityManagerProvider.get());
    // A null from the module becomes a NullPointerException here instead of reaching the injection
    // site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NickApiRetryPolicy> create(NickBaseAppModule module, Provider<NickConnectivityManager> connectivityManagerProvider) {  
    return new NickBaseAppModule_ProvideNickApiRetryPolicyFactory(module, connectivityManagerProvider);
  }
}
