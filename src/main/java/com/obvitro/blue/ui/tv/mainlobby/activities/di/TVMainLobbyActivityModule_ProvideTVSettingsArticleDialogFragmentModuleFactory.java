/*
 * Supplies a TVSettingsArticleDialogFragmentModule by calling
 * provideTVSettingsArticleDialogFragmentModule on the held module, turning a null result into a
 * NullPointerException with a fixed message.
 */
package com.obvitro.blue.ui.tv.mainlobby.activities.di;

import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.settings.di.TVSettingsArticleDialogFragmentModule;

import dagger.internal.Factory;

public final class TVMainLobbyActivityModule_ProvideTVSettingsArticleDialogFragmentModuleFactory implements Factory<TVSettingsArticleDialogFragmentModule> {
  private final TVMainLobbyActivityModule module;

  public TVMainLobbyActivityModule_ProvideTVSettingsArticleDialogFragmentModuleFactory(TVMainLobbyActivityModule module) {  
    // This assert has effect only when assertions are enabled; with them off, a null module
    // passes, and the first get() throws a NullPointerException from the method call instead.
    assert module != null;
    this.module = module;
  }

  @Override
  public TVSettingsArticleDialogFragmentModule get() {  
    TVSettingsArticleDialogFragmentModule provided = module.provideTVSettingsArticleDialogFragmentModule();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVSettingsArticleDialogFragmentModule> create(TVMainLobbyActivityModule module) {  
    return new TVMainLobbyActivityModule_ProvideTVSettingsArticleDialogFragmentModuleFactory(module);
  }
}
