/*
 * Supplies a PropertiesPerUserHelper by calling the module's providePropertiesPerUserHelper with
 * no inputs on each get. Its type fits the PropertiesPerUserHelper provider taken by the
 * ReportingDataMapper factory.
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.metrics.reporting.PropertiesPerUserHelper;

import dagger.internal.Factory;

public final class NickBaseAppModule_ProvidePropertiesPerUserHelperFactory implements Factory<PropertiesPerUserHelper> {
  private final NickBaseAppModule module;

  public NickBaseAppModule_ProvidePropertiesPerUserHelperFactory(NickBaseAppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public PropertiesPerUserHelper get() {  
    PropertiesPerUserHelper provided = module.providePropertiesPerUserHelper();
    // A null result becomes a NullPointerException rather than being returned.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PropertiesPerUserHelper> create(NickBaseAppModule module) {  
    return new NickBaseAppModule_ProvidePropertiesPerUserHelperFactory(module);
  }
}
