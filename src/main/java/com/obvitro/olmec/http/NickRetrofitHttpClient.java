/*
 * Base class for Retrofit API clients that share one OkHttpClient. A subclass supplies a request
 * interceptor and calls getRestAdapterBuilder with an endpoint. It gets back a builder already set
 * up with logging, that interceptor, the OkHttp transport and the Jackson converter, and can add
 * its own settings before building.
 */
package com.obvitro.olmec.http;

import com.google.common.base.Preconditions;
import com.newrelic.agent.android.instrumentation.retrofit.RetrofitInstrumentation;
import com.obvitro.olmec.common.logging.NLog;
import com.obvitro.olmec.http.parsing.JacksonConverter;
import com.squareup.okhttp.OkHttpClient;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;

public abstract class NickRetrofitHttpClient {

    private final OkHttpClient okHttpClient;

    public NickRetrofitHttpClient(final OkHttpClient okHttpClient) {
        // Fails fast with a NullPointerException at construction, instead of later when the first
        // adapter is built.
        this.okHttpClient = Preconditions.checkNotNull(okHttpClient, NickRetrofitHttpClient.class.getSimpleName() + " requires a non-null ok http client");
    }

    protected RestAdapter.Builder getRestAdapterBuilder(final String endpoint) {
        final RestAdapter.Builder builder = new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setLogLevel(NLog.isEnabled() ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.NONE)
                .setRequestInterceptor(getRequestInterceptor());

        // Each builder gets its own OkClient wrapper, but every wrapper shares the one
        // OkHttpClient and therefore its interceptors.
        final OkClient okClient =  new OkClient(okHttpClient);

        final RestAdapter.Builder instrumentedRestAdapter;
        if (builder instanceof RestAdapter.Builder) {
            instrumentedRestAdapter = RetrofitInstrumentation.setClient(builder, okClient);
        } else {
            instrumentedRestAdapter = builder.setClient(okClient);
        }

        return instrumentedRestAdapter.setConverter(new JacksonConverter());
    }

    /**
     * Called once per getRestAdapterBuilder call, so a subclass may return either a fresh
     * interceptor or a shared one.
     */
    protected abstract RequestInterceptor getRequestInterceptor();
}
