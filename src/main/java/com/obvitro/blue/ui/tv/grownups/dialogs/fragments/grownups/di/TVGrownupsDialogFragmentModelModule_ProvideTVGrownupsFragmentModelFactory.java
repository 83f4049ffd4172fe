/*
 * Supplies the settings dialog's model by pulling a context, an updater and a callback from their
 * providers on every get call and passing them to the module's provide method. A null result is
 * turned into an immediate NullPointerException instead of being returned to the caller.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.di;

import android.content.Context;

import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu.TVESettingsMenuItemUpdater;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.mvp.TVGrownupsDialogFragmentModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVGrownupsDialogFragmentModelModule_ProvideTVGrownupsFragmentModelFactory implements Factory<TVGrownupsDialogFragmentModel> {
  private final TVGrownupsDialogFragmentModelModule module;
  private final Provider<Context> contextProvider;
  private final Provider<TVESettingsMenuItemUpdater> updaterProvider;
  private final Provider<TVGrownupsDialogFragmentModel.Callback> callbackProvider;

  public TVGrownupsDialogFragmentModelModule_ProvideTVGrownupsFragmentModelFactory(TVGrownupsDialogFragmentModelModule module, Provider<Context> contextProvider, Provider<TVESettingsMenuItemUpdater> updaterProvider, Provider<TVGrownupsDialogFragmentModel.Callback> callbackProvider) {  
    // These asserts only run when JVM assertions are enabled; without them, a null argument
    // surfaces later as a NullPointerException inside get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert updaterProvider != null;
    this.updaterProvider = updaterProvider;
    assert callbackProvider != null;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public TVGrownupsDialogFragmentModel get() {  
    // The three providers are queried in argument order on every call, so get never reuses a model
    // from an earlier call.
    TVGrownupsDialogFragmentModel provided = module.provideTVGrownupsFragmentModel(contextProvider.get(), updaterProvider.get(), callbackProvider.get());
    // The provide method is not marked nullable, so a null model is reported here instead of
    // reaching the code that asked for it.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static factory that calls the constructor unchanged, returning the result as a Factory.
   */
  public static Factory<TVGrownupsDialogFragmentModel> create(TVGrownupsDialogFragmentModelModule module, Provider<Context> contextProvider, Provider<TVESettingsMenuItemUpdater> updaterProvider, Provider<TVGrownupsDialogFragmentModel.Callback> callbackProvider) {  
    return new TVGrownupsDialogFragmentModelModule_ProvideTVGrownupsFragmentModelFactory(module, contextProvider, updaterProvider, callbackProvider);
  }
}
