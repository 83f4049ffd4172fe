/*
 * Builds and sends a content-collection GET request. performTaskInternal builds the query
 * parameters from the stored builder, turns the list parameters into comma-separated strings, and
 * passes them with the inherited config's API key to a new GetContentCollectionRetrofitHttpClient
 * that carries this task's cache, timeout and retry policies. The URL path comes from
 * getContentCollectionUrlPath, which subclasses override to reach other endpoints with the same
 * parameters.
 */
package com.obvitro.olmec.rest.tasks;

import com.obvitro.olmec.extra.TextUtils;
import com.obvitro.olmec.rest.SharedAttributes;
import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.http.GetContentCollectionRetrofitHttpClient;
import com.obvitro.olmec.rest.models.NickContentCollectionQueryParams;
import com.obvitro.olmec.rest.models.NickContentCollectionResponse;

public class NickApiGetContentCollectionTaskImpl
        extends NickApiCustomTaskImpl<NickContentCollectionResponse, NickApiGetContentCollectionTask>
        implements NickApiGetContentCollectionTask {

    /**
     * Kept as a builder and built again on each run, so changes made to it after construction show
     * up in the next request.
     */
    private NickContentCollectionQueryParams.Builder queryParams;

    public NickApiGetContentCollectionTaskImpl(SharedAttributes sharedAttributes,
                                               NickContentCollectionQueryParams.Builder queryParams) {
        super(sharedAttributes);
        this.queryParams = queryParams;
    }

    @Override
    protected NickContentCollectionResponse performTaskInternal()
            throws IllegalArgumentException, NickApiHttpException {

        NickContentCollectionQueryParams queryParams = this.queryParams.build();

        String pattern = null;
        // A null or empty list leaves the parameter null rather than an empty string, while a list
        // such as [a, b] becomes "a,b". The same rule applies to excludeIds and subTypes below.
        if (queryParams.pattern() != null && !queryParams.pattern().isEmpty()) {
            pattern = TextUtils.join(",", queryParams.pattern());
        }

        String excludeIds = null;
        if (queryParams.excludeIds() != null && !queryParams.excludeIds().isEmpty()) {
            excludeIds = TextUtils.join(",", queryParams.excludeIds());
        }

        String subTypes = null;
        if (queryParams.subTypes() != null && !queryParams.subTypes().isEmpty()) {
            subTypes = TextUtils.join(",", queryParams.subTypes());
        }

        return new GetContentCollectionRetrofitHttpClient(sharedAttributes, cachePolicy,
                timeoutPolicy, retryPolicy)
                .getContentCollection(
                        getContentCollectionUrlPath(),
                        config.apiKey(),
                        queryParams.seriesUrlKey(),
                        subTypes,
                        queryParams.categoryUrlKey(),
                        TextUtils.join(",", queryParams.types()),
                        pattern,
                        excludeIds,
                        queryParams.start(),
                        queryParams.rows(),
                        queryParams.orderBy());
    }

    protected String getContentCollectionUrlPath() {
        return config.contentCollectionUrlPath();
    }
}
