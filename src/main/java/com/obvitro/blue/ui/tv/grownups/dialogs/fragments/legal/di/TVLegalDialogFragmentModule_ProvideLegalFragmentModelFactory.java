/*
 * Factory for the legal dialog model. Each get() call reads the API and the context from their
 * providers and asks the module to build the model, and the module adds its stored fragment. No
 * instance is kept here.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.di;

import android.content.Context;

import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.mvp.TVLegalDialogFragmentModel;
import com.obvitro.olmec.rest.NickApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVLegalDialogFragmentModule_ProvideLegalFragmentModelFactory
    implements Factory<TVLegalDialogFragmentModel> {
  private final TVLegalDialogFragmentModule module;
  private final Provider<NickApi> nickApiProvider;

  private final Provider<Context> contextProvider;

  public TVLegalDialogFragmentModule_ProvideLegalFragmentModelFactory(
      TVLegalDialogFragmentModule module,
      Provider<NickApi> nickApiProvider,
      Provider<Context> contextProvider) {
    // These checks run only when JVM assertions are enabled; otherwise null arguments are stored
    // as given.
    assert module != null;
    this.module = module;
    assert nickApiProvider != null;
    this.nickApiProvider = nickApiProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public TVLegalDialogFragmentModel get() {
    TVLegalDialogFragmentModel provided
        = module.provideLegalFragmentModel(nickApiProvider.get(), contextProvider.get());
    // A null from the module fails here with NullPointerException instead of reaching the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static equivalent of the constructor, with the same arguments.
   */
  public static Factory<TVLegalDialogFragmentModel> create(
      TVLegalDialogFragmentModule module,
      Provider<NickApi> nickApiProvider,
      Provider<Context> contextProvider) {
    return new TVLegalDialogFragmentModule_ProvideLegalFragmentModelFactory(module, nickApiProvider, contextProvider);
  }
}
