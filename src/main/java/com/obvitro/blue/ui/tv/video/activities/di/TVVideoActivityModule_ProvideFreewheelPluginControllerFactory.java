/*
 * Produces the Optional Freewheel controller on demand: get() reads the player and the plugin from
 * their providers and asks the module, which calls the plugin's interfaceFor with that player.
 * Because the controller is tied to whichever player the provider returns, the player provider
 * must give the same player the rest of the screen uses.
 */
package com.obvitro.blue.ui.tv.video.activities.di;

import com.quadafen.android.freewheel.FreewheelPluginController;
import com.quadafen.android.freewheel.impl.FreewheelPlugin;
import com.quadafen.android.player.VMNVideoPlayerImpl;
import com.quadafen.functional.Optional;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVVideoActivityModule_ProvideFreewheelPluginControllerFactory
    implements Factory<Optional<FreewheelPluginController>> {
  private final TVVideoActivityModule module;

  private final Provider<VMNVideoPlayerImpl> videoPlayerProvider;

  private final Provider<FreewheelPlugin> freewheelPluginProvider;

  public TVVideoActivityModule_ProvideFreewheelPluginControllerFactory(
      TVVideoActivityModule module,
      Provider<VMNVideoPlayerImpl> videoPlayerProvider,
      Provider<FreewheelPlugin> freewheelPluginProvider) {
    // These asserts run only when the JVM has assertions enabled.
    assert module != null;
    this.module = module;
    assert videoPlayerProvider != null;
    this.videoPlayerProvider = videoPlayerProvider;
    assert freewheelPluginProvider != null;
    this.freewheelPluginProvider = freewheelPluginProvider;
  }

  @Override
  public Optional<FreewheelPluginController> get() {
    Optional<FreewheelPluginController> provided =
        module.provideFreewheelPluginController(videoPlayerProvider.get(),
            freewheelPluginProvider.get());
    // Only a null Optional is rejected; an empty Optional passes through as a valid result.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<Optional<FreewheelPluginController>> create(
      TVVideoActivityModule module,
      Provider<VMNVideoPlayerImpl> videoPlayerProvider,
      Provider<FreewheelPlugin> freewheelPluginProvider) {
    return new TVVideoActivityModule_ProvideFreewheelPluginControllerFactory(
        module, videoPlayerProvider, freewheelPluginProvider);
  }
}
