/*
 * Creates a NickSharedPrefManager by fetching the application Context from its provider and
 * passing it to the module's provideNickSharedPrefManager. Its type fits the NickSharedPrefManager
 * provider that the NickApi, NickAppConfig and NickUserDataManager factories take.
 */
package com.obvitro.blue.application.di;

import android.content.Context;
import com.obvitro.olmec.common.support.NickSharedPrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideNickSharedPrefManagerFactory implements Factory<NickSharedPrefManager> {
  private final NickBaseAppModule module;
  private final Provider<Context> applicationContextProvider;

  public NickBaseAppModule_ProvideNickSharedPrefManagerFactory(NickBaseAppModule module, Provider<Context> applicationContextProvider) {  
    assert module != null;
    this.module = module;
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public NickSharedPrefManager get() {  
    // The Context is looked up on each get. If that provider throws, the module method is not
    // called, and a null result raises NullPointerException below.
    NickSharedPrefManager provided = module.provideNickSharedPrefManager(applicationContextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NickSharedPrefManager> create(NickBaseAppModule module, Provider<Context> applicationContextProvider) {  
    return new NickBaseAppModule_ProvideNickSharedPrefManagerFactory(module, applicationContextProvider);
  }
}
