/*
 * Dagger factory that returns the BitmapUtils built by NickBaseAppModule.provideBitmapUtils; it
 * stores only the module and calls it again on each get().
 */
package com.obvitro.blue.application.di;

import com.obvitro.olmec.ui.utils.BitmapUtils;

import dagger.internal.Factory;

public final class NickBaseAppModule_ProvideBitmapUtilsFactory implements Factory<BitmapUtils> {
  private final NickBaseAppModule module;

  public NickBaseAppModule_ProvideBitmapUtilsFactory(NickBaseAppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public BitmapUtils get() {  
    BitmapUtils provided = module.provideBitmapUtils();
    // Turns a null from the module into a NullPointerException rather than injecting null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BitmapUtils> create(NickBaseAppModule module) {  
    return new NickBaseAppModule_ProvideBitmapUtilsFactory(module);
  }
}
