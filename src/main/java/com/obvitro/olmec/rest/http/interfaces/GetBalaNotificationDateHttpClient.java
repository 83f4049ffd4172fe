package com.obvitro.olmec.rest.http.interfaces;

import com.obvitro.olmec.rest.exceptions.NickApiHttpException;

import retrofit.http.GET;
import retrofit.http.Path;

public interface GetBalaNotificationDateHttpClient {

    /**
     * The whole URL, less its "scheme:/" endpoint, is the path; it is sent unencoded.
     */
    @GET("/{fullUrl}")
    String getBalaNotificationDate(@Path(value = "fullUrl", encode = false) String fullUrl) throws NickApiHttpException;
}
