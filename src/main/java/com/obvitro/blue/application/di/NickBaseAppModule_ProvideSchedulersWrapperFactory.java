/*
 * Supplies the SchedulersWrapper returned by the module's provideSchedulersWrapper, which is
 * called with no inputs each time get runs. A null result raises NullPointerException, so code
 * that injects it always gets an instance.
 */
package com.obvitro.blue.application.di;

import com.obvitro.olmec.common.rx.SchedulersWrapper;

import dagger.internal.Factory;

public final class NickBaseAppModule_ProvideSchedulersWrapperFactory implements Factory<SchedulersWrapper> {
  private final NickBaseAppModule module;

  public NickBaseAppModule_ProvideSchedulersWrapperFactory(NickBaseAppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public SchedulersWrapper get() {  
    SchedulersWrapper provided = module.provideSchedulersWrapper();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static creator equivalent to the constructor.
   */
  public static Factory<SchedulersWrapper> create(NickBaseAppModule module) {  
    return new NickBaseAppModule_ProvideSchedulersWrapperFactory(module);
  }
}
