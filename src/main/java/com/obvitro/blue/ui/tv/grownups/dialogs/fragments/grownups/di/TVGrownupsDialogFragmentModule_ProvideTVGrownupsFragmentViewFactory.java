/*
 * Creates the TVGrownupsDialogFragmentView around a SettingsMenuAdapter. get() resolves the
 * adapter from its Provider and gives it to the module's provideTVGrownupsFragmentView. A new
 * adapter request is made for every view request.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.di;

import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu.SettingsMenuAdapter;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.mvp.TVGrownupsDialogFragmentView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVGrownupsDialogFragmentModule_ProvideTVGrownupsFragmentViewFactory implements Factory<TVGrownupsDialogFragmentView> {
  private final TVGrownupsDialogFragmentModule module;
  /**
   * Read only inside get(), never during construction.
   */
  private final Provider<SettingsMenuAdapter> adapterProvider;

  public TVGrownupsDialogFragmentModule_ProvideTVGrownupsFragmentViewFactory(TVGrownupsDialogFragmentModule module, Provider<SettingsMenuAdapter> adapterProvider) {  
    assert module != null;
    this.module = module;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public TVGrownupsDialogFragmentView get() {  
    // If the adapter Provider throws, get() propagates that exception and the module method is
    // never called.
    TVGrownupsDialogFragmentView provided = module.provideTVGrownupsFragmentView(adapterProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVGrownupsDialogFragmentView> create(TVGrownupsDialogFragmentModule module, Provider<SettingsMenuAdapter> adapterProvider) {  
    return new TVGrownupsDialogFragmentModule_ProvideTVGrownupsFragmentViewFactory(module, adapterProvider);
  }
}
