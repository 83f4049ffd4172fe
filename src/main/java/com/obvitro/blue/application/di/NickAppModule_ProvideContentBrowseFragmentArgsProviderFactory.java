/*
 * Dagger factory for ContentBrowseFragmentArgsProvider; each get() asks
 * NickAppModule.provideContentBrowseFragmentArgsProvider again, and this class keeps no instance
 * between calls.
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.ui.tv.browse.fragments.ContentBrowseFragmentArgsProvider;

import dagger.internal.Factory;

public final class NickAppModule_ProvideContentBrowseFragmentArgsProviderFactory implements Factory<ContentBrowseFragmentArgsProvider> {
  private final NickAppModule module;

  public NickAppModule_ProvideContentBrowseFragmentArgsProviderFactory(NickAppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ContentBrowseFragmentArgsProvider get() {  
    ContentBrowseFragmentArgsProvider provided = module.provideContentBrowseFragmentArgsProvider();
    // Rejects a null result with NullPointerException, so a call to get() that returns never hands
    // null to an injection site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point, equivalent to calling the constructor.
   */
  public static Factory<ContentBrowseFragmentArgsProvider> create(NickAppModule module) {  
    return new NickAppModule_ProvideContentBrowseFragmentArgsProviderFactory(module);
  }
}
