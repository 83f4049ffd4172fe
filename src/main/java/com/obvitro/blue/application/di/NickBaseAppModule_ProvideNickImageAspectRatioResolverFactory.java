/*
 * Provides a NickImageAspectRatioResolver by calling the module's
 * provideNickImageAspectRatioResolver with no arguments on each get. A null result is rejected
 * with NullPointerException, so injected fields of this type never hold null.
 */
package com.obvitro.blue.application.di;

import com.obvitro.olmec.rest.utils.NickImageAspectRatioResolver;

import dagger.internal.Factory;

public final class NickBaseAppModule_ProvideNickImageAspectRatioResolverFactory implements Factory<NickImageAspectRatioResolver> {
  private final NickBaseAppModule module;

  /**
   * The assert on module runs only when assertions are enabled. With them off, a null module fails
   * on the first get.
   */
  public NickBaseAppModule_ProvideNickImageAspectRatioResolverFactory(NickBaseAppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public NickImageAspectRatioResolver get() {  
    NickImageAspectRatioResolver provided = module.provideNickImageAspectRatioResolver();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NickImageAspectRatioResolver> create(NickBaseAppModule module) {  
    return new NickBaseAppModule_ProvideNickImageAspectRatioResolverFactory(module);
  }
}
