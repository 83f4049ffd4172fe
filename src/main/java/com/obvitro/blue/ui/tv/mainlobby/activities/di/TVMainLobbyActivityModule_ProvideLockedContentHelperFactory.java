/*
 * Builds a LockedContentHelper each time get() is called. The dialog manager, TVE auth manager,
 * view settings and arguments extender are read from their providers and passed to the module. The
 * Bundle provider is forwarded as a Provider rather than resolved, so no Bundle is fetched here;
 * the helper pulls one later as needed. A null result from the module becomes a
 * NullPointerException, so callers never receive null.
 */
package com.obvitro.blue.ui.tv.mainlobby.activities.di;

import android.os.Bundle;

import com.obvitro.blue.tve.TVEAuthManager;
import com.obvitro.blue.ui.common.utils.ViewSettings;
import com.obvitro.blue.ui.video.LockedContentDialogArgumentsExtender;
import com.obvitro.blue.ui.video.LockedContentHelper;
import com.obvitro.olmec.ui.dialogs.NickDialogManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVMainLobbyActivityModule_ProvideLockedContentHelperFactory implements Factory<LockedContentHelper> {
  private final TVMainLobbyActivityModule module;
  private final Provider<NickDialogManager> dialogManagerProvider;
  private final Provider<TVEAuthManager> tveAuthManagerProvider;
  private final Provider<ViewSettings> viewSettingsProvider;
  private final Provider<LockedContentDialogArgumentsExtender> argumentsExtenderProvider;
  private final Provider<Bundle> bundleProvider;

  /**
   * Six references are stored: the module plus five providers. Each assert only fires with
   * assertions enabled, so otherwise a null provider fails later, at the first get().
   */
  public TVMainLobbyActivityModule_ProvideLockedContentHelperFactory(TVMainLobbyActivityModule module, Provider<NickDialogManager> dialogManagerProvider, Provider<TVEAuthManager> tveAuthManagerProvider, Provider<ViewSettings> viewSettingsProvider, Provider<LockedContentDialogArgumentsExtender> argumentsExtenderProvider, Provider<Bundle> bundleProvider) {  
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

  /**
   * Four providers are resolved in this order: dialog manager, auth manager, view settings,
   * extender. The fifth, bundleProvider, is passed through untouched, matching the
   * Provider<Bundle> parameter of provideLockedContentHelper.
   */
  @Override public LockedContentHelper get() {  
    LockedContentHelper provided = module.provideLockedContentHelper(dialogManagerProvider.get(), tveAuthManagerProvider.get(), viewSettingsProvider.get(), argumentsExtenderProvider.get(), bundleProvider);
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static equivalent of the constructor, with the same argument order.
   */
  public static Factory<LockedContentHelper> create(TVMainLobbyActivityModule module, Provider<NickDialogManager> dialogManagerProvider, Provider<TVEAuthManager> tveAuthManagerProvider, Provider<ViewSettings> viewSettingsProvider, Provider<LockedContentDialogArgumentsExtender> argumentsExtenderProvider, Provider<Bundle> bundleProvider) {  
    return new TVMainLobbyActivityModule_ProvideLockedContentHelperFactory(module, dialogManagerProvider, tveAuthManagerProvider, viewSettingsProvider, argumentsExtenderProvider, bundleProvider);
  }
}
