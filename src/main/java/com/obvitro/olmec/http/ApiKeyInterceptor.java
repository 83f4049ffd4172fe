/*
 * OkHttp interceptor that hands each request to the next link of the chain exactly as it arrived
 * and returns that link's response. It holds no fields, so one instance can serve any number of
 * clients.
 */
package com.obvitro.olmec.http;

import com.obvitro.olmec.rest.config.NickApiConfig;
import com.obvitro.olmec.rest.http.location.LocaleCodeProvider;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Pass-through interceptor; forwards every request unchanged.
 */
public class ApiKeyInterceptor implements Interceptor {

    public ApiKeyInterceptor(final LocaleCodeProvider localeCodeProvider,
                             final NickApiConfig nickApiConfig) {

    }

    public ApiKeyInterceptor() {

    }

    @Override
    public Response intercept(final Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
