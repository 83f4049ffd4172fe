/*
 * Declares a Retrofit GET that returns a NickPropertySelection for one url key.
 */
package com.obvitro.olmec.rest.http.interfaces;

import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.models.NickPropertySelection;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface GetPropertySelectionHttpClient {

    /**
     * urlPath is unencoded; urlKey and apiKey are encoded query values, added in that order.
     */
    @GET("/{urlPath}")
    NickPropertySelection getPropertySelection(@Path(encode = false, value = "urlPath") String urlPath,
                                               @Query("urlKey") String urlKey,
                                               @Query("apiKey") String apiKey) throws NickApiHttpException;
}
