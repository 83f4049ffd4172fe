/*
 * Sends a POST through Retrofit by building a new rest adapter on every call. The base endpoint is
 * split off the given full URL and a Jackson converter is attached. The remaining relative path is
 * then posted with the body through a PostHttpClient proxy.
 */
package com.obvitro.olmec.rest.http;

import com.obvitro.olmec.rest.SharedAttributes;
import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.http.interfaces.PostHttpClient;

import java.net.MalformedURLException;

import retrofit.RetrofitError;
import retrofit.http.Body;
import retrofit.http.Path;

public class PostRetrofitHttpClient extends NickApiRetrofitHttpClient implements PostHttpClient {

    public PostRetrofitHttpClient(SharedAttributes sharedAttributes,
                                  NickApiCachePolicy cachePolicy,
                                  NickApiTimeoutPolicy timeoutPolicy,
                                  NickApiRetryPolicy retryPolicy) {
        super(sharedAttributes, cachePolicy, timeoutPolicy, retryPolicy);
    }

    @Override
    public Object post(@Path(value = "fullUrl", encode = false) String url,
                       @Body Object body) throws NickApiHttpException {

        try {
            String urlEndpoint = getFullUrlEndpoint(url);
            // Removing the endpoint from the URL leaves the relative path; replace removes every
            // occurrence of it, not just the leading one.
            return createRestAdapterBuilder(urlEndpoint)
                    .setConverter(converterFactory.jacksonConverter())
                    .build()
                    .create(PostHttpClient.class)
                    .post(url.replace(urlEndpoint, ""), body);
        } catch (MalformedURLException | IllegalArgumentException | RetrofitError e) {
            // URL, argument and Retrofit failures all surface as one NickApiHttpException that
            // wraps the cause.
            throw new NickApiHttpException(e);
        }
    }
}
