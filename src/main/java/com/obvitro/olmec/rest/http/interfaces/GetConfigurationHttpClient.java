/*
 * Retrofit service for GET /configuration that sends apiKey and urlKey as query parameters and
 * returns the response body as a map.
 */
package com.obvitro.olmec.rest.http.interfaces;

import com.obvitro.olmec.rest.exceptions.NickApiHttpException;

import java.util.Map;

import retrofit.http.GET;
import retrofit.http.Query;

public interface GetConfigurationHttpClient {

    @GET("/configuration")
    Map<String, Object> getConfiguration(@Query("apiKey") String apiKey, @Query("urlKey") String urlKey)
            throws NickApiHttpException;
}
