/*
 * Dagger factory for BaseVideoPlayerAppNamePolicy: each get() resolves NickAppConfig from its
 * provider and calls the module's provide method, so every call yields a new policy object.
 */
package com.obvitro.blue;

import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.ui.video.activties.mvp.BaseVideoPlayerAppNamePolicy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoPlayerAppNamePolicyModule_ProvideVideoPlayerAppNamePolicyFactory implements Factory<BaseVideoPlayerAppNamePolicy> {
  private final VideoPlayerAppNamePolicyModule module;
  private final Provider<NickAppConfig> nickAppConfigProvider;

  public VideoPlayerAppNamePolicyModule_ProvideVideoPlayerAppNamePolicyFactory(VideoPlayerAppNamePolicyModule module, Provider<NickAppConfig> nickAppConfigProvider) {  
    // Checked only when assertions are enabled; otherwise a null module or provider surfaces as an
    // exception later, in get().
    assert module != null;
    this.module = module;
    assert nickAppConfigProvider != null;
    this.nickAppConfigProvider = nickAppConfigProvider;
  }

  @Override 
  public BaseVideoPlayerAppNamePolicy get() {  
    // The config is looked up on every call, so each policy is built from whatever the provider
    // returns at that moment.
    BaseVideoPlayerAppNamePolicy provided = module.provideVideoPlayerAppNamePolicy(nickAppConfigProvider.get());
    // A null result breaks the non-@Nullable contract and is thrown immediately instead of being
    // injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BaseVideoPlayerAppNamePolicy> create(VideoPlayerAppNamePolicyModule module, Provider<NickAppConfig> nickAppConfigProvider) {  
    return new VideoPlayerAppNamePolicyModule_ProvideVideoPlayerAppNamePolicyFactory(module, nickAppConfigProvider);
  }
}
