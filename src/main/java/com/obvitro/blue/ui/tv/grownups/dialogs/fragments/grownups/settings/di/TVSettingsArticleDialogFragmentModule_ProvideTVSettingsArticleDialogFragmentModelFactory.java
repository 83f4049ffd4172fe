/*
 * Dagger factory that yields the dialog model by calling the module's provider method with a
 * NickApi taken from its provider on each get call. A null result is rejected with a
 * NullPointerException because the provider method is not marked nullable.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.settings.di;

import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.settings.mvp.TVSettingsArticleDialogFragmentModel;
import com.obvitro.olmec.rest.NickApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVSettingsArticleDialogFragmentModule_ProvideTVSettingsArticleDialogFragmentModelFactory
    implements Factory<TVSettingsArticleDialogFragmentModel> {
  private final TVSettingsArticleDialogFragmentModule module;

  private final Provider<NickApi> nickApiProvider;

  public TVSettingsArticleDialogFragmentModule_ProvideTVSettingsArticleDialogFragmentModelFactory(
      TVSettingsArticleDialogFragmentModule module,
      Provider<NickApi> nickApiProvider) {
    // These asserts run only when assertions are enabled, so in normal builds a null argument
    // passes here unchecked.
    assert module != null;
    this.module = module;
    assert nickApiProvider != null;
    this.nickApiProvider = nickApiProvider;
  }

  @Override
  public TVSettingsArticleDialogFragmentModel get() {
    TVSettingsArticleDialogFragmentModel provided =
        module.provideTVSettingsArticleDialogFragmentModel(nickApiProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<TVSettingsArticleDialogFragmentModel> create(
      TVSettingsArticleDialogFragmentModule module,
      Provider<NickApi> nickApiProvider) {
    return new TVSettingsArticleDialogFragmentModule_ProvideTVSettingsArticleDialogFragmentModelFactory(module, nickApiProvider);
  }
}
