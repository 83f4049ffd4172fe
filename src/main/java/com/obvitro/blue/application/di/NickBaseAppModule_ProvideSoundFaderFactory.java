/*
 * Supplies NickSoundFader by handing the SchedulersWrapper that its provider resolves to
 * NickBaseAppModule.provideSoundFader, and turns a null result into an exception.
 */
package com.obvitro.blue.application.di;

import com.obvitro.olmec.common.rx.SchedulersWrapper;
import com.obvitro.olmec.media.sound.NickSoundFader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideSoundFaderFactory implements Factory<NickSoundFader> {
  private final NickBaseAppModule module;
  private final Provider<SchedulersWrapper> schedulersWrapperProvider;

  /**
   * Both arguments must be non-null; the asserts check this only when Java assertions are enabled.
   */
  public NickBaseAppModule_ProvideSoundFaderFactory(NickBaseAppModule module, Provider<SchedulersWrapper> schedulersWrapperProvider) {  
    assert module != null;
    this.module = module;
    assert schedulersWrapperProvider != null;
    this.schedulersWrapperProvider = schedulersWrapperProvider;
  }

  @Override
  public NickSoundFader get() {  
    NickSoundFader provided = module.provideSoundFader(schedulersWrapperProvider.get());
    // A null from the module fails here with NullPointerException, so a caller of get() never
    // receives null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NickSoundFader> create(NickBaseAppModule module, Provider<SchedulersWrapper> schedulersWrapperProvider) {  
    return new NickBaseAppModule_ProvideSoundFaderFactory(module, schedulersWrapperProvider);
  }
}
