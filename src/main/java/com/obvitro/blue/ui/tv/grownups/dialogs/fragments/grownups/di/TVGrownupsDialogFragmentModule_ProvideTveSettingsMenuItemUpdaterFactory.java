/*
 * Builds the TVESettingsMenuItemUpdater from a ClickableFactory, an Android Context and a
 * TVEAuthManager. get() resolves the three Providers in that order and passes the results to the
 * module's provideTveSettingsMenuItemUpdater, throwing a NullPointerException if the module
 * returns null. No updater is kept, so repeated get() calls each go back to the module.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.di;

import android.content.Context;
import com.obvitro.blue.metrics.clicks.ClickableFactory;
import com.obvitro.blue.tve.TVEAuthManager;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu.TVESettingsMenuItemUpdater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVGrownupsDialogFragmentModule_ProvideTveSettingsMenuItemUpdaterFactory implements Factory<TVESettingsMenuItemUpdater> {
  private final TVGrownupsDialogFragmentModule module;
  private final Provider<ClickableFactory> clickableFactoryProvider;
  /**
   * The Context is resolved on each get(), so the updater receives whatever Context the bound
   * Provider returns at that moment.
   */
  private final Provider<Context> contextProvider;
  private final Provider<TVEAuthManager> tveAuthManagerProvider;

  /**
   * The constructor only asserts and stores its inputs. With assertions off, which is the JVM
   * default, nulls pass through and fail later inside get().
   */
  public TVGrownupsDialogFragmentModule_ProvideTveSettingsMenuItemUpdaterFactory(TVGrownupsDialogFragmentModule module, Provider<ClickableFactory> clickableFactoryProvider, Provider<Context> contextProvider, Provider<TVEAuthManager> tveAuthManagerProvider) {  
    assert module != null;
    this.module = module;
    assert clickableFactoryProvider != null;
    this.clickableFactoryProvider = clickableFactoryProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert tveAuthManagerProvider != null;
    this.tveAuthManagerProvider = tveAuthManagerProvider;
  }

  @Override
  public TVESettingsMenuItemUpdater get() {  
    TVESettingsMenuItemUpdater provided = module.provideTveSettingsMenuItemUpdater(clickableFactoryProvider.get(), contextProvider.get(), tveAuthManagerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVESettingsMenuItemUpdater> create(TVGrownupsDialogFragmentModule module, Provider<ClickableFactory> clickableFactoryProvider, Provider<Context> contextProvider, Provider<TVEAuthManager> tveAuthManagerProvider) {  
    return new TVGrownupsDialogFragmentModule_ProvideTveSettingsMenuItemUpdaterFactory(module, clickableFactoryProvider, contextProvider, tveAuthManagerProvider);
  }
}
