/*
 * Dagger factory for LocalBroadcastManager; get() takes a Context from contextProvider, passes it
 * to NickBaseAppModule.provideLocalBroadcastManager and returns the manager.
 */
package com.obvitro.blue.application.di;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideLocalBroadcastManagerFactory implements Factory<LocalBroadcastManager> {
  private final NickBaseAppModule module;
  private final Provider<Context> contextProvider;

  public NickBaseAppModule_ProvideLocalBroadcastManagerFactory(NickBaseAppModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalBroadcastManager get() {  
    // The Context is looked up at call time, not at construction, so building this factory touches
    // neither the provider nor the module.
    LocalBroadcastManager provided = module.provideLocalBroadcastManager(contextProvider.get());
    // A null manager results in a NullPointerException instead of an injected null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LocalBroadcastManager> create(NickBaseAppModule module, Provider<Context> contextProvider) {  
    return new NickBaseAppModule_ProvideLocalBroadcastManagerFactory(module, contextProvider);
  }
}
