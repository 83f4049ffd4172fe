/*
 * Supplies NickSoundManager by resolving five dependencies through their providers: the
 * application context, sound config, AudioManager, sound fader and media player factory. It passes
 * them to NickBaseAppModule.provideSoundManager. The constructor and create only store the module
 * and providers; all the work happens in get(), which repeats it on every call and rejects a null
 * result.
 */
package com.obvitro.blue.application.di;

import android.content.Context;
import android.media.AudioManager;
import com.obvitro.olmec.media.sound.NickMediaPlayerFactory;
import com.obvitro.olmec.media.sound.NickSoundConfig;
import com.obvitro.olmec.media.sound.NickSoundFader;
import com.obvitro.olmec.media.sound.NickSoundManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideSoundManagerFactory implements Factory<NickSoundManager> {
  private final NickBaseAppModule module;
  private final Provider<Context> applicationContextProvider;
  private final Provider<NickSoundConfig> soundConfigProvider;
  private final Provider<AudioManager> audioManagerProvider;
  private final Provider<NickSoundFader> nickSoundFaderProvider;
  private final Provider<NickMediaPlayerFactory> nickMediaPlayerFactoryProvider;

  /**
   * All six arguments must be non-null, but the asserts check this only when assertions are
   * enabled; otherwise a null provider surfaces as a NullPointerException in get().
   */
  public NickBaseAppModule_ProvideSoundManagerFactory(NickBaseAppModule module, Provider<Context> applicationContextProvider, Provider<NickSoundConfig> soundConfigProvider, Provider<AudioManager> audioManagerProvider, Provider<NickSoundFader> nickSoundFaderProvider, Provider<NickMediaPlayerFactory> nickMediaPlayerFactoryProvider) {  
    assert module != null;
    this.module = module;
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
    assert soundConfigProvider != null;
    this.soundConfigProvider = soundConfigProvider;
    assert audioManagerProvider != null;
    this.audioManagerProvider = audioManagerProvider;
    assert nickSoundFaderProvider != null;
    this.nickSoundFaderProvider = nickSoundFaderProvider;
    assert nickMediaPlayerFactoryProvider != null;
    this.nickMediaPlayerFactoryProvider = nickMediaPlayerFactoryProvider;
  }

  @Override
  public NickSoundManager get() {  
    // Java evaluates the arguments left to right, so the providers are asked in parameter order,
    // context first. If one throws, the later ones are not asked and the module is not called.
    NickSoundManager provided = module.provideSoundManager(applicationContextProvider.get(), soundConfigProvider.get(), audioManagerProvider.get(), nickSoundFaderProvider.get(), nickMediaPlayerFactoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NickSoundManager> create(NickBaseAppModule module, Provider<Context> applicationContextProvider, Provider<NickSoundConfig> soundConfigProvider, Provider<AudioManager> audioManagerProvider, Provider<NickSoundFader> nickSoundFaderProvider, Provider<NickMediaPlayerFactory> nickMediaPlayerFactoryProvider) {  
    return new NickBaseAppModule_ProvideSoundManagerFactory(module, applicationContextProvider, soundConfigProvider, audioManagerProvider, nickSoundFaderProvider, nickMediaPlayerFactoryProvider);
  }
}
