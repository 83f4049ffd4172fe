/*
 * Supplies the TVSettingsArticleDialogView for the settings article dialog by calling the module's
 * provideTVSettingsArticleDialogView on every get(). It needs no input other than the module.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.settings.di;

import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.settings.mvp.TVSettingsArticleDialogView;

import dagger.internal.Factory;

public final class TVSettingsArticleDialogFragmentModule_ProvideTVSettingsArticleDialogViewFactory implements Factory<TVSettingsArticleDialogView> {
  private final TVSettingsArticleDialogFragmentModule module;

  public TVSettingsArticleDialogFragmentModule_ProvideTVSettingsArticleDialogViewFactory(TVSettingsArticleDialogFragmentModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public TVSettingsArticleDialogView get() {  
    // Whether repeated calls share one view depends entirely on the module method. This factory
    // adds no caching, and it turns a null return into a NullPointerException.
    TVSettingsArticleDialogView provided = module.provideTVSettingsArticleDialogView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVSettingsArticleDialogView> create(TVSettingsArticleDialogFragmentModule module) {  
    return new TVSettingsArticleDialogFragmentModule_ProvideTVSettingsArticleDialogViewFactory(module);
  }
}
