/*
 * Provides a CaptionsPlugin built by the module's provideCaptionsPlugin from an
 * AndroidPlayerContextWrapper obtained on each get() call. Like the player context factory, it
 * takes the wrapper as an input rather than building one itself.
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.media.video.AndroidPlayerContextWrapper;
import com.quadafen.android.player.plugin.captions.CaptionsPlugin;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideCaptionsPluginFactory implements Factory<CaptionsPlugin> {
  private final NickBaseAppModule module;
  private final Provider<AndroidPlayerContextWrapper> wrapperProvider;

  public NickBaseAppModule_ProvideCaptionsPluginFactory(NickBaseAppModule module, Provider<AndroidPlayerContextWrapper> wrapperProvider) {  

    assert module != null;
    this.module = module;
    assert wrapperProvider != null;
    this.wrapperProvider = wrapperProvider;
  }

  @Override
  public CaptionsPlugin get() {  
    CaptionsPlugin result = module.provideCaptionsPlugin(wrapperProvider.get());
    // A null plugin from the module stops injection here with a NullPointerException instead of
    // being passed on.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<CaptionsPlugin> create(NickBaseAppModule module, Provider<AndroidPlayerContextWrapper> wrapperProvider) {  
    return new NickBaseAppModule_ProvideCaptionsPluginFactory(module, wrapperProvider);
  }
}
