/*
 * Dagger factory for FlumpAnimationCache; each get() resolves a Context from contextProvider and
 * passes it to NickBaseAppModule.provideFlumpAnimationCache, returning the module's result
 * unchanged.
 */
package com.obvitro.blue.application.di;

import android.content.Context;
import com.obvitro.olmec.media.flump.managing.FlumpAnimationCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideFlumpAnimationCacheFactory implements Factory<FlumpAnimationCache> {
  private final NickBaseAppModule module;
  private final Provider<Context> contextProvider;

  /**
   * The constructor only stores the module and the provider; nothing is resolved until get().
   */
  public NickBaseAppModule_ProvideFlumpAnimationCacheFactory(NickBaseAppModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public FlumpAnimationCache get() {  
    // This class stores no cache, so two get() calls make two module calls.
    FlumpAnimationCache provided = module.provideFlumpAnimationCache(contextProvider.get());
    // A null cache from the module fails at once with NullPointerException rather than reaching
    // callers.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FlumpAnimationCache> create(NickBaseAppModule module, Provider<Context> contextProvider) {  
    return new NickBaseAppModule_ProvideFlumpAnimationCacheFactory(module, contextProvider);
  }
}
