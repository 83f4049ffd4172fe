/*
 * Fetches the recent-changes text from an absolute URL and returns it as a String.
 * getFullUrlEndpoint splits the URL into a protocol-only endpoint and a path. A new adapter with
 * the legal converter requests that path, and URL, argument and Retrofit errors all become
 * NickApiHttpException.
 */
package com.obvitro.olmec.rest.http;

import com.obvitro.olmec.rest.SharedAttributes;
import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.http.interfaces.GetRecentChangesHttpClient;

import java.net.MalformedURLException;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.Path;

public class GetRecentChangesRetrofitHttpClient extends NickApiRetrofitHttpClient implements GetRecentChangesHttpClient {

    public GetRecentChangesRetrofitHttpClient(SharedAttributes sharedAttributes,
                                              NickApiCachePolicy cachePolicy,
                                              NickApiTimeoutPolicy timeoutPolicy,
                                              NickApiRetryPolicy retryPolicy) {
        super(sharedAttributes, cachePolicy, timeoutPolicy, retryPolicy);
    }

    @Override
    public String getRecentChanges(@Path(encode = false, value = "fullUrl") String recentChangesUrl) throws NickApiHttpException {
        try {
            String recentChangesEndpoint = getFullUrlEndpoint(recentChangesUrl);
            RestAdapter.Builder restAdapterBuilder = createRestAdapterBuilder(recentChangesEndpoint)
                    .setConverter(converterFactory.getLegalConverter());

            RestAdapter adapter = restAdapterBuilder.build();
            return adapter.create(GetRecentChangesHttpClient.class).getRecentChanges(recentChangesUrl.replace(recentChangesEndpoint, ""));
        } catch (MalformedURLException | IllegalArgumentException | RetrofitError e) {
            throw new NickApiHttpException(e);
        }
    }
}
