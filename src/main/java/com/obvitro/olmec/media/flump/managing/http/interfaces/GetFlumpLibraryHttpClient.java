package com.obvitro.olmec.media.flump.managing.http.interfaces;

import com.obvitro.olmec.http.NickHttpException;
import com.obvitro.olmec.media.flump.models.FlumpLibrary;

import retrofit.http.GET;
import retrofit.http.Path;

/**
 * An animation's library.json, under its location on the resource base URL.
 */
public interface GetFlumpLibraryHttpClient {

    @GET("/{base}/library.json")
    FlumpLibrary getFlumpLibrary(@Path(value = "base", encode = false) String resourceUrl) throws NickHttpException;
}
