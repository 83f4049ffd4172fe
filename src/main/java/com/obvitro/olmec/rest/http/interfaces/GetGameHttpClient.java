/*
 * Declares two Retrofit GETs that fetch one game as NickContent from the same unencoded path, and
 * both send the api key.
 */
package com.obvitro.olmec.rest.http.interfaces;

import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.models.NickContent;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Both calls use the same path template, so which game comes back depends only on whether the
 * urlKey or the id query is sent.
 */
public interface GetGameHttpClient {

    /**
     * Looks the game up by its url key.
     */
    @GET("/{urlPath}")
    NickContent getGame(@Path(encode = false, value = "urlPath") String urlPath,
                   @Query("apiKey") String apiKey,
                   @Query("urlKey") String urlKey) throws NickApiHttpException;

    /**
     * Looks the game up by its id.
     */
    @GET("/{urlPath}")
    NickContent getGameById(@Path(encode = false, value = "urlPath") String urlPath,
                   @Query("apiKey") String apiKey,
                   @Query("id") String id) throws NickApiHttpException;
}
