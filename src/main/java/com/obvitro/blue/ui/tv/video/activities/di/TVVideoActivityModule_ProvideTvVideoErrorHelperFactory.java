/*
 * Supplies a TVVideoErrorHelper from a sound manager and the TVVideoActivityView. Both are
 * resolved on each get() and passed to TVVideoActivityModule.provideTvVideoErrorHelper.
 */
package com.obvitro.blue.ui.tv.video.activities.di;

import com.obvitro.blue.ui.tv.video.activities.TVVideoErrorHelper;
import com.obvitro.blue.ui.tv.video.activities.mvp.TVVideoActivityView;
import com.obvitro.olmec.media.sound.NickSoundManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVVideoActivityModule_ProvideTvVideoErrorHelperFactory implements Factory<TVVideoErrorHelper> {
  private final TVVideoActivityModule module;
  private final Provider<NickSoundManager> soundManagerProvider;
  /**
   * Resolved lazily in get(), so the view need not be available when this factory is constructed,
   * only when a helper is requested.
   */
  private final Provider<TVVideoActivityView> viewProvider;

  public TVVideoActivityModule_ProvideTvVideoErrorHelperFactory(TVVideoActivityModule module,
      Provider<NickSoundManager> soundManagerProvider, Provider<TVVideoActivityView> viewProvider) {
    // Only enforced when assertions are enabled; with them off, a null provider fails at get().
    assert module != null;
    this.module = module;
    assert soundManagerProvider != null;
    this.soundManagerProvider = soundManagerProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public TVVideoErrorHelper get() {
    // The sound manager is resolved before the view; if either provider throws, the module is not
    // called.
    TVVideoErrorHelper result =
        module.provideTvVideoErrorHelper(soundManagerProvider.get(), viewProvider.get());
    // A null from the module is rejected with a NullPointerException.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<TVVideoErrorHelper> create(TVVideoActivityModule module,
      Provider<NickSoundManager> soundManagerProvider, Provider<TVVideoActivityView> viewProvider) {
    return new TVVideoActivityModule_ProvideTvVideoErrorHelperFactory(module, soundManagerProvider,
        viewProvider);
  }
}
