/*
 * Shared base for the Flump Retrofit clients. It keeps the configuration and the time-travel data
 * repository for its subclasses, and it supplies the request interceptor that the parent client
 * applies to requests.
 */
package com.obvitro.olmec.media.flump.managing.http;

import com.obvitro.olmec.http.NickRetrofitHttpClient;
import com.obvitro.olmec.media.flump.managing.FlumpConfiguration;
import com.obvitro.olmec.media.flump.managing.http.utils.FlumpRetrofitNetworkInterceptor;
import com.obvitro.olmec.rest.timetravel.NickApiTimeTravelDataRepo;
import com.squareup.okhttp.OkHttpClient;

import retrofit.RequestInterceptor;

/**
 * Basic retrofit http client for use by the FlumpManagement module.
 */
public class FlumpRetrofitHttpClient extends NickRetrofitHttpClient {

    /**
     * Protected so subclasses can read their base URLs and other settings when they build their
     * rest adapters.
     */
    protected final FlumpConfiguration flumpConfiguration;
    protected final NickApiTimeTravelDataRepo timeTravelDataRepo;

    public FlumpRetrofitHttpClient(FlumpConfiguration flumpConfiguration,
                                   OkHttpClient httpClient,
                                   NickApiTimeTravelDataRepo timeTravelDataRepo) {
        super(httpClient);
        this.flumpConfiguration = flumpConfiguration;
        this.timeTravelDataRepo = timeTravelDataRepo;
    }

    @Override
    protected RequestInterceptor getRequestInterceptor() {
        // Builds a fresh interceptor on each call, reading the list URL key and API key from the
        // configuration at that moment.
        return new FlumpRetrofitNetworkInterceptor(flumpConfiguration.flumpListUrlKey(),
                flumpConfiguration.apiKey(), timeTravelDataRepo);
    }
}
