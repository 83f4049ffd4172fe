/*
 * Produces a VideoContinuousPlayHelper on demand: get() reads the model and the last-video policy
 * from their providers and passes both to the module's provideContinuousPlayHelper. Nothing is
 * cached here, so every call builds a new helper.
 */
package com.obvitro.blue.ui.tv.video.activities.di;

import com.obvitro.blue.ui.video.VideoContinuousPlayHelper;
import com.obvitro.blue.ui.video.activities.mvp.VideoActivityModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVVideoActivityModule_ProvideContinuousPlayHelperFactory
    implements Factory<VideoContinuousPlayHelper> {
  private final TVVideoActivityModule module;

  private final Provider<VideoActivityModel> modelProvider;

  private final Provider<VideoContinuousPlayHelper.OnLastVideoReachedPolicy>
      onLastVideoReachedPolicyProvider;

  public TVVideoActivityModule_ProvideContinuousPlayHelperFactory(
      TVVideoActivityModule module,
      Provider<VideoActivityModel> modelProvider,
      Provider<VideoContinuousPlayHelper.OnLastVideoReachedPolicy> onLastVideoReachedPolicyProvider) {
    // The null asserts take effect only when the JVM has assertions enabled.
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert onLastVideoReachedPolicyProvider != null;
    this.onLastVideoReachedPolicyProvider = onLastVideoReachedPolicyProvider;
  }

  @Override
  public VideoContinuousPlayHelper get() {
    // Both providers are read on every call, so the helper sees whatever model and policy they
    // hand out at that moment.
    VideoContinuousPlayHelper provided = module.provideContinuousPlayHelper(modelProvider.get(),
        onLastVideoReachedPolicyProvider.get());
    // A null result is turned into a NullPointerException instead of being returned.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Same as calling the constructor; lets callers obtain the factory through its Factory type.
   */
  public static Factory<VideoContinuousPlayHelper> create(
      TVVideoActivityModule module,
      Provider<VideoActivityModel> modelProvider,
      Provider<VideoContinuousPlayHelper.OnLastVideoReachedPolicy>
          onLastVideoReachedPolicyProvider) {
    return new TVVideoActivityModule_ProvideContinuousPlayHelperFactory(
        module, modelProvider, onLastVideoReachedPolicyProvider);
  }
}
