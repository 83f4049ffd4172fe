/*
 * Creates a CrashStateHelperImpl from a NickSharedPrefManager via the module's
 * provideCrashStateHelperImpl; this concrete helper type is what the AppStateManager factory
 * expects as its second input. The preference manager is obtained on each get() call and never
 * stored in the factory.
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.metrics.crashes.CrashStateHelperImpl;
import com.obvitro.olmec.common.support.NickSharedPrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideCrashStateHelperImplFactory implements Factory<CrashStateHelperImpl> {
  private final NickBaseAppModule module;
  private final Provider<NickSharedPrefManager> nickSharedPrefManagerProvider;

  public NickBaseAppModule_ProvideCrashStateHelperImplFactory(NickBaseAppModule module, Provider<NickSharedPrefManager> nickSharedPrefManagerProvider) {  
    assert module != null;
    this.module = module;
    assert nickSharedPrefManagerProvider != null;
    this.nickSharedPrefManagerProvider = nickSharedPrefManagerProvider;
  }

  @Override
  public CrashStateHelperImpl get() {  
    // If the preference manager provider throws, the module method is never reached and the
    // exception propagates out of get().
    CrashStateHelperImpl result = module.provideCrashStateHelperImpl(nickSharedPrefManagerProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<CrashStateHelperImpl> create(NickBaseAppModule module, Provider<NickSharedPrefManager> nickSharedPrefManagerProvider) {  
    return new NickBaseAppModule_ProvideCrashStateHelperImplFactory(module, nickSharedPrefManagerProvider);
  }
}
