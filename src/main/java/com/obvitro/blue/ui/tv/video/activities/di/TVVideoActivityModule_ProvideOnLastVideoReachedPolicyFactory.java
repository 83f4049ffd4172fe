/*
 * Supplies the VideoContinuousPlayHelper.OnLastVideoReachedPolicy by calling
 * TVVideoActivityModule.provideOnLastVideoReachedPolicy. That method takes no arguments, so the
 * module is this factory's only dependency.
 */
package com.obvitro.blue.ui.tv.video.activities.di;

import com.obvitro.blue.ui.video.VideoContinuousPlayHelper;

import dagger.internal.Factory;

public final class TVVideoActivityModule_ProvideOnLastVideoReachedPolicyFactory implements Factory<VideoContinuousPlayHelper.OnLastVideoReachedPolicy> {
  private final TVVideoActivityModule module;

  public TVVideoActivityModule_ProvideOnLastVideoReachedPolicyFactory(TVVideoActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public VideoContinuousPlayHelper.OnLastVideoReachedPolicy get() {
    // No result is cached here, so every get() calls the module again; a null return is rejected
    // with a NullPointerException on the next line.
    VideoContinuousPlayHelper.OnLastVideoReachedPolicy result = module.provideOnLastVideoReachedPolicy();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<VideoContinuousPlayHelper.OnLastVideoReachedPolicy> create(TVVideoActivityModule module) {
    return new TVVideoActivityModule_ProvideOnLastVideoReachedPolicyFactory(module);
  }
}
