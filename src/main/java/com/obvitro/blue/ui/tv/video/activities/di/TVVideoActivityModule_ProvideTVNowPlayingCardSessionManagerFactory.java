/*
 * Builds a TVNowPlayingCardSessionManager from five inputs: API config, image pipeline,
 * application context, media session and image spec helper. Each is taken from its provider and
 * passed in that order to TVVideoActivityModule.provideTVNowPlayingCardSessionManager. The factory
 * stores only the module and providers, so every input is whatever its provider returns at the
 * moment get() runs. Nothing is cached, so each get() repeats the lookups and the module call.
 */
package com.obvitro.blue.ui.tv.video.activities.di;

import android.content.Context;
import android.media.session.MediaSession;

import com.facebook.imagepipeline.core.ImagePipeline;
import com.obvitro.blue.config.NickAppApiConfig;
import com.obvitro.blue.ui.tv.video.TVNowPlayingCardSessionManager;
import com.obvitro.olmec.rest.utils.NickImageSpecHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVVideoActivityModule_ProvideTVNowPlayingCardSessionManagerFactory implements Factory<TVNowPlayingCardSessionManager> {
  private final TVVideoActivityModule module;
  private final Provider<NickAppApiConfig> apiConfigProvider;
  private final Provider<ImagePipeline> imagePipelineProvider;
  private final Provider<Context> appContextProvider;
  /**
   * Resolved on each get() call, so the session object is chosen when the manager is created
   * rather than when this factory is built.
   */
  private final Provider<MediaSession> mediaSessionProvider;
  private final Provider<NickImageSpecHelper> imageSpecHelperProvider;

  public TVVideoActivityModule_ProvideTVNowPlayingCardSessionManagerFactory(
      TVVideoActivityModule module,
      Provider<NickAppApiConfig> apiConfigProvider,
      Provider<ImagePipeline> imagePipelineProvider,
      Provider<Context> appContextProvider,
      Provider<MediaSession> mediaSessionProvider,
      Provider<NickImageSpecHelper> imageSpecHelperProvider) {
    // With assertions disabled these checks do nothing, and a null provider fails only when get()
    // dereferences it.
    assert module != null;
    this.module = module;
    assert apiConfigProvider != null;
    this.apiConfigProvider = apiConfigProvider;
    assert imagePipelineProvider != null;
    this.imagePipelineProvider = imagePipelineProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert mediaSessionProvider != null;
    this.mediaSessionProvider = mediaSessionProvider;
    assert imageSpecHelperProvider != null;
    this.imageSpecHelperProvider = imageSpecHelperProvider;
  }

  @Override
  public TVNowPlayingCardSessionManager get() {
    // Providers are resolved left to right; if one throws, later providers and the module method
    // are not reached.
    TVNowPlayingCardSessionManager result =
        module.provideTVNowPlayingCardSessionManager(
            apiConfigProvider.get(),
            imagePipelineProvider.get(),
            appContextProvider.get(),
            mediaSessionProvider.get(),
            imageSpecHelperProvider.get());
    // A null from the module is rejected here with a NullPointerException.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Static shortcut for the constructor, taking the same arguments in the same order.
   */
  public static Factory<TVNowPlayingCardSessionManager> create(TVVideoActivityModule module,
      Provider<NickAppApiConfig> apiConfigProvider,
      Provider<ImagePipeline> imagePipelineProvider, Provider<Context> appContextProvider,
      Provider<MediaSession> mediaSessionProvider,
      Provider<NickImageSpecHelper> imageSpecHelperProvider) {
    return new TVVideoActivityModule_ProvideTVNowPlayingCardSessionManagerFactory(module,
        apiConfigProvider, imagePipelineProvider, appContextProvider,
        mediaSessionProvider, imageSpecHelperProvider);
  }
}
