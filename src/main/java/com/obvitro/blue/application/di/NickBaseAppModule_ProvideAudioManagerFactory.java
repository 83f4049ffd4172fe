/*
 * Dagger factory for AudioManager; each get() first resolves a Context from contextProvider, then
 * passes it to NickBaseAppModule.provideAudioManager and returns the result.
 */
package com.obvitro.blue.application.di;

import android.content.Context;
import android.media.AudioManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideAudioManagerFactory implements Factory<AudioManager> {
  private final NickBaseAppModule module;
  private final Provider<Context> contextProvider;

  public NickBaseAppModule_ProvideAudioManagerFactory(NickBaseAppModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioManager get() {  
    // The Context is fetched on each call rather than at construction, so the provider is
    // consulted only when an AudioManager is requested.
    AudioManager provided = module.provideAudioManager(contextProvider.get());
    // A null manager is rejected with NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AudioManager> create(NickBaseAppModule module, Provider<Context> contextProvider) {  
    return new NickBaseAppModule_ProvideAudioManagerFactory(module, contextProvider);
  }
}
