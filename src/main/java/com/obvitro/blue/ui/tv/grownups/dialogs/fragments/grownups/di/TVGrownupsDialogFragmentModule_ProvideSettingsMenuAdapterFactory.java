/*
 * Builds a SettingsMenuAdapter for the grown-ups settings dialog from a
 * SettingsMenuItemClickVisitor. get() first pulls the visitor from its Provider, then hands it to
 * the module's provideSettingsMenuAdapter. The visitor is fetched again on every get(), so each
 * call pairs a new adapter request with its own visitor request.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.di;

import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu.SettingsMenuAdapter;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu.SettingsMenuItemClickVisitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVGrownupsDialogFragmentModule_ProvideSettingsMenuAdapterFactory implements Factory<SettingsMenuAdapter> {
  private final TVGrownupsDialogFragmentModule module;
  /**
   * Held as a Provider rather than an instance, so the visitor is resolved only when an adapter is
   * requested.
   */
  private final Provider<SettingsMenuItemClickVisitor> clickVisitorProvider;

  public TVGrownupsDialogFragmentModule_ProvideSettingsMenuAdapterFactory(TVGrownupsDialogFragmentModule module, Provider<SettingsMenuItemClickVisitor> clickVisitorProvider) {  
    assert module != null;
    this.module = module;
    assert clickVisitorProvider != null;
    this.clickVisitorProvider = clickVisitorProvider;
  }

  @Override
  public SettingsMenuAdapter get() {  
    SettingsMenuAdapter provided = module.provideSettingsMenuAdapter(clickVisitorProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SettingsMenuAdapter> create(TVGrownupsDialogFragmentModule module, Provider<SettingsMenuItemClickVisitor> clickVisitorProvider) {  
    return new TVGrownupsDialogFragmentModule_ProvideSettingsMenuAdapterFactory(module, clickVisitorProvider);
  }
}
