/*
 * Adds query parameters to every Retrofit request: the urlKey and apiKey given at construction,
 * plus useDb and timeTravel when a time-travel repo is present and holds stored data.
 */
package com.obvitro.olmec.media.flump.managing.http.utils;

import com.obvitro.olmec.rest.timetravel.NickApiTimeTravelDataRepo;

import retrofit.RequestInterceptor;

public class FlumpRetrofitNetworkInterceptor implements RequestInterceptor {

    private String flumpListUrlKey;
    private String apiKey;
    private final NickApiTimeTravelDataRepo timeTravelDataRepo;

    public FlumpRetrofitNetworkInterceptor(String flumpListUrlKey, String apiKey, NickApiTimeTravelDataRepo timeTravelDataRepo) {
        this.flumpListUrlKey = flumpListUrlKey;
        this.apiKey = apiKey;
        this.timeTravelDataRepo = timeTravelDataRepo;
    }

    @Override
    public void intercept(RequestFacade request) {
        request.addQueryParam("urlKey", flumpListUrlKey);
        request.addQueryParam("apiKey", apiKey);
        addTimeTravelParams(request);
    }

    private void addTimeTravelParams(RequestFacade request) {
        // A null repo is allowed and just skips these two parameters.
        if (timeTravelDataRepo != null && timeTravelDataRepo.hasStoredTimeTravelData()) {
            request.addQueryParam("useDb", "true");
            // The encoded variant adds the date string as given, and Retrofit does not URL-encode
            // it again.
            request.addEncodedQueryParam("timeTravel", timeTravelDataRepo.retrieveTimeTravelData().toDateString());
        }
    }
}
