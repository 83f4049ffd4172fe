/*
 * Dagger factory for the featured items row adapter. Each get resolves the API config, the image
 * spec helper and the featured-and-normal specs provider, then calls
 * provideFeaturedItemsRowAdapter on the module.
 */
package com.obvitro.blue.ui.tv.browse.fragments.di;

import android.support.v17.leanback.widget.ArrayObjectAdapter;

import com.obvitro.blue.config.NickAppApiConfig;
import com.obvitro.blue.ui.tv.browse.presenters.TVContentBrowseVideoFeaturedItemPresenter;
import com.obvitro.olmec.rest.utils.NickImageSpecHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVContentBrowseFragmentModule_ProvideFeaturedItemsRowAdapterFactory implements Factory<ArrayObjectAdapter> {
  private final TVContentBrowseFragmentModule module;
  private final Provider<NickAppApiConfig> apiConfigProvider;
  private final Provider<NickImageSpecHelper> imageSpecHelperProvider;
  /**
   * Unlike the episodes factory, this one holds the featured-and-normal specs provider, which the
   * featured presenter needs.
   */
  private final Provider<TVContentBrowseVideoFeaturedItemPresenter.FeaturedAndNormalImageSpecsProvider> imageSpecsProvider;

  /**
   * The assertions check the module and providers only when assertions are enabled; otherwise a
   * null one fails at get.
   */
  public TVContentBrowseFragmentModule_ProvideFeaturedItemsRowAdapterFactory(TVContentBrowseFragmentModule module, Provider<NickAppApiConfig> apiConfigProvider, Provider<NickImageSpecHelper> imageSpecHelperProvider, Provider<TVContentBrowseVideoFeaturedItemPresenter.FeaturedAndNormalImageSpecsProvider> imageSpecsProvider) {  
    assert module != null;
    this.module = module;
    assert apiConfigProvider != null;
    this.apiConfigProvider = apiConfigProvider;
    assert imageSpecHelperProvider != null;
    this.imageSpecHelperProvider = imageSpecHelperProvider;
    assert imageSpecsProvider != null;
    this.imageSpecsProvider = imageSpecsProvider;
  }

  @Override public ArrayObjectAdapter get() {  
    // Builds a new adapter on each call. The module also reads the model type from the fragment
    // arguments, so withBrowseFragment must have run first.
    ArrayObjectAdapter provided = module.provideFeaturedItemsRowAdapter(apiConfigProvider.get(), imageSpecHelperProvider.get(), imageSpecsProvider.get());
    // Keeps the non-nullable provider contract by throwing instead of returning null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static factory method equivalent to calling the constructor.
   */
  public static Factory<ArrayObjectAdapter> create(TVContentBrowseFragmentModule module, Provider<NickAppApiConfig> apiConfigProvider, Provider<NickImageSpecHelper> imageSpecHelperProvider, Provider<TVContentBrowseVideoFeaturedItemPresenter.FeaturedAndNormalImageSpecsProvider> imageSpecsProvider) {  
    return new TVContentBrowseFragmentModule_ProvideFeaturedItemsRowAdapterFactory(module, apiConfigProvider, imageSpecHelperProvider, imageSpecsProvider);
  }
}
