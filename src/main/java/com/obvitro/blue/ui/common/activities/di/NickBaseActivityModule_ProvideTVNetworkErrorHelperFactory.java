/*
 * Dagger Factory for TVNetworkErrorHelper. On every get() it draws one dialog manager and one
 * connectivity manager from its two providers, passes them to the module's
 * provideTVNetworkErrorHelper and returns the helper. A null from the module is rejected with a
 * NullPointerException. create builds an instance with the same arguments as the constructor.
 */
package com.obvitro.blue.ui.common.activities.di;

import com.obvitro.blue.ui.tv.error.fragments.TVNetworkErrorHelper;
import com.obvitro.olmec.http.NickConnectivityManager;
import com.obvitro.olmec.ui.dialogs.NickDialogManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseActivityModule_ProvideTVNetworkErrorHelperFactory implements Factory<TVNetworkErrorHelper> {
  private final NickBaseActivityModule module;
  private final Provider<NickDialogManager> dialogManagerProvider;
  private final Provider<NickConnectivityManager> nickConnectivityManagerProvider;

  public NickBaseActivityModule_ProvideTVNetworkErrorHelperFactory(
      NickBaseActivityModule module, 
      Provider<NickDialogManager> dialogManagerProvider, 
      Provider<NickConnectivityManager> nickConnectivityManagerProvider) {  
    // Assertion-only checks: with assertions disabled, null arguments are stored as-is and fail at
    // the first get().
    assert module != null;
    this.module = module;  
    assert dialogManagerProvider != null;
    this.dialogManagerProvider = dialogManagerProvider;  
    assert nickConnectivityManagerProvider != null;
    this.nickConnectivityManagerProvider = nickConnectivityManagerProvider;
  }

  @Override
  public TVNetworkErrorHelper get() {  
    // Java evaluates the arguments left to right, so the dialog manager is requested before the
    // connectivity manager. If the dialog manager provider is the dialog-manager factory, each
    // get() here also builds a new NickDialogManager.
    TVNetworkErrorHelper provided = module.provideTVNetworkErrorHelper(dialogManagerProvider.get(), nickConnectivityManagerProvider.get());
    // The provides method is not marked nullable, so a null helper is treated as a configuration
    // error instead of being handed to the injection site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVNetworkErrorHelper> create(NickBaseActivityModule module, Provider<NickDialogManager> dialogManagerProvider, Provider<NickConnectivityManager> nickConnectivityManagerProvider) {  
      return new NickBaseActivityModule_ProvideTVNetworkErrorHelperFactory(module, dialogManagerProvider, nickConnectivityManagerProvider);
  }
}
