/*
 * Supplies the CountdownHelper returned by TVContentBrowseFragmentModule's
 * provideAllContentRowsFailedCountdownHelper, calling it on each get and refusing null.
 */
package com.obvitro.blue.ui.tv.browse.fragments.di;

import com.obvitro.olmec.extra.CountdownHelper;

import dagger.internal.Factory;

public final class TVContentBrowseFragmentModule_ProvideAllContentRowsFailedCountdownHelperFactory implements Factory<CountdownHelper> {
  private final TVContentBrowseFragmentModule module;

  public TVContentBrowseFragmentModule_ProvideAllContentRowsFailedCountdownHelperFactory(TVContentBrowseFragmentModule module) {  
    // Only checked with assertions enabled; without them a null module surfaces as a
    // NullPointerException from get.
    assert module != null;
    this.module = module;
  }

  @Override
  public CountdownHelper get() {  
    CountdownHelper provided = module.provideAllContentRowsFailedCountdownHelper();
    // A null helper is reported with the non-nullable provides rule instead of being returned.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CountdownHelper> create(TVContentBrowseFragmentModule module) {  
    return new TVContentBrowseFragmentModule_ProvideAllContentRowsFailedCountdownHelperFactory(module);
  }
}
