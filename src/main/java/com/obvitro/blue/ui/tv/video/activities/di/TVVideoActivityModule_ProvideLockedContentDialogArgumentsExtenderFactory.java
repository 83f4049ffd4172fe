/*
 * Hands out the video screen's LockedContentDialogArgumentsExtender from TVVideoActivityModule;
 * the main lobby has a matching factory bound to its own module.
 */
package com.obvitro.blue.ui.tv.video.activities.di;

import com.obvitro.blue.ui.video.LockedContentDialogArgumentsExtender;

import dagger.internal.Factory;

public final class TVVideoActivityModule_ProvideLockedContentDialogArgumentsExtenderFactory implements Factory<LockedContentDialogArgumentsExtender> {
  private final TVVideoActivityModule module;

  public TVVideoActivityModule_ProvideLockedContentDialogArgumentsExtenderFactory(TVVideoActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public LockedContentDialogArgumentsExtender get() {  
    // A null from the module is not let through: the check below throws a NullPointerException
    // before get() returns.
    LockedContentDialogArgumentsExtender provided = module.provideLockedContentDialogArgumentsExtender();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shortcut for the constructor, returning the Factory interface.
   */
  public static Factory<LockedContentDialogArgumentsExtender> create(TVVideoActivityModule module) {  
    return new TVVideoActivityModule_ProvideLockedContentDialogArgumentsExtenderFactory(module);
  }
}
