/*
 * Creates the NickConnectivityManager from three inputs, each taken from its own provider when get
 * runs: a Context, the platform ConnectivityManager and an
 * InternetConnectionStatus.ChangeNotifier. These are passed to the module's
 * provideNickConnectivityManager. The constructor and static create only store the module and
 * providers, and nothing is resolved until get runs. Each get repeats the full lookup.
 */
package com.obvitro.blue.application.di;

import android.content.Context;
import android.net.ConnectivityManager;
import com.obvitro.olmec.http.InternetConnectionStatus;
import com.obvitro.olmec.http.NickConnectivityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideNickConnectivityManagerFactory implements Factory<NickConnectivityManager> {
  private final NickBaseAppModule module;
  private final Provider<Context> contextProvider;
  private final Provider<ConnectivityManager> connectivityManagerProvider;
  /**
   * Provider for the nested ChangeNotifier type of InternetConnectionStatus; its value is the
   * third argument to the module method.
   */
  private final Provider<InternetConnectionStatus.ChangeNotifier> internetConnectionStatusChangeNotifierProvider;

  public NickBaseAppModule_ProvideNickConnectivityManagerFactory(NickBaseAppModule module, Provider<Context> contextProvider, Provider<ConnectivityManager> connectivityManagerProvider, Provider<InternetConnectionStatus.ChangeNotifier> internetConnectionStatusChangeNotifierProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert connectivityManagerProvider != null;
    this.connectivityManagerProvider = connectivityManagerProvider;
    assert internetConnectionStatusChangeNotifierProvider != null;
    this.internetConnectionStatusChangeNotifierProvider = internetConnectionStatusChangeNotifierProvider;
  }

  @Override
  public NickConnectivityManager get() {  
    // Arguments are resolved in the order context, ConnectivityManager, notifier. If one provider
    // fails, the module method is not called.
    NickConnectivityManager provided = module.provideNickConnectivityManager(contextProvider.get(), connectivityManagerProvider.get(), internetConnectionStatusChangeNotifierProvider.get());
    // A null result becomes a NullPointerException, so callers never receive null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NickConnectivityManager> create(NickBaseAppModule module, Provider<Context> contextProvider, Provider<ConnectivityManager> connectivityManagerProvider, Provider<InternetConnectionStatus.ChangeNotifier> internetConnectionStatusChangeNotifierProvider) {  
    return new NickBaseAppModule_ProvideNickConnectivityManagerFactory(module, contextProvider, connectivityManagerProvider, internetConnectionStatusChangeNotifierProvider);
  }
}
