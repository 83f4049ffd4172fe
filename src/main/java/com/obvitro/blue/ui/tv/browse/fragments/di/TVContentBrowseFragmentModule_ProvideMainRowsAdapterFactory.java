/*
 * Supplies the main rows ArrayObjectAdapter from TVContentBrowseFragmentModule, obtained through
 * provideMainRowsAdapter each time get is called.
 */
package com.obvitro.blue.ui.tv.browse.fragments.di;

import android.support.v17.leanback.widget.ArrayObjectAdapter;

import dagger.internal.Factory;

/**
 * The prefs row factory yields the same ArrayObjectAdapter type, so the type alone does not tell
 * the two adapters apart.
 */
public final class TVContentBrowseFragmentModule_ProvideMainRowsAdapterFactory implements Factory<ArrayObjectAdapter> {
  private final TVContentBrowseFragmentModule module;

  public TVContentBrowseFragmentModule_ProvideMainRowsAdapterFactory(TVContentBrowseFragmentModule module) {  
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public ArrayObjectAdapter get() {  
    ArrayObjectAdapter provided = module.provideMainRowsAdapter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ArrayObjectAdapter> create(TVContentBrowseFragmentModule module) {  
    return new TVContentBrowseFragmentModule_ProvideMainRowsAdapterFactory(module);
  }
}
