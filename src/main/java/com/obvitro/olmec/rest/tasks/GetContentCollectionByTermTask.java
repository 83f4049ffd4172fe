/*
 * Searches for a content collection by term, using the caller's query parameters and search
 * settings taken from the config. The response is a parsed content-collection object.
 */
package com.obvitro.olmec.rest.tasks;

import com.obvitro.olmec.extra.TextUtils;
import com.obvitro.olmec.rest.SharedAttributes;
import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.http.GetContentCollectionByTermRetrofitHttpClient;
import com.obvitro.olmec.rest.models.NickContentCollectionResponse;
import com.obvitro.olmec.rest.models.NickSearchQueryParams;

public class GetContentCollectionByTermTask extends NickApiTaskImpl<NickContentCollectionResponse> {

    /**
     * Supplies the term, the content types, the page and the page size for each run.
     */
    private final NickSearchQueryParams queryParams;

    public GetContentCollectionByTermTask(SharedAttributes sharedAttributes, NickSearchQueryParams queryParams) {
        super(sharedAttributes);
        this.queryParams = queryParams;
    }

    @Override
    protected NickContentCollectionResponse performTaskInternal()
            throws IllegalArgumentException, NickApiHttpException {
        // Uses the search-specific API key, not the general one. The types are sent as one
        // comma-joined value, so types ["video", "series"] become "video,series".
        return new GetContentCollectionByTermRetrofitHttpClient(
                sharedAttributes, cachePolicy, timeoutPolicy, retryPolicy)
                .getContentCollectionBySearchTerm(
                        config.contentCollectionSearchUrlPath(),
                        config.contentCollectionSearchApiKey(),
                        queryParams.term(),
                        TextUtils.join(",", queryParams.types()),
                        queryParams.page(),
                        queryParams.pageSize());
    }

}
