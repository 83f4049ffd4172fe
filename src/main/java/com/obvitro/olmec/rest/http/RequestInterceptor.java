/*
 * Rewrites outgoing requests when the time-travel module reports that it is not in present time.
 * In that case it adds a useDb=true and a timeTravel date query parameter to the URL before the
 * request continues down the chain. Otherwise the request passes through unchanged.
 */
package com.obvitro.olmec.rest.http;

import com.newrelic.agent.android.instrumentation.okhttp2.OkHttp2Instrumentation;
import com.obvitro.olmec.rest.timetravel.NickApiTimeTravelData;
import com.obvitro.olmec.rest.timetravel.NickApiTimeTravelModule;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

class RequestInterceptor implements Interceptor {

    private final NickApiTimeTravelModule timeTravelModule;

    RequestInterceptor(NickApiTimeTravelModule timeTravelModule) {
        this.timeTravelModule = timeTravelModule;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = onInterceptRequest(chain.request());
        return chain.proceed(request);
    }

    private Request onInterceptRequest(Request request) {
        // Time-travel state is read on every request, so a change applies to the next call without
        // rebuilding the client.
        NickApiTimeTravelData timeTravelData = timeTravelModule.getTimeTravelData();
        if (!timeTravelData.inPresentTime()) {
            // addQueryParameter appends, so any query parameters already on the URL are kept
            // alongside the two added ones.
            HttpUrl urlToUse = request.httpUrl().newBuilder()
                    .addQueryParameter("useDb", "true")
                    .addQueryParameter("timeTravel", timeTravelData.toDateString())
                    .build();
            Request.Builder builder = request.newBuilder().url(urlToUse);
            // Builds through the New Relic instrumentation
            request = !(builder instanceof Request.Builder)
                    ? builder.build()
                    : OkHttp2Instrumentation.build(builder);
        }
        return request;
    }
}
