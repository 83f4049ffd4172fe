/*
 * Supplies an AndroidPlayerContext on demand by handing a freshly requested
 * AndroidPlayerContextWrapper to the module's provideAndroidPlayerContext method. The factory
 * keeps no result of its own, so every get() asks the wrapper provider again and calls the module
 * again.
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.media.video.AndroidPlayerContextWrapper;
import com.quadafen.android.player.AndroidPlayerContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideAndroidPlayerContextFactory implements Factory<AndroidPlayerContext> {
  private final NickBaseAppModule module;
  private final Provider<AndroidPlayerContextWrapper> wrapperProvider;

  public NickBaseAppModule_ProvideAndroidPlayerContextFactory(NickBaseAppModule module, Provider<AndroidPlayerContextWrapper> wrapperProvider) {  

    // These asserts only run when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later inside get().
    assert module != null;
    this.module = module;
    assert wrapperProvider != null;
    this.wrapperProvider = wrapperProvider;
  }

  @Override
  public AndroidPlayerContext get() {  
    AndroidPlayerContext result = module.provideAndroidPlayerContext(wrapperProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<AndroidPlayerContext> create(NickBaseAppModule module, Provider<AndroidPlayerContextWrapper> wrapperProvider) {  
    return new NickBaseAppModule_ProvideAndroidPlayerContextFactory(module, wrapperProvider);
  }
}
