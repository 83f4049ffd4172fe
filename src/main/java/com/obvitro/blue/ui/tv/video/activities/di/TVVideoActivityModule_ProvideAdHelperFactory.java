/*
 * Produces an AdHelper on demand by pulling the current controller Optional and countdown view
 * from their providers and passing both to the module's provideAdHelper. Each get() makes a fresh
 * module call, so any sharing of helpers depends on how the providers handed in behave.
 */
package com.obvitro.blue.ui.tv.video.activities.di;

import com.obvitro.blue.ui.video.activities.AdHelper;
import com.obvitro.blue.ui.video.activities.VideoAdTimeRemainingView;
import com.quadafen.android.freewheel.FreewheelPluginController;
import com.quadafen.functional.Optional;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVVideoActivityModule_ProvideAdHelperFactory implements Factory<AdHelper> {
  private final TVVideoActivityModule module;

  private final Provider<Optional<FreewheelPluginController>> freewheelPluginControllerProvider;

  private final Provider<VideoAdTimeRemainingView> videoAdTimeRemainingViewProvider;

  public TVVideoActivityModule_ProvideAdHelperFactory(
      TVVideoActivityModule module,
      Provider<Optional<FreewheelPluginController>> freewheelPluginControllerProvider,
      Provider<VideoAdTimeRemainingView> videoAdTimeRemainingViewProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument
    // surfaces later as a failure inside get().
    assert module != null;
    this.module = module;
    assert freewheelPluginControllerProvider != null;
    this.freewheelPluginControllerProvider = freewheelPluginControllerProvider;
    assert videoAdTimeRemainingViewProvider != null;
    this.videoAdTimeRemainingViewProvider = videoAdTimeRemainingViewProvider;
  }

  @Override
  public AdHelper get() {
    AdHelper provided = module.provideAdHelper(freewheelPluginControllerProvider.get(),
        videoAdTimeRemainingViewProvider.get());
    // A null from the module is rejected here rather than injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point that simply wraps the constructor.
   */
  public static Factory<AdHelper> create(
      TVVideoActivityModule module,
      Provider<Optional<FreewheelPluginController>> freewheelPluginControllerProvider,
      Provider<VideoAdTimeRemainingView> videoAdTimeRemainingViewProvider) {
    return new TVVideoActivityModule_ProvideAdHelperFactory(
        module, freewheelPluginControllerProvider, videoAdTimeRemainingViewProvider);
  }
}
