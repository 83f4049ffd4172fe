/*
 * Supplies a TVVideoPlayerSeekHelper by resolving a VMNVideoPlayerImpl and passing it to
 * TVVideoActivityModule.provideTVVideoPlayerSeekHelper. VMNVideoPlayerImpl is the same type this
 * package's VMNVideoPlayerImpl factory produces.
 */
package com.obvitro.blue.ui.tv.video.activities.di;

import com.obvitro.blue.ui.tv.video.TVVideoPlayerSeekHelper;
import com.quadafen.android.player.VMNVideoPlayerImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVVideoActivityModule_ProvideTVVideoPlayerSeekHelperFactory implements Factory<TVVideoPlayerSeekHelper> {
  private final TVVideoActivityModule module;
  private final Provider<VMNVideoPlayerImpl> videoPlayerProvider;

  public TVVideoActivityModule_ProvideTVVideoPlayerSeekHelperFactory(
      TVVideoActivityModule module,
      Provider<VMNVideoPlayerImpl> videoPlayerProvider) {
    assert module != null;
    this.module = module;
    assert videoPlayerProvider != null;
    this.videoPlayerProvider = videoPlayerProvider;
  }

  @Override
  public TVVideoPlayerSeekHelper get() {
    // The player is looked up at each get(), so the helper is bound to whatever player instance
    // the provider returns then.
    TVVideoPlayerSeekHelper result =
        module.provideTVVideoPlayerSeekHelper(videoPlayerProvider.get());
    // A null from the module causes a NullPointerException here.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<TVVideoPlayerSeekHelper> create(TVVideoActivityModule module,
      Provider<VMNVideoPlayerImpl> videoPlayerProvider) {
    return new TVVideoActivityModule_ProvideTVVideoPlayerSeekHelperFactory(module,
        videoPlayerProvider);
  }
}
