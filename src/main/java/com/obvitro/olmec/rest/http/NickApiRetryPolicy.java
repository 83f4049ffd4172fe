package com.obvitro.olmec.rest.http;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Decides how a failed call is retried: the interceptor it creates is added to every request's
 * interceptor chain.
 */
public interface NickApiRetryPolicy {

    /**
     * Makes one attempt only: the call proceeds once and any failure is passed on.
     */
    NickApiRetryPolicy NO_RETRY = new NickApiRetryPolicy() {
        @Override
        public Interceptor createRetryInterceptor() {
            return new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    return chain.proceed(chain.request());
                }
            };
        }
    };

    Interceptor createRetryInterceptor();
}
