/*
 * Supplies the TVContentExcludeIdsProvider from TVContentBrowseFragmentModule, invoking
 * provideTVContentExcludeIdsProvider afresh for each get and holding no instance itself.
 */
package com.obvitro.blue.ui.tv.browse.fragments.di;

import com.obvitro.blue.ui.tv.browse.fragments.mvp.TVContentExcludeIdsProvider;

import dagger.internal.Factory;

public final class TVContentBrowseFragmentModule_ProvideTVContentExcludeIdsProviderFactory implements Factory<TVContentExcludeIdsProvider> {
  private final TVContentBrowseFragmentModule module;

  public TVContentBrowseFragmentModule_ProvideTVContentExcludeIdsProviderFactory(TVContentBrowseFragmentModule module) {  
    // Effective only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public TVContentExcludeIdsProvider get() {  
    TVContentExcludeIdsProvider provided = module.provideTVContentExcludeIdsProvider();
    // Since the provides method is not marked nullable, a null provider is an error, thrown here
    // as a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Shorthand for the constructor.
   */
  public static Factory<TVContentExcludeIdsProvider> create(TVContentBrowseFragmentModule module) {  
    return new TVContentBrowseFragmentModule_ProvideTVContentExcludeIdsProviderFactory(module);
  }
}
