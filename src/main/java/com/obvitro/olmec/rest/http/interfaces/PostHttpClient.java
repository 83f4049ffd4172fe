package com.obvitro.olmec.rest.http.interfaces;

import com.obvitro.olmec.rest.exceptions.NickApiHttpException;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface PostHttpClient {

    /**
     * The body is written by the adapter's converter (JSON); the whole URL, less its
     * "scheme:/" endpoint, is the path.
     */
    @POST("/{fullUrl}")
    Object post(@Path(value = "fullUrl", encode = false) String url, @Body Object body)
            throws NickApiHttpException;
}
