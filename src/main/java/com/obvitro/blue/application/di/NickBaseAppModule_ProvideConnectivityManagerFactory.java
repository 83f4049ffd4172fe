/*
 * Dagger factory for ConnectivityManager; get() resolves a Context from contextProvider, hands it
 * to NickBaseAppModule.provideConnectivityManager and returns whatever that yields.
 */
package com.obvitro.blue.application.di;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final NickBaseAppModule module;
  private final Provider<Context> contextProvider;

  public NickBaseAppModule_ProvideConnectivityManagerFactory(NickBaseAppModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityManager get() {  
    // Both the Context lookup and the module call happen on every get(); nothing is cached in this
    // class, so each call repeats the Provider<Context> lookup.
    ConnectivityManager provided = module.provideConnectivityManager(contextProvider.get());
    // A null manager throws NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ConnectivityManager> create(NickBaseAppModule module, Provider<Context> contextProvider) {  
    return new NickBaseAppModule_ProvideConnectivityManagerFactory(module, contextProvider);
  }
}
