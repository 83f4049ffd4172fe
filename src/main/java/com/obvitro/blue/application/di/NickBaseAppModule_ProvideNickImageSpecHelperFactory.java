/*
 * Exposes the module's provideNickImageSpecHelper as a Factory of NickImageSpecHelper. get calls
 * it with no arguments each time and throws NullPointerException if it returns null.
 */
package com.obvitro.blue.application.di;

import com.obvitro.olmec.rest.utils.NickImageSpecHelper;

import dagger.internal.Factory;

public final class NickBaseAppModule_ProvideNickImageSpecHelperFactory implements Factory<NickImageSpecHelper> {
  private final NickBaseAppModule module;

  public NickBaseAppModule_ProvideNickImageSpecHelperFactory(NickBaseAppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public NickImageSpecHelper get() {  
    // No result is stored between calls.
    NickImageSpecHelper provided = module.provideNickImageSpecHelper();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NickImageSpecHelper> create(NickBaseAppModule module) {  
    return new NickBaseAppModule_ProvideNickImageSpecHelperFactory(module);
  }
}
