/*
 * Produces the SettingsMenuItemClickMapper used by the grown-ups settings menu from a
 * SettingsTrackClickMapper and a ClickableFactory. get() resolves both from their Providers in
 * argument order, track mapper first and then the clickable factory, and passes them to the
 * module's provideSettingsMenuItemClickMapper. The result is checked for null before it is
 * returned.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.di;

import com.obvitro.blue.metrics.clicks.ClickableFactory;
import com.obvitro.blue.ui.grownups.dialogs.fragments.settings.SettingsTrackClickMapper;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu.SettingsMenuItemClickMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVGrownupsDialogFragmentModule_ProvideSettingsMenuItemClickMapperFactory implements Factory<SettingsMenuItemClickMapper> {
  private final TVGrownupsDialogFragmentModule module;
  private final Provider<SettingsTrackClickMapper> settingsTrackClickMapperProvider;
  private final Provider<ClickableFactory> clickableFactoryProvider;

  /**
   * Each argument is checked with assert before it is stored. With assertions disabled, a null
   * provider is accepted here and fails only when get() dereferences it.
   */
  public TVGrownupsDialogFragmentModule_ProvideSettingsMenuItemClickMapperFactory(TVGrownupsDialogFragmentModule module, Provider<SettingsTrackClickMapper> settingsTrackClickMapperProvider, Provider<ClickableFactory> clickableFactoryProvider) {  
    assert module != null;
    this.module = module;
    assert settingsTrackClickMapperProvider != null;
    this.settingsTrackClickMapperProvider = settingsTrackClickMapperProvider;
    assert clickableFactoryProvider != null;
    this.clickableFactoryProvider = clickableFactoryProvider;
  }

  @Override
  public SettingsMenuItemClickMapper get() {  
    // Both providers are called on every get(), so any unscoped dependency behind them is created
    // again for every mapper.
    SettingsMenuItemClickMapper provided = module.provideSettingsMenuItemClickMapper(settingsTrackClickMapperProvider.get(), clickableFactoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SettingsMenuItemClickMapper> create(TVGrownupsDialogFragmentModule module, Provider<SettingsTrackClickMapper> settingsTrackClickMapperProvider, Provider<ClickableFactory> clickableFactoryProvider) {  
    return new TVGrownupsDialogFragmentModule_ProvideSettingsMenuItemClickMapperFactory(module, settingsTrackClickMapperProvider, clickableFactoryProvider);
  }
}
