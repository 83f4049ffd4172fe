/*
 * Dagger factory that builds a VideoAdTimeRemainingView by passing the current TVVideoActivityView
 * to TVVideoActivityModule.provideVideoAdTimeRemainingView each time get() runs. The module and
 * the view provider are fixed at construction, and create() is the static way to obtain the same
 * factory.
 */
package com.obvitro.blue.ui.tv.video.activities.di;

import com.obvitro.blue.ui.tv.video.activities.mvp.TVVideoActivityView;
import com.obvitro.blue.ui.video.activities.VideoAdTimeRemainingView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVVideoActivityModule_ProvideVideoAdTimeRemainingViewFactory implements Factory<VideoAdTimeRemainingView> {
  private final TVVideoActivityModule module;
  private final Provider<TVVideoActivityView> videoActivityViewProvider;

  public TVVideoActivityModule_ProvideVideoAdTimeRemainingViewFactory(TVVideoActivityModule module, Provider<TVVideoActivityView> videoActivityViewProvider) {  
    assert module != null;
    this.module = module;
    assert videoActivityViewProvider != null;
    this.videoActivityViewProvider = videoActivityViewProvider;
  }

  @Override
  public VideoAdTimeRemainingView get() {  
    // The view is fetched from its provider on every call and the result is not cached here, so
    // each get() asks the module again.
    VideoAdTimeRemainingView provided = module.provideVideoAdTimeRemainingView(videoActivityViewProvider.get());
    // A null from the module becomes an immediate NullPointerException instead of being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<VideoAdTimeRemainingView> create(TVVideoActivityModule module, Provider<TVVideoActivityView> videoActivityViewProvider) {  
    return new TVVideoActivityModule_ProvideVideoAdTimeRemainingViewFactory(module, videoActivityViewProvider);
  }
}
