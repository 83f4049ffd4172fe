/*
 * Fetches search suggestions for a query term through a blocking API module. It first refreshes
 * the API configuration, then asks for the first page of up to 30 playlist and video items
 * matching the term, and returns that collection. Both calls run synchronously on the caller's
 * thread, and a NickApiException from either one reaches the caller.
 */
package com.obvitro.blue.providers.suggestions.mvp;

import com.obvitro.olmec.rest.NickApiSynchronousModule;
import com.obvitro.olmec.rest.exceptions.NickApiException;
import com.obvitro.olmec.rest.models.NickContent;
import com.obvitro.olmec.rest.models.NickContentCollectionResponse;
import com.obvitro.olmec.rest.models.NickSearchQueryParams;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SuggestionsContentProviderModelImpl implements SuggestionsContentProviderModel {

    private static final List<String> CONTENT_TYPES = Collections.unmodifiableList(Arrays.asList(
            "playlist",
            "video"));

    private final NickApiSynchronousModule nickApiSynchronousModule;

    public SuggestionsContentProviderModelImpl(NickApiSynchronousModule nickApiSynchronousModule) {
        this.nickApiSynchronousModule = nickApiSynchronousModule;
    }

    @Override
    public List<NickContent> getSuggestions(String query) throws NickApiException {
        // This runs to completion before the search request is built, so the search follows the
        // refreshed configuration.
        nickApiSynchronousModule.updateApiConfig().performTask();
        NickSearchQueryParams searchQueryParams = NickSearchQueryParams.builder()
                .term(query)
                .types(CONTENT_TYPES)
                .page(1)
                .pageSize(30)
                .build();

        NickContentCollectionResponse contentCollectionResponse = nickApiSynchronousModule.getContentCollectionByTerm(searchQueryParams).performTask();
        return contentCollectionResponse.contentCollection();
    }
}
