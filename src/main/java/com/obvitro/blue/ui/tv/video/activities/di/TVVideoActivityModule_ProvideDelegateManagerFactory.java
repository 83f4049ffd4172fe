/*
 * Supplies the DelegateManager for the TV video screen by calling provideDelegateManager on
 * TVVideoActivityModule and rejecting null.
 */
package com.obvitro.blue.ui.tv.video.activities.di;

import com.quadafen.mgmt.DelegateManager;

import dagger.internal.Factory;

public final class TVVideoActivityModule_ProvideDelegateManagerFactory implements Factory<DelegateManager> {
  private final TVVideoActivityModule module;

  public TVVideoActivityModule_ProvideDelegateManagerFactory(TVVideoActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public DelegateManager get() {  
    // Called fresh on every get() and no result is kept, so any sharing depends on the module.
    DelegateManager provided = module.provideDelegateManager();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DelegateManager> create(TVVideoActivityModule module) {  
    return new TVVideoActivityModule_ProvideDelegateManagerFactory(module);
  }
}
