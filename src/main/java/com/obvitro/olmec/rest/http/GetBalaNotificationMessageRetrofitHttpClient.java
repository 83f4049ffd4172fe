/*
 * Loads the Bala notification message as a BalaNotificationContent from a full URL. The endpoint
 * returned by getFullUrlEndpoint becomes the base of a Retrofit adapter built for this call, whose
 * converter produces the content object. The URL, with the endpoint text removed, is then
 * requested through a Retrofit proxy of the same interface.
 */
package com.obvitro.olmec.rest.http;

import com.obvitro.olmec.rest.SharedAttributes;
import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.http.interfaces.GetBalaNotificationMessageHttpClient;
import com.obvitro.olmec.rest.models.BalaNotificationContent;

import java.net.MalformedURLException;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.Path;

public class GetBalaNotificationMessageRetrofitHttpClient extends NickApiRetrofitHttpClient implements GetBalaNotificationMessageHttpClient {

    public GetBalaNotificationMessageRetrofitHttpClient(SharedAttributes sharedAttributes, NickApiCachePolicy NickApiCachePolicy, NickApiTimeoutPolicy nickApiTimeoutPolicy, NickApiRetryPolicy nickApiRetryPolicy) {
        super(sharedAttributes, NickApiCachePolicy, nickApiTimeoutPolicy, nickApiRetryPolicy);
    }

    @Override
    public BalaNotificationContent getBalaNotificationContent(@Path(value = "fullUrl", encode = false) String balaNotificationMessageUrl) throws NickApiHttpException {
        try {
            String balaMessageURLEndpoint = getFullUrlEndpoint(balaNotificationMessageUrl);
            final RestAdapter restAdapter = createRestAdapterBuilder(balaMessageURLEndpoint)
                    .setConverter(converterFactory.getBalaNotificationContentConverter()).build();
            // If the endpoint equals the whole URL, the relative part passed on is empty.
            return restAdapter.create(GetBalaNotificationMessageHttpClient.class).getBalaNotificationContent(balaNotificationMessageUrl.replace(balaMessageURLEndpoint, ""));

        } catch (MalformedURLException | IllegalArgumentException | RetrofitError e) {
            // The cause is kept, so callers can tell a bad URL from a network or conversion error
            // by looking at getCause().
            throw new NickApiHttpException(e);
        }
    }
}
