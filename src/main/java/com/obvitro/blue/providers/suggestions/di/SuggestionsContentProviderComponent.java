/*
 * Lets a SuggestionsContentProvider have its injected fields filled, using the bindings the base
 * content provider component already offers.
 */
package com.obvitro.blue.providers.suggestions.di;

import com.obvitro.blue.common.contentproviders.di.NickBaseContentProviderComponent;
import com.obvitro.blue.providers.suggestions.SuggestionsContentProvider;

public interface SuggestionsContentProviderComponent extends NickBaseContentProviderComponent {

    void inject(SuggestionsContentProvider suggestionsContentProvider);
}
