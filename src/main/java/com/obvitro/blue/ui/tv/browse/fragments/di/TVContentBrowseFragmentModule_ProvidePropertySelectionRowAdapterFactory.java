/*
 * Creates the ArrayObjectAdapter for the property selection row from an API config and an image
 * spec helper, both passed to the module's providePropertySelectionRowAdapter method. Unlike the
 * videos and new-items row factories, it takes no NormalImageSpecsProvider. Each get call fetches
 * both dependencies again and returns the module's result after a null check.
 */
package com.obvitro.blue.ui.tv.browse.fragments.di;

import android.support.v17.leanback.widget.ArrayObjectAdapter;

import com.obvitro.blue.config.NickAppApiConfig;
import com.obvitro.olmec.rest.utils.NickImageSpecHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The product type is the plain ArrayObjectAdapter shared with the other row factories, so the
 * type system does not stop this adapter from being handed to a consumer that expects a different
 * row.
 */
public final class TVContentBrowseFragmentModule_ProvidePropertySelectionRowAdapterFactory implements Factory<ArrayObjectAdapter> {
  private final TVContentBrowseFragmentModule module;
  private final Provider<NickAppApiConfig> apiConfigProvider;
  private final Provider<NickImageSpecHelper> imageSpecHelperProvider;

  public TVContentBrowseFragmentModule_ProvidePropertySelectionRowAdapterFactory(TVContentBrowseFragmentModule module, Provider<NickAppApiConfig> apiConfigProvider, Provider<NickImageSpecHelper> imageSpecHelperProvider) {  
    assert module != null;
    this.module = module;
    assert apiConfigProvider != null;
    this.apiConfigProvider = apiConfigProvider;
    assert imageSpecHelperProvider != null;
    this.imageSpecHelperProvider = imageSpecHelperProvider;
  }

  @Override 
  public ArrayObjectAdapter get() {  
    ArrayObjectAdapter provided = module.providePropertySelectionRowAdapter(apiConfigProvider.get(), imageSpecHelperProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ArrayObjectAdapter> create(TVContentBrowseFragmentModule module, Provider<NickAppApiConfig> apiConfigProvider, Provider<NickImageSpecHelper> imageSpecHelperProvider) {  
    return new TVContentBrowseFragmentModule_ProvidePropertySelectionRowAdapterFactory(module, apiConfigProvider, imageSpecHelperProvider);
  }

}
