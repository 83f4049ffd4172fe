/*
 * Hands out a PaginationHelper from the module's providePaginationHelper, which takes no arguments
 * and is called on every get. A null return is turned into NullPointerException.
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.metrics.reporting.PaginationHelper;

import dagger.internal.Factory;

public final class NickBaseAppModule_ProvidePaginationHelperFactory implements Factory<PaginationHelper> {
  private final NickBaseAppModule module;

  public NickBaseAppModule_ProvidePaginationHelperFactory(NickBaseAppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public PaginationHelper get() {  
    PaginationHelper provided = module.providePaginationHelper();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static creator with the same effect as the constructor.
   */
  public static Factory<PaginationHelper> create(NickBaseAppModule module) {  
    return new NickBaseAppModule_ProvidePaginationHelperFactory(module);
  }
}
