/*
 * Exposes the module's NickLegalManager to the graph. get() calls provideNickLegalManager each
 * time and throws a NullPointerException rather than returning null.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.di;

import com.obvitro.blue.ui.common.views.legal.NickLegalManager;

import dagger.internal.Factory;

public final class BaseTVLegalDialogFragmentModule_ProvideNickLegalManagerFactory implements Factory<NickLegalManager> {
  private final BaseTVLegalDialogFragmentModule module;

  public BaseTVLegalDialogFragmentModule_ProvideNickLegalManagerFactory(BaseTVLegalDialogFragmentModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public NickLegalManager get() {  
    NickLegalManager provided = module.provideNickLegalManager();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point equivalent to the constructor, typed as Factory so that callers depend only
   * on the interface.
   */
  public static Factory<NickLegalManager> create(BaseTVLegalDialogFragmentModule module) {  
    return new BaseTVLegalDialogFragmentModule_ProvideNickLegalManagerFactory(module);
  }
}
