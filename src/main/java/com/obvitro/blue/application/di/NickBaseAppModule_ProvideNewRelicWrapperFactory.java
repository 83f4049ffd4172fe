/*
 * Obtains a NewRelicWrapper by getting a NewRelicProxy from its provider and passing it to the
 * module's provideNewRelicWrapper. The factory stores only the module and the provider, so each
 * get() fetches a proxy and calls the module again, and a null result from the module raises a
 * NullPointerException.
 */
package com.obvitro.blue.application.di;

import com.obvitro.olmec.common.distribution.NewRelicProxy;
import com.obvitro.olmec.common.distribution.NewRelicWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideNewRelicWrapperFactory implements Factory<NewRelicWrapper> {
  private final NickBaseAppModule module;
  private final Provider<NewRelicProxy> newRelicProxyProvider;

  public NickBaseAppModule_ProvideNewRelicWrapperFactory(NickBaseAppModule module,
      Provider<NewRelicProxy> newRelicProxyProvider) {  
    // Only evaluated when assertions are enabled, so they are not a dependable null check at run
    // time.
    assert module != null;
    this.module = module;
    assert newRelicProxyProvider != null;
    this.newRelicProxyProvider = newRelicProxyProvider;
  }

  @Override
  public NewRelicWrapper get() {  
    NewRelicWrapper provided = module.provideNewRelicWrapper(newRelicProxyProvider.get());
    // Null is converted into an exception so it never reaches a dependent.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NewRelicWrapper> create(NickBaseAppModule module, Provider<NewRelicProxy> newRelicProxyProvider) {  
    return new NickBaseAppModule_ProvideNewRelicWrapperFactory(module, newRelicProxyProvider);
  }
}
