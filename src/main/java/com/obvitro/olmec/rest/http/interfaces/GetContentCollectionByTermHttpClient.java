/*
 * Declares a Retrofit GET that searches content by a term and returns one page of matches as a
 * NickContentCollectionResponse.
 */
package com.obvitro.olmec.rest.http.interfaces;

import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.models.NickContentCollectionResponse;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface GetContentCollectionByTermHttpClient {

    /**
     * urlPath is inserted unencoded, so any slashes in it stay path separators. page and pageSize
     * are ints and cannot be null, so both are sent on every request.
     */
    @GET("/{urlPath}")
    NickContentCollectionResponse getContentCollectionBySearchTerm(@Path(value = "urlPath", encode = false) String urlPath,
                                                                   @Query("apiKey") String apiKey,
                                                                   @Query("q") String term,
                                                                   @Query("types") String types,
                                                                   @Query("page") int page,
                                                                   @Query("pageSize") int pageSize) throws NickApiHttpException;
}
