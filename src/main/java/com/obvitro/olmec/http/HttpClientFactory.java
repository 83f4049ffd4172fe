/*
 * Builds a new OkHttpClient on each call and registers the given interceptor as an application
 * interceptor, so every request sent through that client passes through it.
 */
package com.obvitro.olmec.http;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;

public final class HttpClientFactory {

    public static OkHttpClient create(final Interceptor apiKeyInterceptor) {
        final OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.interceptors().add(apiKeyInterceptor);
        return okHttpClient;
    }
}
