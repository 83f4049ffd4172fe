/*
 * Fetches the Bala notification date as a string from a full URL. The URL is split into the
 * endpoint from getFullUrlEndpoint and the remainder. Each call builds a new adapter with the
 * notification-date converter, which sends the remainder through a Retrofit proxy of the same
 * interface.
 */
package com.obvitro.olmec.rest.http;

import com.obvitro.olmec.rest.SharedAttributes;
import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.http.interfaces.GetBalaNotificationDateHttpClient;

import java.net.MalformedURLException;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.Path;

public class GetBalaNotificationDateRetrofitHttpClient extends NickApiRetrofitHttpClient implements GetBalaNotificationDateHttpClient {

    public GetBalaNotificationDateRetrofitHttpClient(SharedAttributes sharedAttributes, NickApiCachePolicy NickApiCachePolicy, NickApiTimeoutPolicy nickApiTimeoutPolicy, NickApiRetryPolicy nickApiRetryPolicy) {
        super(sharedAttributes, NickApiCachePolicy, nickApiTimeoutPolicy, nickApiRetryPolicy);
    }

    @Override
    public String getBalaNotificationDate(@Path(value = "fullUrl", encode = false) String balaNotificationDateUrl) throws NickApiHttpException {
        try {
            // A MalformedURLException from the URL handling is caught below and rethrown, like
            // IllegalArgumentException and RetrofitError, as NickApiHttpException.
            String balaDateURLEndpoint = getFullUrlEndpoint(balaNotificationDateUrl);
            final RestAdapter restAdapter = createRestAdapterBuilder(balaDateURLEndpoint)
                    .setConverter(converterFactory.getBalaNotificationDateConverter()).build();
            return restAdapter.create(GetBalaNotificationDateHttpClient.class).getBalaNotificationDate(balaNotificationDateUrl.replace(balaDateURLEndpoint, ""));

        } catch (MalformedURLException | IllegalArgumentException | RetrofitError e) {
            throw new NickApiHttpException(e);
        }
    }
}
