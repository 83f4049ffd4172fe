/*
 * Computes a TVLegalTopBarItemTextSize from an Android Context. get() resolves the Context through
 * its Provider and passes it to the module's provideTvLegalTopBarItemTextSize, throwing a
 * NullPointerException if nothing comes back. Unlike the BaseTVLegalDialogFragmentModule
 * factories, this one delegates to TVLegalDialogFragmentModule.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.di;

import android.content.Context;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.TVLegalTopBarItemTextSize;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVLegalDialogFragmentModule_ProvideTvLegalTopBarItemTextSizeFactory implements Factory<TVLegalTopBarItemTextSize> {
  private final TVLegalDialogFragmentModule module;
  /**
   * The Context is obtained on every get(), so each text size value is derived from the Context
   * returned at that call.
   */
  private final Provider<Context> contextProvider;

  public TVLegalDialogFragmentModule_ProvideTvLegalTopBarItemTextSizeFactory(TVLegalDialogFragmentModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public TVLegalTopBarItemTextSize get() {  
    TVLegalTopBarItemTextSize provided = module.provideTvLegalTopBarItemTextSize(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVLegalTopBarItemTextSize> create(TVLegalDialogFragmentModule module, Provider<Context> contextProvider) {  
    return new TVLegalDialogFragmentModule_ProvideTvLegalTopBarItemTextSizeFactory(module, contextProvider);
  }
}
