package com.obvitro.olmec.rest.http;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Interceptor used to inject cache policy HTTP headers for network (non-cached) response
 *
 */
class NetworkResponseInterceptor implements Interceptor {

    private final NickApiCachePolicy cachePolicy;

    /**
     * Constructs network response interceptor instance
     * @param cachePolicy :: Cache policy used for provisioning cache headers for response
     */
    NetworkResponseInterceptor(NickApiCachePolicy cachePolicy) {
        this.cachePolicy = cachePolicy;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return onInterceptResponse(response);
    }

    private Response onInterceptResponse(Response response) {
        // Unsuccessful responses get the zero max-age policy, so an error response is never
        // treated as fresh.
        NickApiCachePolicy cachePolicyToUse = (response.isSuccessful()) ? cachePolicy : NickApiCachePolicy.NO_CACHE;
        // header() replaces any Cache-Control the server sent, so this policy alone decides how
        // the response is cached.
        return response.newBuilder()
                .header(cachePolicyToUse.headerName(), cachePolicyToUse.headerValue())
                .build();
    }

}
