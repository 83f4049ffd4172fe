/*
 * Base for the REST clients: it holds the policies and shared collaborators and builds a Retrofit
 * RestAdapter.Builder per request, backed by a fresh clone of the base OkHttp client. Subclasses
 * call createRestAdapterBuilder with an endpoint, set a converter from converterFactory, build the
 * adapter and create their interface proxy. The constructor needs a non-null SharedAttributes and
 * reads its collaborators from it once.
 */
package com.obvitro.olmec.rest.http;

import com.newrelic.agent.android.instrumentation.retrofit.RetrofitInstrumentation;
import com.obvitro.olmec.http.ApiKeyInterceptor;
import com.obvitro.olmec.rest.SharedAttributes;
import com.obvitro.olmec.rest.config.NickApiConfig;
import com.obvitro.olmec.rest.http.converters.ConverterFactory;
import com.obvitro.olmec.rest.http.location.LocaleCodeProvider;
import com.obvitro.olmec.rest.timetravel.NickApiTimeTravelModule;
import com.squareup.okhttp.OkHttpClient;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

abstract class NickApiRetrofitHttpClient {

    private static final NickApiCachePolicy DEFAULT_CACHE_POLICY = NickApiCachePolicy.NO_CACHE;
    private static final NickApiTimeoutPolicy DEFAULT_TIMEOUT_POLICY = new NickApiTimeoutPolicy(15);
    private static final NickApiRetryPolicy DEFAULT_RETRY_POLICY = NickApiRetryPolicy.NO_RETRY;

    private final NickApiCachePolicy cachePolicy;
    private final NickApiTimeoutPolicy timeoutPolicy;
    private final NickApiRetryPolicy retryPolicy;
    private final NickApiConfig config;
    private final NickApiTimeTravelModule timeTravelModule;
    private final OkHttpClient baseOkHttpClient;
    private final RetrofitComponentsProvider retrofitComponentsProvider = new RetrofitComponentsProvider();
    /**
     * Package-private; subclasses read it directly to choose the converter for their response
     * type.
     */
    final ConverterFactory converterFactory;
    private final LocaleCodeProvider localeCodeProvider;

    NickApiRetrofitHttpClient(SharedAttributes sharedAttributes,
                              NickApiCachePolicy cachePolicy,
                              NickApiTimeoutPolicy timeoutPolicy,
                              NickApiRetryPolicy retryPolicy) {
        // A null policy falls back to its default: no caching, the default timeout policy or no
        // retry.
        this.cachePolicy = (cachePolicy == null) ? DEFAULT_CACHE_POLICY : cachePolicy;
        this.timeoutPolicy = (timeoutPolicy == null) ? DEFAULT_TIMEOUT_POLICY : timeoutPolicy;
        this.retryPolicy = (retryPolicy == null) ? DEFAULT_RETRY_POLICY : retryPolicy;

        this.config = sharedAttributes.config();
        this.timeTravelModule = sharedAttributes.timeTravelModule();
        this.baseOkHttpClient = sharedAttributes.baseOkHttpClient();
        this.converterFactory = sharedAttributes.converterFactory();
        this.localeCodeProvider = sharedAttributes.localeCodeProvider();

    }

    /**
     * Sets the endpoint on a new builder and attaches a new OkClient through
     * RetrofitInstrumentation.setClient, so each returned builder has its own HTTP client.
     */
    RestAdapter.Builder createRestAdapterBuilder(String baseEndpointUrl) {
        return RetrofitInstrumentation.setClient(retrofitComponentsProvider.newRestAdapterBuilder()
                .setEndpoint(baseEndpointUrl), createOkClient());
    }

    // Keeps only the protocol, e.g. "https:/", so the rest of the URL can be passed as the request path
    String getFullUrlEndpoint(String fullUrl) throws MalformedURLException {
        return new URL(fullUrl).getProtocol() + ":/";
    }

    NickApiConfig getConfig() {
        return config;
    }

    private OkClient createOkClient() {
        // The client is cloned from the base for each request, and the settings below go on that
        // clone rather than on the base instance.
        OkHttpClient baseCloneHttpClient = baseOkHttpClient.clone();
        baseCloneHttpClient.setConnectTimeout(timeoutPolicy.connectTimeoutSeconds(), TimeUnit.SECONDS);
        baseCloneHttpClient.setReadTimeout(timeoutPolicy.connectTimeoutSeconds(), TimeUnit.SECONDS);
        // Application interceptors run in the order added: RequestInterceptor, then
        // ApiKeyInterceptor, then the retry policy's interceptor.
        baseCloneHttpClient.interceptors().add(new RequestInterceptor(timeTravelModule));
        baseCloneHttpClient.interceptors().add(new ApiKeyInterceptor(localeCodeProvider, config));
        baseCloneHttpClient.interceptors().add(retryPolicy.createRetryInterceptor());
        // As a network interceptor it sees only responses fetched from the network, not those
        // served from cache. Successful responses get this client's Cache-Control header; all
        // others get the NO_CACHE header.
        baseCloneHttpClient.networkInterceptors().add(new NetworkResponseInterceptor(cachePolicy));
        return retrofitComponentsProvider.newOkClient(baseCloneHttpClient);
    }

}
