/*
 * Assembles the SettingsMenuItemClickVisitor, the object that reacts to grown-ups settings menu
 * clicks, from a dialog manager, a click tracker, a TVE auth manager, a Bundle and a
 * SettingsMenuItemClickMapper. On each call, get() resolves four of these from their Providers. It
 * passes them, together with the Bundle Provider itself, to the module. Unlike the other inputs,
 * the Bundle is not resolved here.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.di;

import android.os.Bundle;
import com.obvitro.blue.metrics.clicks.ClickTracker;
import com.obvitro.blue.tve.TVEAuthManager;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu.SettingsMenuItemClickMapper;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu.SettingsMenuItemClickVisitor;
import com.obvitro.olmec.ui.dialogs.NickDialogManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVGrownupsDialogFragmentModule_ProvideSettingsMenuItemClickVisitorFactory implements Factory<SettingsMenuItemClickVisitor> {
  private final TVGrownupsDialogFragmentModule module;
  private final Provider<NickDialogManager> dialogManagerProvider;
  private final Provider<ClickTracker> clickTrackerProvider;
  private final Provider<TVEAuthManager> tveAuthManagerProvider;
  /**
   * Stored as a Provider and forwarded unresolved, so the Bundle is obtained only if and when the
   * receiving code calls get() on it.
   */
  private final Provider<Bundle> bundleProvider;
  /**
   * Supplies the SettingsMenuItemClickMapper passed as the last module argument.
   */
  private final Provider<SettingsMenuItemClickMapper> trackClickMapperProvider;

  /**
   * Each argument is asserted non-null and stored unchanged. No provider is invoked until get()
   * runs.
   */
  public TVGrownupsDialogFragmentModule_ProvideSettingsMenuItemClickVisitorFactory(TVGrownupsDialogFragmentModule module, Provider<NickDialogManager> dialogManagerProvider, Provider<ClickTracker> clickTrackerProvider, Provider<TVEAuthManager> tveAuthManagerProvider, Provider<Bundle> bundleProvider, Provider<SettingsMenuItemClickMapper> trackClickMapperProvider) {  
    assert module != null;
    this.module = module;
    assert dialogManagerProvider != null;
    this.dialogManagerProvider = dialogManagerProvider;
    assert clickTrackerProvider != null;
    this.clickTrackerProvider = clickTrackerProvider;
    assert tveAuthManagerProvider != null;
    this.tveAuthManagerProvider = tveAuthManagerProvider;
    assert bundleProvider != null;
    this.bundleProvider = bundleProvider;
    assert trackClickMapperProvider != null;
    this.trackClickMapperProvider = trackClickMapperProvider;
  }

  @Override
  public SettingsMenuItemClickVisitor get() {  
    // The argument order must match the module method's parameters: dialog manager, click tracker,
    // auth manager, Bundle provider, mapper. Only the Bundle argument stays a Provider.
    SettingsMenuItemClickVisitor provided = module.provideSettingsMenuItemClickVisitor(dialogManagerProvider.get(), clickTrackerProvider.get(), tveAuthManagerProvider.get(), bundleProvider, trackClickMapperProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SettingsMenuItemClickVisitor> create(TVGrownupsDialogFragmentModule module, Provider<NickDialogManager> dialogManagerProvider, Provider<ClickTracker> clickTrackerProvider, Provider<TVEAuthManager> tveAuthManagerProvider, Provider<Bundle> bundleProvider, Provider<SettingsMenuItemClickMapper> trackClickMapperProvider) {  
    return new TVGrownupsDialogFragmentModule_ProvideSettingsMenuItemClickVisitorFactory(module, dialogManagerProvider, clickTrackerProvider, tveAuthManagerProvider, bundleProvider, trackClickMapperProvider);
  }
}
