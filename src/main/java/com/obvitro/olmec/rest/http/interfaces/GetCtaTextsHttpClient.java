package com.obvitro.olmec.rest.http.interfaces;

import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.models.NickCtaTexts;

import retrofit.http.GET;
import retrofit.http.Path;

public interface GetCtaTextsHttpClient {

    /**
     * The whole URL, less its "scheme:/" endpoint, is the path; it is sent unencoded.
     */
    @GET("/{fullUrl}")
    NickCtaTexts getCtaTexts(@Path(value = "fullUrl", encode = false) String fullUrl) throws NickApiHttpException;
}
