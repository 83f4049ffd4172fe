/*
 * Dagger factory for the support model. Each get() obtains a body provider, passes it to the
 * module, which wraps it in a new model, and throws if the module returns null.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.di;

import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.mvp.TVSupportBodyProvider;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.mvp.TVSupportDialogFragmentModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVSupportDialogFragmentModule_ProvideTVSupportFragmentModelFactory
    implements Factory<TVSupportDialogFragmentModel> {
  private final TVSupportDialogFragmentModule module;

  private final Provider<TVSupportBodyProvider> tvSupportBodyProvider;

  public TVSupportDialogFragmentModule_ProvideTVSupportFragmentModelFactory(
      TVSupportDialogFragmentModule module,
      Provider<TVSupportBodyProvider> tvSupportBodyProvider) {
    assert module != null;
    this.module = module;
    assert tvSupportBodyProvider != null;
    this.tvSupportBodyProvider = tvSupportBodyProvider;
  }

  @Override
  public TVSupportDialogFragmentModel get() {
    TVSupportDialogFragmentModel provided =
        module.provideTVSupportFragmentModel(tvSupportBodyProvider.get());
    // The module method is not @Nullable, so a null result fails here.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVSupportDialogFragmentModel> create(
      TVSupportDialogFragmentModule module,
      Provider<TVSupportBodyProvider> tvSupportBodyProvider) {
    return new TVSupportDialogFragmentModule_ProvideTVSupportFragmentModelFactory(
        module, tvSupportBodyProvider);
  }
}
