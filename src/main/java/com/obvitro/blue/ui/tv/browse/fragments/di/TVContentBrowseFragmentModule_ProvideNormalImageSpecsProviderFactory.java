/*
 * Supplies a NormalImageSpecsProvider, the same type the videos and new-items row adapter
 * factories ask for. It needs no other dependency: get just calls the module's
 * provideNormalImageSpecsProvider and rejects a null result.
 */
package com.obvitro.blue.ui.tv.browse.fragments.di;

import com.obvitro.blue.ui.tv.browse.presenters.TVContentBrowseVideoItemPresenter.NormalImageSpecsProvider;

import dagger.internal.Factory;

public final class TVContentBrowseFragmentModule_ProvideNormalImageSpecsProviderFactory implements Factory<NormalImageSpecsProvider> {
  private final TVContentBrowseFragmentModule module;

  public TVContentBrowseFragmentModule_ProvideNormalImageSpecsProviderFactory(TVContentBrowseFragmentModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public NormalImageSpecsProvider get() {  
    // Because the module is called on each get, the factory keeps no instance of its own between
    // calls.
    NormalImageSpecsProvider provided = module.provideNormalImageSpecsProvider();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NormalImageSpecsProvider> create(TVContentBrowseFragmentModule module) {  
    return new TVContentBrowseFragmentModule_ProvideNormalImageSpecsProviderFactory(module);
  }

}
