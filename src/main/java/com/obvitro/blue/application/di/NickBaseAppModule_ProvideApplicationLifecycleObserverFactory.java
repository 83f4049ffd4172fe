/*
 * Supplies the ReportingApplicationLifecycleObserver by passing the NickSharedPrefManager from its
 * provider into the module's provideApplicationLifecycleObserver. The preference manager is
 * requested only when get() runs, and each call to get() invokes the module method again; whether
 * that yields the same observer depends on the module.
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.metrics.lifecycle.ReportingApplicationLifecycleObserver;
import com.obvitro.olmec.common.support.NickSharedPrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideApplicationLifecycleObserverFactory implements Factory<ReportingApplicationLifecycleObserver> {
  private final NickBaseAppModule module;
  private final Provider<NickSharedPrefManager> nickSharedPrefManagerProvider;

  public NickBaseAppModule_ProvideApplicationLifecycleObserverFactory(NickBaseAppModule module, Provider<NickSharedPrefManager> nickSharedPrefManagerProvider) {  
    assert module != null;
    this.module = module;
    assert nickSharedPrefManagerProvider != null;
    this.nickSharedPrefManagerProvider = nickSharedPrefManagerProvider;
  }

  @Override
  public ReportingApplicationLifecycleObserver get() {  
    // Fetching the preference manager inside the call, rather than holding an instance, means the
    // factory can be constructed before that dependency can be built.
    ReportingApplicationLifecycleObserver result = module.provideApplicationLifecycleObserver(nickSharedPrefManagerProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ReportingApplicationLifecycleObserver> create(NickBaseAppModule module, Provider<NickSharedPrefManager> nickSharedPrefManagerProvider) {  
    return new NickBaseAppModule_ProvideApplicationLifecycleObserverFactory(module, nickSharedPrefManagerProvider);
  }
}
