/*
 * Builds the TV browse fragment factory on demand. get() first pulls a
 * ContentBrowseFragmentArgsProvider from the injected Provider, passes it to the module, and
 * rejects a null result. Because the dependency is resolved inside get() rather than in the
 * constructor, each call receives whatever that Provider supplies at that moment.
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.ui.tv.browse.fragments.ContentBrowseFragmentArgsProvider;
import com.obvitro.blue.ui.tv.browse.fragments.TVContentBrowseFragmentFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickAppModule_ProvideTVContentBrowseFragmentFactoryFactory implements Factory<TVContentBrowseFragmentFactory> {
  private final NickAppModule module;
  /**
   * Held as a Provider rather than an instance, so the dependency is fetched lazily on each get().
   */
  private final Provider<ContentBrowseFragmentArgsProvider> fragmentArgsProvider;

  public NickAppModule_ProvideTVContentBrowseFragmentFactoryFactory(NickAppModule module, Provider<ContentBrowseFragmentArgsProvider> fragmentArgsProvider) {  
    assert module != null;
    this.module = module;
    assert fragmentArgsProvider != null;
    this.fragmentArgsProvider = fragmentArgsProvider;
  }

  @Override
  public TVContentBrowseFragmentFactory get() {  
    TVContentBrowseFragmentFactory provided = module.provideTVContentBrowseFragmentFactory(fragmentArgsProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVContentBrowseFragmentFactory> create(NickAppModule module, Provider<ContentBrowseFragmentArgsProvider> fragmentArgsProvider) {  
    return new NickAppModule_ProvideTVContentBrowseFragmentFactoryFactory(module, fragmentArgsProvider);
  }
}
