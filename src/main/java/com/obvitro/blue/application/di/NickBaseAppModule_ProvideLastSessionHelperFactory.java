/*
 * Creates a LastSessionHelper for each get() call from a ReportingApplicationLifecycleObserver and
 * a NickSharedPrefManager, both taken from their providers at call time and passed to the module's
 * provideLastSessionHelper. The module and both providers are stored once in final fields, and the
 * result is checked for null before it is returned, so callers either get a helper or an
 * exception.
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.metrics.lifecycle.ReportingApplicationLifecycleObserver;
import com.obvitro.blue.metrics.reporting.LastSessionHelper;
import com.obvitro.olmec.common.support.NickSharedPrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideLastSessionHelperFactory implements Factory<LastSessionHelper> {
  private final NickBaseAppModule module;
  private final Provider<ReportingApplicationLifecycleObserver> lifecycleObserverProvider;
  private final Provider<NickSharedPrefManager> nickSharedPrefManagerProvider;

  public NickBaseAppModule_ProvideLastSessionHelperFactory(NickBaseAppModule module,
      Provider<ReportingApplicationLifecycleObserver> lifecycleObserverProvider,
      Provider<NickSharedPrefManager> nickSharedPrefManagerProvider) {  
    // Active only with assertions enabled; without them a null is accepted here and causes a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
    assert lifecycleObserverProvider != null;
    this.lifecycleObserverProvider = lifecycleObserverProvider;
    assert nickSharedPrefManagerProvider != null;
    this.nickSharedPrefManagerProvider = nickSharedPrefManagerProvider;
  }

  @Override
  public LastSessionHelper get() {  
    // The observer provider is called before the preference-manager provider because Java
    // evaluates arguments from left to right.
    LastSessionHelper provided = module.provideLastSessionHelper(lifecycleObserverProvider.get(), nickSharedPrefManagerProvider.get());
    // The message explains that the module method is not allowed to yield null, which is why null
    // becomes an exception and not a return value.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Same result as the constructor, returned through the Factory interface.
   */
  public static Factory<LastSessionHelper> create(NickBaseAppModule module, Provider<ReportingApplicationLifecycleObserver> lifecycleObserverProvider, Provider<NickSharedPrefManager> nickSharedPrefManagerProvider) {  
    return new NickBaseAppModule_ProvideLastSessionHelperFactory(module, lifecycleObserverProvider, nickSharedPrefManagerProvider);
  }
}
