/*
 * Dagger factory that produces a VideoSessionFactory. Each get() asks all five providers for a
 * fresh value, in the order the module method's parameters are declared, and passes them to
 * PlayerWrappersModule.provideVideoSessionFactory. The factory itself keeps no cached instance, so
 * whether repeated calls share objects depends only on the providers passed in. A null result from
 * the module is turned into an exception rather than passed on to the caller.
 */
package com.obvitro.blue;

import com.obvitro.blue.config.NickAppApiConfig;
import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.ui.video.activities.mvp.VideoSessionFactory;
import com.obvitro.blue.ui.video.activties.mvp.BaseVideoPlayerAppNamePolicy;
import com.obvitro.olmec.rest.http.location.LocaleCodeProvider;
import com.quadafen.android.player.AndroidPlayerContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerWrappersModule_ProvideVideoSessionFactoryFactory implements Factory<VideoSessionFactory> {
  private final PlayerWrappersModule module;
  private final Provider<NickAppConfig> appConfigProvider;
  private final Provider<NickAppApiConfig> nickApiConfigProvider;
  private final Provider<AndroidPlayerContext> playerContextProvider;
  private final Provider<BaseVideoPlayerAppNamePolicy> videoPlayerAppNamePolicyProvider;
  private final Provider<LocaleCodeProvider> localeCodeProvider;

  public PlayerWrappersModule_ProvideVideoSessionFactoryFactory(PlayerWrappersModule module, Provider<NickAppConfig> appConfigProvider, Provider<NickAppApiConfig> nickApiConfigProvider, Provider<AndroidPlayerContext> playerContextProvider, Provider<BaseVideoPlayerAppNamePolicy> videoPlayerAppNamePolicyProvider, Provider<LocaleCodeProvider> localeCodeProvider) {  
    // These checks run only with assertions enabled; without them, a null provider is stored as is
    // and causes a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert nickApiConfigProvider != null;
    this.nickApiConfigProvider = nickApiConfigProvider;
    assert playerContextProvider != null;
    this.playerContextProvider = playerContextProvider;
    assert videoPlayerAppNamePolicyProvider != null;
    this.videoPlayerAppNamePolicyProvider = videoPlayerAppNamePolicyProvider;
    assert localeCodeProvider != null;
    this.localeCodeProvider = localeCodeProvider;
  }

  @Override 
  public VideoSessionFactory get() {  
    // Resolving the dependencies happens inside get(), so any failure in building a dependency
    // shows up at injection time, not at construction.
    VideoSessionFactory provided = module.provideVideoSessionFactory(appConfigProvider.get(), nickApiConfigProvider.get(), playerContextProvider.get(), videoPlayerAppNamePolicyProvider.get(), localeCodeProvider.get());
    // The module method is not marked @Nullable, so a null result is treated as a wiring error and
    // thrown at once.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Takes the same six arguments as the constructor and only forwards them.
   */
  public static Factory<VideoSessionFactory> create(PlayerWrappersModule module, Provider<NickAppConfig> appConfigProvider, Provider<NickAppApiConfig> nickApiConfigProvider, Provider<AndroidPlayerContext> playerContextProvider, Provider<BaseVideoPlayerAppNamePolicy> videoPlayerAppNamePolicyProvider, Provider<LocaleCodeProvider> localeCodeProvider) {  
    return new PlayerWrappersModule_ProvideVideoSessionFactoryFactory(module, appConfigProvider, nickApiConfigProvider, playerContextProvider, videoPlayerAppNamePolicyProvider, localeCodeProvider);
  }
}
