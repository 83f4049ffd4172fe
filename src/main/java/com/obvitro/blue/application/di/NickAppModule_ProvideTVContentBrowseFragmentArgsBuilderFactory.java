/*
 * Adapts NickAppModule.provideTVContentBrowseFragmentArgsBuilder to a Dagger Factory. That method
 * calls TVContentBrowseFragmentArgs.builder() each time, so every get() hands out a separate
 * builder.
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.ui.tv.browse.fragments.TVContentBrowseFragmentArgs;

import dagger.internal.Factory;

public final class NickAppModule_ProvideTVContentBrowseFragmentArgsBuilderFactory implements Factory<TVContentBrowseFragmentArgs.Builder> {
  private final NickAppModule module;

  public NickAppModule_ProvideTVContentBrowseFragmentArgsBuilderFactory(NickAppModule module) {  
    // This null check runs only when assertions are enabled; without them, a null module fails at
    // the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public TVContentBrowseFragmentArgs.Builder get() {  
    TVContentBrowseFragmentArgs.Builder provided = module.provideTVContentBrowseFragmentArgsBuilder();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVContentBrowseFragmentArgs.Builder> create(NickAppModule module) {  
    return new NickAppModule_ProvideTVContentBrowseFragmentArgsBuilderFactory(module);
  }
}
