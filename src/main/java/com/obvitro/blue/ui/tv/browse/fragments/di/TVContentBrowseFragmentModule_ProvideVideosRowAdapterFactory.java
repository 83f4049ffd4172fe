/*
 * Produces the ArrayObjectAdapter for the videos row from an API config, an image spec helper and
 * a NormalImageSpecsProvider, handed to the module's provideVideosRowAdapter method. Its
 * dependencies are exactly those of the new-items row factory; only the module method it calls
 * differs. Each get fetches all three dependencies anew and returns the module's adapter after
 * rejecting null.
 */
package com.obvitro.blue.ui.tv.browse.fragments.di;

import android.support.v17.leanback.widget.ArrayObjectAdapter;

import com.obvitro.blue.config.NickAppApiConfig;
import com.obvitro.blue.ui.tv.browse.presenters.TVContentBrowseVideoItemPresenter.NormalImageSpecsProvider;
import com.obvitro.olmec.rest.utils.NickImageSpecHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This factory shares ArrayObjectAdapter with the other row factories, so a mix-up between it and
 * the new-items factory would compile and show up only at run time.
 */
public final class TVContentBrowseFragmentModule_ProvideVideosRowAdapterFactory implements Factory<ArrayObjectAdapter> {
  private final TVContentBrowseFragmentModule module;
  private final Provider<NickAppApiConfig> apiConfigProvider;
  private final Provider<NickImageSpecHelper> imageSpecHelperProvider;
  private final Provider<NormalImageSpecsProvider> imageSpecsProvider;

  public TVContentBrowseFragmentModule_ProvideVideosRowAdapterFactory(TVContentBrowseFragmentModule module, Provider<NickAppApiConfig> apiConfigProvider, Provider<NickImageSpecHelper> imageSpecHelperProvider, Provider<NormalImageSpecsProvider> imageSpecsProvider) {  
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
    ArrayObjectAdapter provided = module.provideVideosRowAdapter(apiConfigProvider.get(), imageSpecHelperProvider.get(), imageSpecsProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ArrayObjectAdapter> create(TVContentBrowseFragmentModule module, Provider<NickAppApiConfig> apiConfigProvider, Provider<NickImageSpecHelper> imageSpecHelperProvider, Provider<NormalImageSpecsProvider> imageSpecsProvider) {  
    return new TVContentBrowseFragmentModule_ProvideVideosRowAdapterFactory(module, apiConfigProvider, imageSpecHelperProvider, imageSpecsProvider);
  }

}
