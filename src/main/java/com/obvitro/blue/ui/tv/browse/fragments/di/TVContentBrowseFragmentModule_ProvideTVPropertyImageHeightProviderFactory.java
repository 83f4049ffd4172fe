/*
 * Supplies the TVPropertyImageHeightProvider that TVContentBrowseFragmentModule returns from
 * provideTVPropertyImageHeightProvider, called once per get with nothing cached here.
 */
package com.obvitro.blue.ui.tv.browse.fragments.di;

import com.obvitro.blue.ui.tv.browse.fragments.TVPropertyImageHeightProvider;

import dagger.internal.Factory;

public final class TVContentBrowseFragmentModule_ProvideTVPropertyImageHeightProviderFactory implements Factory<TVPropertyImageHeightProvider> {
  private final TVContentBrowseFragmentModule module;

  public TVContentBrowseFragmentModule_ProvideTVPropertyImageHeightProviderFactory(TVContentBrowseFragmentModule module) {  
    // Not enforced when assertions are disabled; a null module then fails only at the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public TVPropertyImageHeightProvider get() {  
    TVPropertyImageHeightProvider provided = module.provideTVPropertyImageHeightProvider();
    // A null provider from the module is rejected here, so callers of get never receive null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVPropertyImageHeightProvider> create(TVContentBrowseFragmentModule module) {  
    return new TVContentBrowseFragmentModule_ProvideTVPropertyImageHeightProviderFactory(module);
  }
}
