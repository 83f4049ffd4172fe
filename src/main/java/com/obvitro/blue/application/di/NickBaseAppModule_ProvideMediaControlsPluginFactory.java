/*
 * Supplies a MediaControlsPlugin from an AndroidPlayerContextWrapper taken from the wrapper
 * provider and passed to the module's provideMediaControlsPlugin. It takes the same wrapper type
 * as the FreewheelPlugin factory, and whether both plugins see one wrapper instance depends on
 * what that provider returns.
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.media.video.AndroidPlayerContextWrapper;
import com.quadafen.android.player.controls.MediaControlsPlugin;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideMediaControlsPluginFactory implements Factory<MediaControlsPlugin> {
  private final NickBaseAppModule module;
  private final Provider<AndroidPlayerContextWrapper> wrapperProvider;

  public NickBaseAppModule_ProvideMediaControlsPluginFactory(NickBaseAppModule module,
      Provider<AndroidPlayerContextWrapper> wrapperProvider) {  
    // Runs only with assertions on, so a null module or provider is otherwise caught only when
    // get() is called.
    assert module != null;
    this.module = module;
    assert wrapperProvider != null;
    this.wrapperProvider = wrapperProvider;
  }

  @Override
  public MediaControlsPlugin get() {  
    // The wrapper is fetched afresh on each call, and nothing here is cached.
    MediaControlsPlugin provided = module.provideMediaControlsPlugin(wrapperProvider.get());
    // Null from the module becomes an exception, so callers never get a missing plugin.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MediaControlsPlugin> create(NickBaseAppModule module, Provider<AndroidPlayerContextWrapper> wrapperProvider) {  
    return new NickBaseAppModule_ProvideMediaControlsPluginFactory(module, wrapperProvider);
  }
}
