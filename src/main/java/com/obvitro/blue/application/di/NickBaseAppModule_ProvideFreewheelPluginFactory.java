/*
 * Supplies a FreewheelPlugin on request: get() takes an AndroidPlayerContextWrapper from the
 * wrapper provider, passes it to the module's provideFreewheelPlugin and returns the result,
 * rejecting null. The module and the provider are fixed at construction, and nothing is cached
 * here, so every get() repeats the whole path.
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.media.video.AndroidPlayerContextWrapper;
import com.quadafen.android.freewheel.impl.FreewheelPlugin;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideFreewheelPluginFactory implements Factory<FreewheelPlugin> {
  private final NickBaseAppModule module;
  private final Provider<AndroidPlayerContextWrapper> wrapperProvider;

  public NickBaseAppModule_ProvideFreewheelPluginFactory(NickBaseAppModule module,
      Provider<AndroidPlayerContextWrapper> wrapperProvider) {  
    // Asserts run only when the JVM has assertions enabled; otherwise a null argument is stored
    // and fails later as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert wrapperProvider != null;
    this.wrapperProvider = wrapperProvider;
  }

  @Override
  public FreewheelPlugin get() {  
    FreewheelPlugin provided = module.provideFreewheelPlugin(wrapperProvider.get());
    // Turning null into an exception here guarantees that callers never receive a null plugin.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FreewheelPlugin> create(NickBaseAppModule module, Provider<AndroidPlayerContextWrapper> wrapperProvider) {  
    return new NickBaseAppModule_ProvideFreewheelPluginFactory(module, wrapperProvider);
  }
}
