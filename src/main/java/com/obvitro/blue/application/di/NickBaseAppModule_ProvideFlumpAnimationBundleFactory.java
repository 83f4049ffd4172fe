/*
 * Supplies a FlumpAnimationBundle built by the module's provideFlumpAnimationBundle from an
 * Android Context and a FlumpAnimationCache. The bundle is one of the inputs to the
 * FlumpDataManager factory, which also asks for the cache type on its own, and both inputs here
 * are resolved only when get() runs.
 */
package com.obvitro.blue.application.di;

import android.content.Context;

import com.obvitro.olmec.media.flump.managing.FlumpAnimationBundle;
import com.obvitro.olmec.media.flump.managing.FlumpAnimationCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideFlumpAnimationBundleFactory implements Factory<FlumpAnimationBundle> {
  private final NickBaseAppModule module;
  private final Provider<Context> contextProvider;
  private final Provider<FlumpAnimationCache> animationCacheProvider;

  public NickBaseAppModule_ProvideFlumpAnimationBundleFactory(NickBaseAppModule module, Provider<Context> contextProvider, Provider<FlumpAnimationCache> animationCacheProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert animationCacheProvider != null;
    this.animationCacheProvider = animationCacheProvider;
  }

  @Override
  public FlumpAnimationBundle get() {  
    // The Context is requested first, then the cache, following argument order; the factory keeps
    // neither after the call.
    FlumpAnimationBundle result = module.provideFlumpAnimationBundle(contextProvider.get(), animationCacheProvider.get());
    // A null bundle raises a NullPointerException here.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<FlumpAnimationBundle> create(NickBaseAppModule module, Provider<Context> contextProvider, Provider<FlumpAnimationCache> animationCacheProvider) {  
    return new NickBaseAppModule_ProvideFlumpAnimationBundleFactory(module, contextProvider, animationCacheProvider);
  }
}
