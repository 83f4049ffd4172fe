/*
 * Fills the injectable fields of SuggestionsContentProvider. injectMembers first runs the
 * supertype injector for the base class's fields, then assigns nickAppConfig and imageSpecHelper
 * from their providers. Each call asks the providers again, so an instance gets whatever they
 * return at that moment.
 */
package com.obvitro.blue.providers.suggestions;

import com.obvitro.blue.common.contentproviders.NickBaseContentProvider;
import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.providers.suggestions.di.SuggestionsContentProviderComponent;
import com.obvitro.blue.providers.suggestions.mvp.SuggestionsContentProviderModel;
import com.obvitro.olmec.rest.utils.NickImageSpecHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuggestionsContentProvider_MembersInjector implements MembersInjector<SuggestionsContentProvider> {
  private final MembersInjector<NickBaseContentProvider<SuggestionsContentProviderModel, SuggestionsContentProviderComponent>> supertypeInjector;
  private final Provider<NickAppConfig> nickAppConfigProvider;
  private final Provider<NickImageSpecHelper> imageSpecHelperProvider;
  
  public SuggestionsContentProvider_MembersInjector(MembersInjector<NickBaseContentProvider<SuggestionsContentProviderModel, SuggestionsContentProviderComponent>> supertypeInjector, Provider<NickAppConfig> nickAppConfigProvider, Provider<NickImageSpecHelper> imageSpecHelperProvider) {  
    // These checks apply only when assertions are enabled. Otherwise a null provider surfaces
    // later, as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert nickAppConfigProvider != null;
    this.nickAppConfigProvider = nickAppConfigProvider;
    assert imageSpecHelperProvider != null;
    this.imageSpecHelperProvider = imageSpecHelperProvider;
  }

  @Override
  public void injectMembers(SuggestionsContentProvider instance) {  
    // The null check is explicit, so it holds even when assertions are off.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class's fields are injected before this class's own, which mirrors superclass-first
    // construction order.
    supertypeInjector.injectMembers(instance);
    // Direct assignment works because the fields are protected and this class is in the same
    // package as the provider.
    instance.nickAppConfig = nickAppConfigProvider.get();
    instance.imageSpecHelper = imageSpecHelperProvider.get();
  }

  public static MembersInjector<SuggestionsContentProvider> create(MembersInjector<NickBaseContentProvider<SuggestionsContentProviderModel, SuggestionsContentProviderComponent>> supertypeInjector, Provider<NickAppConfig> nickAppConfigProvider, Provider<NickImageSpecHelper> imageSpecHelperProvider) {  
    return new SuggestionsContentProvider_MembersInjector(supertypeInjector, nickAppConfigProvider, imageSpecHelperProvider);
  }
}
