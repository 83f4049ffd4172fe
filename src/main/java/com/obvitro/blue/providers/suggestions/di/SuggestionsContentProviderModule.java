/*
 * Binds the suggestions model for the provider graph. On each request it builds a
 * SuggestionsContentProviderModelImpl around the synchronous module of NickApi. The class extends
 * the base content-provider module.
 */
package com.obvitro.blue.providers.suggestions.di;

import com.obvitro.blue.common.contentproviders.di.NickBaseContentProviderModule;
import com.obvitro.blue.providers.suggestions.mvp.SuggestionsContentProviderModel;
import com.obvitro.blue.providers.suggestions.mvp.SuggestionsContentProviderModelImpl;
import com.obvitro.olmec.rest.NickApi;

import dagger.Provides;

public class SuggestionsContentProviderModule extends NickBaseContentProviderModule {

    @Provides
    public SuggestionsContentProviderModel provideSuggestionsContentProviderModel(NickApi nickApi) {
        return new SuggestionsContentProviderModelImpl(nickApi.synchronousModule());
    }

}
