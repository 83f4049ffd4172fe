/*
 * Dagger factory that builds the episodes row adapter. Each get resolves the API config, the image
 * spec helper and the normal image specs provider, then calls provideEpisodesRowAdapter on the
 * module.
 */
package com.obvitro.blue.ui.tv.browse.fragments.di;

import android.support.v17.leanback.widget.ArrayObjectAdapter;

import com.obvitro.blue.config.NickAppApiConfig;
import com.obvitro.blue.ui.tv.browse.presenters.TVContentBrowseVideoItemPresenter;
import com.obvitro.olmec.rest.utils.NickImageSpecHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVContentBrowseFragmentModule_ProvideEpisodesRowAdapterFactory implements Factory<ArrayObjectAdapter> {
  private final TVContentBrowseFragmentModule module;
  private final Provider<NickAppApiConfig> apiConfigProvider;
  private final Provider<NickImageSpecHelper> imageSpecHelperProvider;
  /**
   * This provider is resolved once per get, so whether separate calls share an instance depends on
   * how the component scopes it.
   */
  private final Provider<TVContentBrowseVideoItemPresenter.NormalImageSpecsProvider> imageSpecsProvider;

  /**
   * The assertions guard against nulls only when assertions are enabled; otherwise a null provider
   * fails later, when get dereferences it.
   */
  public TVContentBrowseFragmentModule_ProvideEpisodesRowAdapterFactory(TVContentBrowseFragmentModule module, Provider<NickAppApiConfig> apiConfigProvider, Provider<NickImageSpecHelper> imageSpecHelperProvider, Provider<TVContentBrowseVideoItemPresenter.NormalImageSpecsProvider> imageSpecsProvider) {  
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
    // Calls the module each time, yielding a new adapter and presenter per get. Here the module
    // reads the model type from the fragment arguments.
    ArrayObjectAdapter provided = module.provideEpisodesRowAdapter(apiConfigProvider.get(), imageSpecHelperProvider.get(), imageSpecsProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static creation hook that mirrors the constructor.
   */
  public static Factory<ArrayObjectAdapter> create(TVContentBrowseFragmentModule module, Provider<NickAppApiConfig> apiConfigProvider, Provider<NickImageSpecHelper> imageSpecHelperProvider, Provider<TVContentBrowseVideoItemPresenter.NormalImageSpecsProvider> imageSpecsProvider) {  
    return new TVContentBrowseFragmentModule_ProvideEpisodesRowAdapterFactory(module, apiConfigProvider, imageSpecHelperProvider, imageSpecsProvider);
  }
}
