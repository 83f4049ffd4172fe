/*
 * Dagger factory for the LocaleCodeCache; on each get() it takes a Context from contextProvider
 * and passes it to NickBaseAppModule.provideCountryCodeSharedPrefCache, returning the cache the
 * module builds.
 */
package com.obvitro.blue.application.di;

import android.content.Context;
import com.obvitro.olmec.rest.http.location.cache.LocaleCodeCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideCountryCodeSharedPrefCacheFactory implements Factory<LocaleCodeCache> {
  private final NickBaseAppModule module;
  private final Provider<Context> contextProvider;

  /**
   * Both arguments must be non-null; the asserts check this only when Java assertions are enabled.
   */
  public NickBaseAppModule_ProvideCountryCodeSharedPrefCacheFactory(NickBaseAppModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocaleCodeCache get() {  
    LocaleCodeCache provided = module.provideCountryCodeSharedPrefCache(contextProvider.get());
    // If the module returns null, get() throws NullPointerException instead.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LocaleCodeCache> create(NickBaseAppModule module, Provider<Context> contextProvider) {  
    return new NickBaseAppModule_ProvideCountryCodeSharedPrefCacheFactory(module, contextProvider);
  }
}
