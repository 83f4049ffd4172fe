/*
 * Provides a TVRelatedTrayAdapterSelectedItemHandler by calling the matching method on
 * TVVideoActivityModule and refusing to return null.
 */
package com.obvitro.blue.ui.tv.video.activities.di;

import com.obvitro.blue.ui.tv.video.adapters.TVRelatedTrayAdapterSelectedItemHandler;

import dagger.internal.Factory;

public final class TVVideoActivityModule_ProvideTVRelatedTrayAdapterSelectedItemHandlerFactory implements Factory<TVRelatedTrayAdapterSelectedItemHandler> {
  private final TVVideoActivityModule module;

  public TVVideoActivityModule_ProvideTVRelatedTrayAdapterSelectedItemHandlerFactory(TVVideoActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public TVRelatedTrayAdapterSelectedItemHandler get() {  
    // No inputs and no caching: each get() asks the module again, so whether the tray gets one
    // shared handler or a new one is decided by the module.
    TVRelatedTrayAdapterSelectedItemHandler provided = module.provideTVRelatedTrayAdapterSelectedItemHandler();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVRelatedTrayAdapterSelectedItemHandler> create(TVVideoActivityModule module) {  
    return new TVVideoActivityModule_ProvideTVRelatedTrayAdapterSelectedItemHandlerFactory(module);
  }
}
