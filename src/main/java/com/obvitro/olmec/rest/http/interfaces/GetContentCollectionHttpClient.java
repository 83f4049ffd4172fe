/*
 * Declares a Retrofit GET that fetches a filtered, paged list of content as a
 * NickContentCollectionResponse. It filters by series, sub-types, category tag, types, pattern and
 * excluded ids.
 */
package com.obvitro.olmec.rest.http.interfaces;

import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.models.NickContentCollectionResponse;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * subTypes, categoryTags, types, pattern and excludeIds are sent without encoding, so callers must
 * pass values already safe for a URL. apiKey, series and orderBy are encoded. start and rows are
 * ints, so they are always sent. urlPath is unencoded, so it may span several segments.
 */
public interface GetContentCollectionHttpClient {

    /**
     * Null query values are left out of the request.
     */
    @GET("/{urlPath}")
    NickContentCollectionResponse getContentCollection(@Path(value = "urlPath", encode = false) String urlPath,
                                                       @Query("apiKey") String apiKey,
                                                       @Query("series") String seriesUrlKey,
                                                       @Query(value = "subTypes", encodeValue = false) String subTypes,
                                                       @Query(value = "categoryTags", encodeValue = false) String categoryUrlKey,
                                                       @Query(value = "types", encodeValue = false) String types,
                                                       @Query(value = "pattern", encodeValue = false) String pattern,
                                                       @Query(value = "excludeIds", encodeValue = false) String excludeIds,
                                                       @Query("start") int start,
                                                       @Query("rows") int rows,
                                                       @Query("orderBy") String orderBy) throws NickApiHttpException;
}
