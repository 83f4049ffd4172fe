/*
 * Dagger factory for the TV TVVideoMediaControlsHelper. On each get() it takes one value from each
 * of seven providers (view, presenter, app config, Handler, player context, player and device
 * info) and passes them in that order to TVVideoActivityModule.provideVideoMediaControlsHelper.
 * The providers are stored at construction and read only inside get(), so no dependency is
 * resolved until the helper is requested. create() takes the same arguments in the same order as
 * the constructor.
 */
package com.obvitro.blue.ui.tv.video.activities.di;

import android.os.Handler;
import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.ui.tv.video.TVVideoMediaControlsHelper;
import com.obvitro.blue.ui.tv.video.activities.mvp.TVVideoActivityPresenter;
import com.obvitro.blue.ui.tv.video.activities.mvp.TVVideoActivityView;
import com.obvitro.olmec.device.NickDeviceInfo;
import com.quadafen.android.player.AndroidPlayerContext;
import com.quadafen.android.player.VMNVideoPlayerImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVVideoActivityModule_ProvideVideoMediaControlsHelperFactory implements Factory<TVVideoMediaControlsHelper> {
  private final TVVideoActivityModule module;
  private final Provider<TVVideoActivityView> videoActivityViewProvider;
  private final Provider<TVVideoActivityPresenter> videoActivityPresenterProvider;
  private final Provider<NickAppConfig> nickAppConfigProvider;
  private final Provider<Handler> handlerProvider;
  private final Provider<AndroidPlayerContext> playerContextProvider;
  private final Provider<VMNVideoPlayerImpl> vmnVideoPlayerProvider;
  private final Provider<NickDeviceInfo> nickDeviceInfoProvider;

  /**
   * Each assert checks one argument before it is stored. Asserts only run when the VM enables
   * them; with them off, a null provider is stored anyway and fails later in get() with a
   * NullPointerException.
   */
  public TVVideoActivityModule_ProvideVideoMediaControlsHelperFactory(TVVideoActivityModule module, Provider<TVVideoActivityView> videoActivityViewProvider, Provider<TVVideoActivityPresenter> videoActivityPresenterProvider, Provider<NickAppConfig> nickAppConfigProvider, Provider<Handler> handlerProvider, Provider<AndroidPlayerContext> playerContextProvider, Provider<VMNVideoPlayerImpl> vmnVideoPlayerProvider, Provider<NickDeviceInfo> nickDeviceInfoProvider) {  
    assert module != null;
    this.module = module;
    assert videoActivityViewProvider != null;
    this.videoActivityViewProvider = videoActivityViewProvider;
    assert videoActivityPresenterProvider != null;
    this.videoActivityPresenterProvider = videoActivityPresenterProvider;
    assert nickAppConfigProvider != null;
    this.nickAppConfigProvider = nickAppConfigProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
    assert playerContextProvider != null;
    this.playerContextProvider = playerContextProvider;
    assert vmnVideoPlayerProvider != null;
    this.vmnVideoPlayerProvider = vmnVideoPlayerProvider;
    assert nickDeviceInfoProvider != null;
    this.nickDeviceInfoProvider = nickDeviceInfoProvider;
  }

  @Override
  public TVVideoMediaControlsHelper get() {  
    // The providers are called left to right, so the view is obtained before the presenter, and so
    // on. If any provider throws, the build stops before the module method is reached.
    TVVideoMediaControlsHelper provided = module.provideVideoMediaControlsHelper(videoActivityViewProvider.get(), videoActivityPresenterProvider.get(), nickAppConfigProvider.get(), handlerProvider.get(), playerContextProvider.get(), vmnVideoPlayerProvider.get(), nickDeviceInfoProvider.get());
    // A null helper fails fast here, so it never reaches the activity as an injected value.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shortcut for obtaining the factory; it has the same parameter order as the constructor.
   */
  public static Factory<TVVideoMediaControlsHelper> create(TVVideoActivityModule module, Provider<TVVideoActivityView> videoActivityViewProvider, Provider<TVVideoActivityPresenter> videoActivityPresenterProvider, Provider<NickAppConfig> nickAppConfigProvider, Provider<Handler> handlerProvider, Provider<AndroidPlayerContext> playerContextProvider, Provider<VMNVideoPlayerImpl> vmnVideoPlayerProvider, Provider<NickDeviceInfo> nickDeviceInfoProvider) {  
    return new TVVideoActivityModule_ProvideVideoMediaControlsHelperFactory(module, videoActivityViewProvider, videoActivityPresenterProvider, nickAppConfigProvider, handlerProvider, playerContextProvider, vmnVideoPlayerProvider, nickDeviceInfoProvider);
  }
}
