/*
 * Produces the ArrayObjectAdapter for the new-items row by drawing an API config, an image spec
 * helper and a NormalImageSpecsProvider from their providers and passing them to the module's
 * provideNewItemsRowAdapter method. The factory holds only the module and the three providers.
 * Each get call asks every provider again and returns whatever the module builds.
 */
package com.obvitro.blue.ui.tv.browse.fragments.di;

import android.support.v17.leanback.widget.ArrayObjectAdapter;

import com.obvitro.blue.config.NickAppApiConfig;
import com.obvitro.blue.ui.tv.browse.presenters.TVContentBrowseVideoItemPresenter.NormalImageSpecsProvider;
import com.obvitro.olmec.rest.utils.NickImageSpecHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Several factories in this package produce the same ArrayObjectAdapter type, so the compiler
 * cannot tell them apart; passing this factory where another row's adapter is expected would still
 * compile.
 */
public final class TVContentBrowseFragmentModule_ProvideNewItemsRowAdapterFactory implements Factory<ArrayObjectAdapter> {
  private final TVContentBrowseFragmentModule module;
  private final Provider<NickAppApiConfig> apiConfigProvider;
  private final Provider<NickImageSpecHelper> imageSpecHelperProvider;
  private final Provider<NormalImageSpecsProvider> imageSpecsProvider;

  public TVContentBrowseFragmentModule_ProvideNewItemsRowAdapterFactory(TVContentBrowseFragmentModule module, Provider<NickAppApiConfig> apiConfigProvider, Provider<NickImageSpecHelper> imageSpecHelperProvider, Provider<NormalImageSpecsProvider> imageSpecsProvider) {  
    assert module != null;
    this.module = module;
    assert apiConfigProvider != null;
    this.apiConfigProvider = apiConfigProvider;
    assert imageSpecHelperProvider != null;
    this.imageSpecHelperProvider = imageSpecHelperProvider;
    assert imageSpecsProvider != null;
    this.imageSpecsProvider = imageSpecsProvider;
  }

  @Override 
  public ArrayObjectAdapter get() {  
    // The image specs provider is resolved on every call, so a change in what it returns affects
    // only adapters built afterward.
    ArrayObjectAdapter provided = module.provideNewItemsRowAdapter(apiConfigProvider.get(), imageSpecHelperProvider.get(), imageSpecsProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ArrayObjectAdapter> create(TVContentBrowseFragmentModule module, Provider<NickAppApiConfig> apiConfigProvider, Provider<NickImageSpecHelper> imageSpecHelperProvider, Provider<NormalImageSpecsProvider> imageSpecsProvider) {  
    return new TVContentBrowseFragmentModule_ProvideNewItemsRowAdapterFactory(module, apiConfigProvider, imageSpecHelperProvider, imageSpecsProvider);
  }

}
