/*
 * Supplies NickSoundConfig to Dagger by passing the app config that appConfigProvider resolves to
 * NickBaseAppModule.provideSoundConfig, and rejects a null result.
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.olmec.media.sound.NickSoundConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideSoundConfigFactory implements Factory<NickSoundConfig> {
  private final NickBaseAppModule module;
  private final Provider<NickAppConfig> appConfigProvider;

  public NickBaseAppModule_ProvideSoundConfigFactory(NickBaseAppModule module, Provider<NickAppConfig> appConfigProvider) {  
    assert module != null;
    this.module = module;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public NickSoundConfig get() {  
    // Each get() resolves the app config again and calls the module again. The factory keeps no
    // instance, so any sharing of one NickSoundConfig depends on how the factory is held.
    NickSoundConfig provided = module.provideSoundConfig(appConfigProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NickSoundConfig> create(NickBaseAppModule module, Provider<NickAppConfig> appConfigProvider) {  
    return new NickBaseAppModule_ProvideSoundConfigFactory(module, appConfigProvider);
  }
}
