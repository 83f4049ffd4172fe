/*
 * Supplies the NickExecutorService returned by the module's provideNickExecutorService; this
 * factory has no dependencies of its own. Each get call reaches the module again, and a null
 * result becomes a NullPointerException.
 */
package com.obvitro.blue.application.di;

import com.obvitro.olmec.async.interfaces.NickExecutorService;

import dagger.internal.Factory;

public final class NickBaseAppModule_ProvideNickExecutorServiceFactory implements Factory<NickExecutorService> {
  private final NickBaseAppModule module;

  public NickBaseAppModule_ProvideNickExecutorServiceFactory(NickBaseAppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public NickExecutorService get() {  
    // This class keeps no copy of the executor, so whether callers share one depends on the module
    // method.
    NickExecutorService provided = module.provideNickExecutorService();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NickExecutorService> create(NickBaseAppModule module) {  
    return new NickBaseAppModule_ProvideNickExecutorServiceFactory(module);
  }
}
