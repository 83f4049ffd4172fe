/*
 * Builds a LockedContentHelper on demand. It pulls a dialog manager, a TVE auth manager, view
 * settings and a dialog-arguments extender from their providers and passes them to
 * TVVideoActivityModule.provideLockedContentHelper. It also passes the Bundle provider itself, not
 * a Bundle. The constructor only stores the module and the five providers, and nothing is resolved
 * until get() is called. No result is kept here, so each get() resolves the providers again and
 * calls the module again.
 */
package com.obvitro.blue.ui.tv.video.activities.di;

import android.os.Bundle;

import com.obvitro.blue.tve.TVEAuthManager;
import com.obvitro.blue.ui.common.utils.ViewSettings;
import com.obvitro.blue.ui.video.LockedContentDialogArgumentsExtender;
import com.obvitro.blue.ui.video.LockedContentHelper;
import com.obvitro.olmec.ui.dialogs.NickDialogManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVVideoActivityModule_ProvideLockedContentHelperFactory implements Factory<LockedContentHelper> {
  private final TVVideoActivityModule module;
  private final Provider<NickDialogManager> dialogManagerProvider;
  private final Provider<TVEAuthManager> tveAuthManagerProvider;
  private final Provider<ViewSettings> viewSettingsProvider;
  private final Provider<LockedContentDialogArgumentsExtender> argumentsExtenderProvider;
  /**
   * Kept as a Provider and passed on unresolved, so the module method, not this factory, decides
   * whether and when the Bundle is fetched.
   */
  private final Provider<Bundle> bundleProvider;

  public TVVideoActivityModule_ProvideLockedContentHelperFactory(TVVideoActivityModule module,
      Provider<NickDialogManager> dialogManagerProvider,
      Provider<TVEAuthManager> tveAuthManagerProvider,
      Provider<ViewSettings> viewSettingsProvider,
      Provider<LockedContentDialogArgumentsExtender> argumentsExtenderProvider,
      Provider<Bundle> bundleProvider) {
    // These asserts only run when Java assertions are enabled. Otherwise a null argument is stored
    // without complaint and shows up later as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert dialogManagerProvider != null;
    this.dialogManagerProvider = dialogManagerProvider;
    assert tveAuthManagerProvider != null;
    this.tveAuthManagerProvider = tveAuthManagerProvider;
    assert viewSettingsProvider != null;
    this.viewSettingsProvider = viewSettingsProvider;
    assert argumentsExtenderProvider != null;
    this.argumentsExtenderProvider = argumentsExtenderProvider;
    assert bundleProvider != null;
    this.bundleProvider = bundleProvider;
  }

  @Override
  public LockedContentHelper get() {
    // Java evaluates arguments left to right, so the four providers are resolved in this order
    // before the module method runs. If any of them throws, the module is not called.
    LockedContentHelper result =
        module.provideLockedContentHelper(
            dialogManagerProvider.get(),
            tveAuthManagerProvider.get(),
            viewSettingsProvider.get(),
            argumentsExtenderProvider.get(),
            bundleProvider);
    // A null from the module becomes an immediate NullPointerException here rather than being
    // handed to whatever asked for the helper.
    if (result == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Same as calling the constructor; it returns the factory typed as Factory<LockedContentHelper>.
   */
  public static Factory<LockedContentHelper> create(TVVideoActivityModule module,
      Provider<NickDialogManager> dialogManagerProvider,
      Provider<TVEAuthManager> tveAuthManagerProvider,
      Provider<ViewSettings> viewSettingsProvider,
      Provider<LockedContentDialogArgumentsExtender> argumentsExtenderProvider,
      Provider<Bundle> bundleProvider) {
    return new TVVideoActivityModule_ProvideLockedContentHelperFactory(module,
        dialogManagerProvider, tveAuthManagerProvider, viewSettingsProvider,
        argumentsExtenderProvider, bundleProvider);
  }
}
