/*
 * Dagger factory for NewRelicProxy that passes each get() to
 * NickBaseAppModule.provideNewRelicProxy and holds only the module between calls.
 */
package com.obvitro.blue.application.di;

import com.obvitro.olmec.common.distribution.NewRelicProxy;

import dagger.internal.Factory;

public final class NickBaseAppModule_ProvideNewRelicProxyFactory implements Factory<NewRelicProxy> {
  private final NickBaseAppModule module;

  public NickBaseAppModule_ProvideNewRelicProxyFactory(NickBaseAppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public NewRelicProxy get() {  
    NewRelicProxy provided = module.provideNewRelicProxy();
    // If the module returns null, get() throws NullPointerException rather than handing null on.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<NewRelicProxy> create(NickBaseAppModule module) {  
    return new NickBaseAppModule_ProvideNewRelicProxyFactory(module);
  }
}
