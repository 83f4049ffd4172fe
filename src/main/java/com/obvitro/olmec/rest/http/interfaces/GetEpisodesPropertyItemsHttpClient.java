/*
 * Declares a Retrofit GET that returns the episodes' NickPropertyItems, sending only the api key
 * as a query.
 */
package com.obvitro.olmec.rest.http.interfaces;

import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.models.NickPropertyItems;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface GetEpisodesPropertyItemsHttpClient {

    /**
     * urlPath goes in unencoded, so it may hold several path segments.
     */
    @GET("/{urlPath}")
    NickPropertyItems getEpisodesPropertyItems(@Path(encode = false, value = "urlPath") String urlPath,
                                               @Query("apiKey") String apiKey) throws NickApiHttpException;
}
