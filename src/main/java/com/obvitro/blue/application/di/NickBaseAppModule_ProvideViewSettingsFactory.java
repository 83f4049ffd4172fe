/*
 * Hands out the ViewSettings that NickBaseAppModule.provideViewSettings builds, with no inputs of
 * its own; every get() invokes the module afresh and keeps no copy, and a null from the module
 * ends in NullPointerException.
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.ui.common.utils.ViewSettings;

import dagger.internal.Factory;

public final class NickBaseAppModule_ProvideViewSettingsFactory implements Factory<ViewSettings> {
  private final NickBaseAppModule module;

  public NickBaseAppModule_ProvideViewSettingsFactory(NickBaseAppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ViewSettings get() {  
    ViewSettings provided = module.provideViewSettings();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ViewSettings> create(NickBaseAppModule module) {  
    return new NickBaseAppModule_ProvideViewSettingsFactory(module);
  }
}
