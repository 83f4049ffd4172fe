/*
 * Supplies a SettingsTrackClickMapper made from a ClickableFactory. get() resolves the factory
 * through its Provider, passes it to the module's provideSettingsTrackClickMapper and then rejects
 * a null result. Because the ClickableFactory is fetched on every call, each mapper receives
 * whatever that Provider yields at that moment.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.di;

import com.obvitro.blue.metrics.clicks.ClickableFactory;
import com.obvitro.blue.ui.grownups.dialogs.fragments.settings.SettingsTrackClickMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVGrownupsDialogFragmentModule_ProvideSettingsTrackClickMapperFactory implements Factory<SettingsTrackClickMapper> {
  private final TVGrownupsDialogFragmentModule module;
  /**
   * Resolved lazily inside get() and never in the constructor, so this factory can be built before
   * the ClickableFactory is ever requested.
   */
  private final Provider<ClickableFactory> clickableFactoryProvider;

  public TVGrownupsDialogFragmentModule_ProvideSettingsTrackClickMapperFactory(TVGrownupsDialogFragmentModule module, Provider<ClickableFactory> clickableFactoryProvider) {  
    assert module != null;
    this.module = module;
    assert clickableFactoryProvider != null;
    this.clickableFactoryProvider = clickableFactoryProvider;
  }

  @Override
  public SettingsTrackClickMapper get() {  
    SettingsTrackClickMapper provided = module.provideSettingsTrackClickMapper(clickableFactoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SettingsTrackClickMapper> create(TVGrownupsDialogFragmentModule module, Provider<ClickableFactory> clickableFactoryProvider) {  
    return new TVGrownupsDialogFragmentModule_ProvideSettingsTrackClickMapperFactory(module, clickableFactoryProvider);
  }
}
