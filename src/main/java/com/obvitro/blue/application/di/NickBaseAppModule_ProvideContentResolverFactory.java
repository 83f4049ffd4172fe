/*
 * Dagger factory for ContentResolver that passes each get() to
 * NickBaseAppModule.provideContentResolver; unlike the Context-taking factories it holds only the
 * module, with no Provider<Context>.
 */
package com.obvitro.blue.application.di;

import android.content.ContentResolver;

import dagger.internal.Factory;

public final class NickBaseAppModule_ProvideContentResolverFactory implements Factory<ContentResolver> {
  private final NickBaseAppModule module;

  public NickBaseAppModule_ProvideContentResolverFactory(NickBaseAppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ContentResolver get() {  
    ContentResolver provided = module.provideContentResolver();
    // A null resolver from the module is turned into a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ContentResolver> create(NickBaseAppModule module) {  
    return new NickBaseAppModule_ProvideContentResolverFactory(module);
  }
}
