/*
 * Dagger factory for VideoPlaybackPznUseCase, built from a PznTimer, a VideoPageViewPznUseCase and
 * a VideoStatePznUseCase. Each get() resolves the three providers and passes the resulting
 * instances to PznModule.provideVideoPlaybackPznUseCase. In this package the page-view and state
 * use cases are each produced from a PznDelegate, so one get() here can reach that provider twice.
 */
package com.obvitro.blue.metrics.personalization;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PznModule_ProvideVideoPlaybackPznUseCaseFactory implements Factory<VideoPlaybackPznUseCase> {
  private final PznModule module;
  private final Provider<PznTimer> pznTimerProvider;
  private final Provider<VideoPageViewPznUseCase> videoPageViewPznUseCaseProvider;
  private final Provider<VideoStatePznUseCase> videoStatePznUseCaseProvider;

  public PznModule_ProvideVideoPlaybackPznUseCaseFactory(
      PznModule module,
      Provider<PznTimer> pznTimerProvider,
      Provider<VideoPageViewPznUseCase> videoPageViewPznUseCaseProvider,
      Provider<VideoStatePznUseCase> videoStatePznUseCaseProvider) {
    assert module != null;
    this.module = module;
    assert pznTimerProvider != null;
    this.pznTimerProvider = pznTimerProvider;
    assert videoPageViewPznUseCaseProvider != null;
    this.videoPageViewPznUseCaseProvider = videoPageViewPznUseCaseProvider;
    assert videoStatePznUseCaseProvider != null;
    this.videoStatePznUseCaseProvider = videoStatePznUseCaseProvider;
  }

  @Override
  public VideoPlaybackPznUseCase get() {
    // Arguments are evaluated left to right: timer first, then page view, then state; an exception
    // from any of them skips the remaining providers and the module call.
    VideoPlaybackPznUseCase provided = module.provideVideoPlaybackPznUseCase(pznTimerProvider.get(), videoPageViewPznUseCaseProvider.get(), videoStatePznUseCaseProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<VideoPlaybackPznUseCase> create(
      PznModule module,
      Provider<PznTimer> pznTimerProvider,
      Provider<VideoPageViewPznUseCase> videoPageViewPznUseCaseProvider,
      Provider<VideoStatePznUseCase> videoStatePznUseCaseProvider) {
    return new PznModule_ProvideVideoPlaybackPznUseCaseFactory(module, pznTimerProvider, videoPageViewPznUseCaseProvider, videoStatePznUseCaseProvider);
  }
}
