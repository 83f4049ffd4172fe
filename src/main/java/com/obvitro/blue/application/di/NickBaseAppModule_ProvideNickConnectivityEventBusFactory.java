/*
 * Hands out the EventBus from the module's provideNickConnectivityEventBus, calling it with no
 * inputs on every get. This class keeps no copy, so whether the same bus comes back each time
 * depends on the module method.
 */
package com.obvitro.blue.application.di;

import de.greenrobot.event.EventBus;

import dagger.internal.Factory;

public final class NickBaseAppModule_ProvideNickConnectivityEventBusFactory implements Factory<EventBus> {
  private final NickBaseAppModule module;

  public NickBaseAppModule_ProvideNickConnectivityEventBusFactory(NickBaseAppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public EventBus get() {  
    EventBus provided = module.provideNickConnectivityEventBus();
    // A null bus is rejected with NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<EventBus> create(NickBaseAppModule module) {  
    return new NickBaseAppModule_ProvideNickConnectivityEventBusFactory(module);
  }
}
