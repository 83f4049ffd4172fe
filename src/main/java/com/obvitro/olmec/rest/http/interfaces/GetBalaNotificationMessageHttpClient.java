package com.obvitro.olmec.rest.http.interfaces;

import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.models.BalaNotificationContent;

import retrofit.http.GET;
import retrofit.http.Path;

public interface GetBalaNotificationMessageHttpClient {

    /**
     * The whole URL, less its "scheme:/" endpoint, is the path; it is sent unencoded.
     */
    @GET("/{fullUrl}")
    BalaNotificationContent getBalaNotificationContent(@Path(value = "fullUrl", encode = false) String fullUrl) throws NickApiHttpException;
}
