/*
 * Provides a TVPropertyImageAspectRatioProvider by passing the NickImageAspectRatioResolver from
 * its provider into the module's provideTVPropertyImageAspectRatioProvider method. Construction
 * only stores the module and the provider. The resolver is first requested when get runs, and
 * again on each later call, since the factory stores no result.
 */
package com.obvitro.blue.ui.tv.browse.fragments.di;

import com.obvitro.blue.ui.tv.browse.fragments.TVPropertyImageAspectRatioProvider;
import com.obvitro.olmec.rest.utils.NickImageAspectRatioResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVContentBrowseFragmentModule_ProvideTVPropertyImageAspectRatioProviderFactory implements Factory<TVPropertyImageAspectRatioProvider> {
  private final TVContentBrowseFragmentModule module;
  private final Provider<NickImageAspectRatioResolver> imageAspectRatioResolverProvider;

  /**
   * The asserts check for null only when assertions are enabled; with them off, a missing provider
   * shows up as a NullPointerException from get instead of here.
   */
  public TVContentBrowseFragmentModule_ProvideTVPropertyImageAspectRatioProviderFactory(TVContentBrowseFragmentModule module, Provider<NickImageAspectRatioResolver> imageAspectRatioResolverProvider) {  
    assert module != null;
    this.module = module;
    assert imageAspectRatioResolverProvider != null;
    this.imageAspectRatioResolverProvider = imageAspectRatioResolverProvider;
  }

  @Override 
  public TVPropertyImageAspectRatioProvider get() {  
    TVPropertyImageAspectRatioProvider provided = module.provideTVPropertyImageAspectRatioProvider(imageAspectRatioResolverProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVPropertyImageAspectRatioProvider> create(TVContentBrowseFragmentModule module, Provider<NickImageAspectRatioResolver> imageAspectRatioResolverProvider) {  
    return new TVContentBrowseFragmentModule_ProvideTVPropertyImageAspectRatioProviderFactory(module, imageAspectRatioResolverProvider);
  }

}
