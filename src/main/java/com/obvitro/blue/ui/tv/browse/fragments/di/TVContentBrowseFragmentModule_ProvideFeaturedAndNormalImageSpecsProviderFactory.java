/*
 * Dagger factory that returns a new FeaturedAndNormalImageSpecsProvider from the module on each
 * get; it has no dependencies beyond the module itself.
 */
package com.obvitro.blue.ui.tv.browse.fragments.di;

import com.obvitro.blue.ui.tv.browse.presenters.TVContentBrowseVideoFeaturedItemPresenter;

import dagger.internal.Factory;

public final class TVContentBrowseFragmentModule_ProvideFeaturedAndNormalImageSpecsProviderFactory implements Factory<TVContentBrowseVideoFeaturedItemPresenter.FeaturedAndNormalImageSpecsProvider> {
  private final TVContentBrowseFragmentModule module;

  /**
   * Only the module is needed, and the assertion is skipped when assertions are disabled.
   */
  public TVContentBrowseFragmentModule_ProvideFeaturedAndNormalImageSpecsProviderFactory(TVContentBrowseFragmentModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override public TVContentBrowseVideoFeaturedItemPresenter.FeaturedAndNormalImageSpecsProvider get() {  
    TVContentBrowseVideoFeaturedItemPresenter.FeaturedAndNormalImageSpecsProvider provided = module.provideFeaturedAndNormalImageSpecsProvider();
    // This check keeps the non-nullable contract, even though the module method always constructs
    // a new object.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVContentBrowseVideoFeaturedItemPresenter.FeaturedAndNormalImageSpecsProvider> create(TVContentBrowseFragmentModule module) {  
    return new TVContentBrowseFragmentModule_ProvideFeaturedAndNormalImageSpecsProviderFactory(module);
  }
}
