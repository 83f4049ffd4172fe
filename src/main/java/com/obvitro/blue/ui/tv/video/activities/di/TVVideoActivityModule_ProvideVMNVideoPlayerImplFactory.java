/*
 * Supplies the VMNVideoPlayerImpl by resolving the app config and the AndroidPlayerContext and
 * passing them to TVVideoActivityModule.provideVMNVideoPlayerImpl. The seek-helper factory in this
 * package asks for this same type. No player is cached, so each get() calls the module again.
 */
package com.obvitro.blue.ui.tv.video.activities.di;

import com.obvitro.blue.config.NickAppConfig;
import com.quadafen.android.player.AndroidPlayerContext;
import com.quadafen.android.player.VMNVideoPlayerImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVVideoActivityModule_ProvideVMNVideoPlayerImplFactory implements Factory<VMNVideoPlayerImpl> {
  private final TVVideoActivityModule module;
  private final Provider<NickAppConfig> appConfigProvider;
  private final Provider<AndroidPlayerContext> playerContextProvider;

  public TVVideoActivityModule_ProvideVMNVideoPlayerImplFactory(TVVideoActivityModule module,
      Provider<NickAppConfig> appConfigProvider,
      Provider<AndroidPlayerContext> playerContextProvider) {
    // These asserts run only with assertions enabled; otherwise a null is stored and surfaces
    // inside get().
    assert module != null;
    this.module = module;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert playerContextProvider != null;
    this.playerContextProvider = playerContextProvider;
  }

  @Override
  public VMNVideoPlayerImpl get() {
    // App config is resolved before the player context, following left-to-right argument
    // evaluation.
    VMNVideoPlayerImpl result =
        module.provideVMNVideoPlayerImpl(appConfigProvider.get(), playerContextProvider.get());
    // A null from the module is rejected here with a NullPointerException rather than handed to
    // the player's users.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<VMNVideoPlayerImpl> create(TVVideoActivityModule module,
      Provider<NickAppConfig> appConfigProvider,
      Provider<AndroidPlayerContext> playerContextProvider) {
    return new TVVideoActivityModule_ProvideVMNVideoPlayerImplFactory(module, appConfigProvider,
        playerContextProvider);
  }
}
