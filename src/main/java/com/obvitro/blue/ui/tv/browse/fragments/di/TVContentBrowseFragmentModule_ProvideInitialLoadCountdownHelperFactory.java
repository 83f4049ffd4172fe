/*
 * Builds a CountdownHelper for the dependency graph by reading a NickAppConfig from its provider
 * and passing it to the module's provideInitialLoadCountdownHelper method on each get call, with
 * no caching in the factory.
 */
package com.obvitro.blue.ui.tv.browse.fragments.di;

import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.olmec.extra.CountdownHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVContentBrowseFragmentModule_ProvideInitialLoadCountdownHelperFactory implements Factory<CountdownHelper> {
  private final TVContentBrowseFragmentModule module;
  private final Provider<NickAppConfig> appConfigProvider;

  public TVContentBrowseFragmentModule_ProvideInitialLoadCountdownHelperFactory(TVContentBrowseFragmentModule module, Provider<NickAppConfig> appConfigProvider) {  
    assert module != null;
    this.module = module;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
  }

  @Override 
  public CountdownHelper get() {  
    CountdownHelper provided = module.provideInitialLoadCountdownHelper(appConfigProvider.get());
    // A null from the module becomes an immediate NullPointerException here, rather than being
    // handed to the class that asked for the helper.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CountdownHelper> create(TVContentBrowseFragmentModule module, Provider<NickAppConfig> appConfigProvider) {  
    return new TVContentBrowseFragmentModule_ProvideInitialLoadCountdownHelperFactory(module, appConfigProvider);
  }

}
