/*
 * Wraps the module's provideNickDialogFragmentFactory in a Factory so the injector can request a
 * NickDialogFragmentFactory. get takes no inputs and calls the module each time. It throws
 * NullPointerException if the module returns null.
 */
package com.obvitro.blue.application.di;

import com.obvitro.olmec.ui.dialogs.fragments.NickDialogFragmentFactory;

import dagger.internal.Factory;

public final class NickBaseAppModule_ProvideNickDialogFragmentFactoryFactory implements Factory<NickDialogFragmentFactory> {
  private final NickBaseAppModule module;

  public NickBaseAppModule_ProvideNickDialogFragmentFactoryFactory(NickBaseAppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public NickDialogFragmentFactory get() {  
    NickDialogFragmentFactory provided = module.provideNickDialogFragmentFactory();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static creation path that does the same as the public constructor.
   */
  public static Factory<NickDialogFragmentFactory> create(NickBaseAppModule module) {  
    return new NickBaseAppModule_ProvideNickDialogFragmentFactoryFactory(module);
  }
}
