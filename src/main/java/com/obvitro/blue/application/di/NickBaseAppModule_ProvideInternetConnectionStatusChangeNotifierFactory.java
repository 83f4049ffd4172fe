/*
 * Provides a ChangeNotifier by getting an EventBus from the connectivity bus provider and passing
 * it to the module's provideInternetConnectionStatusChangeNotifier, throwing if the module returns
 * null. The bus is fetched anew on each get(), so any sharing of one bus between notifiers depends
 * on that provider, not on this factory.
 */
package com.obvitro.blue.application.di;

import com.obvitro.olmec.http.InternetConnectionStatus.ChangeNotifier;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideInternetConnectionStatusChangeNotifierFactory implements Factory<ChangeNotifier> {
  private final NickBaseAppModule module;
  private final Provider<EventBus> connectivityEventBusProvider;

  public NickBaseAppModule_ProvideInternetConnectionStatusChangeNotifierFactory(NickBaseAppModule module,
      Provider<EventBus> connectivityEventBusProvider) {  
    assert module != null;
    this.module = module;
    assert connectivityEventBusProvider != null;
    this.connectivityEventBusProvider = connectivityEventBusProvider;
  }

  @Override
  public ChangeNotifier get() {  
    // Whatever the module builds is tied to the bus instance returned by this particular fetch.
    ChangeNotifier provided = module.provideInternetConnectionStatusChangeNotifier(connectivityEventBusProvider.get());
    // Null is refused, so a module that cannot build a notifier makes get() fail instead of
    // returning nothing.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Equivalent to calling the constructor, with the result exposed only as a Factory.
   */
  public static Factory<ChangeNotifier> create(NickBaseAppModule module, Provider<EventBus> connectivityEventBusProvider) {  
    return new NickBaseAppModule_ProvideInternetConnectionStatusChangeNotifierFactory(module, connectivityEventBusProvider);
  }
}
