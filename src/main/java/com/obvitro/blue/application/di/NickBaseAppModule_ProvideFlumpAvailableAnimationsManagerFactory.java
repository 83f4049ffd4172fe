/*
 * Produces a FlumpAvailableAnimationsManager by passing a FlumpDataManager from its provider to
 * the module's provideFlumpAvailableAnimationsManager. When that provider is backed by the
 * FlumpDataManager factory, one get() here runs that factory's six lookups before this module
 * method is called.
 */
package com.obvitro.blue.application.di;

import com.obvitro.olmec.media.flump.managing.FlumpAvailableAnimationsManager;
import com.obvitro.olmec.media.flump.managing.FlumpDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideFlumpAvailableAnimationsManagerFactory implements Factory<FlumpAvailableAnimationsManager> {
  private final NickBaseAppModule module;
  private final Provider<FlumpDataManager> managerProvider;

  public NickBaseAppModule_ProvideFlumpAvailableAnimationsManagerFactory(NickBaseAppModule module, Provider<FlumpDataManager> managerProvider) {  
    assert module != null;
    this.module = module;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override
  public FlumpAvailableAnimationsManager get() {  
    // Any exception raised while building the data manager leaves this method before the module
    // call.
    FlumpAvailableAnimationsManager result = module.provideFlumpAvailableAnimationsManager(managerProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<FlumpAvailableAnimationsManager> create(NickBaseAppModule module, Provider<FlumpDataManager> managerProvider) {  
    return new NickBaseAppModule_ProvideFlumpAvailableAnimationsManagerFactory(module, managerProvider);
  }
}
