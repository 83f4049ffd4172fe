/*
 * Dagger factory that builds a TVDeeplinkActivityModel on each get. It takes a NickApi from its
 * provider, passes it to the module's provide method, and rejects a null result.
 */
package com.obvitro.blue.ui.tv.deeplink.activities.di;

import com.obvitro.blue.ui.tv.deeplink.activities.mvp.TVDeeplinkActivityModel;
import com.obvitro.olmec.rest.NickApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVDeeplinkActivityModule_ProvideDeeplinkActivityModelFactory implements Factory<TVDeeplinkActivityModel> {
  private final TVDeeplinkActivityModule module;
  private final Provider<NickApi> nickApiProvider;

  public TVDeeplinkActivityModule_ProvideDeeplinkActivityModelFactory(TVDeeplinkActivityModule module, Provider<NickApi> nickApiProvider) {  
    // Checked only when Java assertions are enabled.
    assert module != null;
    this.module = module;
    assert nickApiProvider != null;
    this.nickApiProvider = nickApiProvider;
  }

  @Override 
  public TVDeeplinkActivityModel get() {  
    TVDeeplinkActivityModel provided = module.provideDeeplinkActivityModel(nickApiProvider.get());
    // The provide method is not marked nullable, so a null model becomes an exception here instead
    // of being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVDeeplinkActivityModel> create(TVDeeplinkActivityModule module, Provider<NickApi> nickApiProvider) {  
    return new TVDeeplinkActivityModule_ProvideDeeplinkActivityModelFactory(module, nickApiProvider);
  }
}
