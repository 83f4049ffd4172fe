/*
 * Wraps ABTestModule.providesAbTestManager as a Dagger Factory. Each get() call asks the module
 * for an ABTestManager and turns a null result into a NullPointerException, so a null never
 * reaches the injection site.
 */
package com.obvitro.blue.application.di;

import com.obvitro.olmec.ab.ABTestManager;

import dagger.internal.Factory;

public final class ABTestModule_ProvidesAbTestManagerFactory implements Factory<ABTestManager<Object>> {
  private final ABTestModule module;

  public ABTestModule_ProvidesAbTestManagerFactory(ABTestModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ABTestManager<Object> get() {  
    ABTestManager<Object> provided = module.providesAbTestManager();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ABTestManager<Object>> create(ABTestModule module) {  
    return new ABTestModule_ProvidesAbTestManagerFactory(module);
  }
}
