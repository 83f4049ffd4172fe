/*
 * Adapts provideSuggestionsContentProviderModel to a Dagger Factory. get resolves NickApi through
 * its provider, passes it to the module, and returns the model after a null check, so each call
 * yields a new model. The component hands this factory to the base provider's members injector.
 */
package com.obvitro.blue.providers.suggestions.di;

import com.obvitro.blue.providers.suggestions.mvp.SuggestionsContentProviderModel;
import com.obvitro.olmec.rest.NickApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuggestionsContentProviderModule_ProvideSuggestionsContentProviderModelFactory implements Factory<SuggestionsContentProviderModel> {
  private final SuggestionsContentProviderModule module;
  private final Provider<NickApi> nickApiProvider;
  
  public SuggestionsContentProviderModule_ProvideSuggestionsContentProviderModelFactory(SuggestionsContentProviderModule module, Provider<NickApi> nickApiProvider) {  
    // These asserts run only with assertions enabled. Otherwise a null argument is stored silently
    // and fails in get.
    assert module != null;
    this.module = module;
    assert nickApiProvider != null;
    this.nickApiProvider = nickApiProvider;
  }

  @Override
  public SuggestionsContentProviderModel get() {  
    SuggestionsContentProviderModel result = module.provideSuggestionsContentProviderModel(nickApiProvider.get());
    // A null from the module breaks its non-nullable contract. It is reported here, before
    // injection can store it in the provider.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<SuggestionsContentProviderModel> create(SuggestionsContentProviderModule module, Provider<NickApi> nickApiProvider) {  
    return new SuggestionsContentProviderModule_ProvideSuggestionsContentProviderModelFactory(module, nickApiProvider);
  }
}
