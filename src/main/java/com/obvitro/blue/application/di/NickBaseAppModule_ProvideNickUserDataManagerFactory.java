/*
 * Builds the NickUserDataManager from a NickSharedPrefManager, which is taken from its provider
 * and passed to the module's provideNickUserDataManager. get repeats this on every call and
 * refuses a null result with NullPointerException.
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.application.NickUserDataManager;
import com.obvitro.olmec.common.support.NickSharedPrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideNickUserDataManagerFactory implements Factory<NickUserDataManager> {
  private final NickBaseAppModule module;
  private final Provider<NickSharedPrefManager> nickSharedPrefManagerProvider;

  public NickBaseAppModule_ProvideNickUserDataManagerFactory(NickBaseAppModule module, Provider<NickSharedPrefManager> nickSharedPrefManagerProvider) {  
    assert module != null;
    this.module = module;
    assert nickSharedPrefManagerProvider != null;
    this.nickSharedPrefManagerProvider = nickSharedPrefManagerProvider;
  }

  @Override
  public NickUserDataManager get() {  
    // The shared preference manager is fetched inside get. A provider that builds new instances
    // therefore gives each user data manager its own, while a provider that returns one instance
    // makes them all share it.
    NickUserDataManager provided = module.provideNickUserDataManager(nickSharedPrefManagerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NickUserDataManager> create(NickBaseAppModule module, Provider<NickSharedPrefManager> nickSharedPrefManagerProvider) {  
    return new NickBaseAppModule_ProvideNickUserDataManagerFactory(module, nickSharedPrefManagerProvider);
  }
}
