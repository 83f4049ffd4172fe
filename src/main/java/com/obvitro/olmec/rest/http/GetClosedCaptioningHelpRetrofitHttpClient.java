/*
 * Retrieves closed-caption help text from a full URL, using the same legal converter as the
 * arbitration FAQ client. getFullUrlEndpoint splits the URL into an endpoint, which anchors a
 * newly built Retrofit adapter, and a relative remainder, which is sent through a Retrofit proxy
 * of the same interface.
 */
package com.obvitro.olmec.rest.http;

import com.obvitro.olmec.rest.SharedAttributes;
import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.http.interfaces.GetClosedCaptioningHelpHttpClient;

import java.net.MalformedURLException;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.Path;

public class GetClosedCaptioningHelpRetrofitHttpClient extends NickApiRetrofitHttpClient
        implements GetClosedCaptioningHelpHttpClient {

    public GetClosedCaptioningHelpRetrofitHttpClient(SharedAttributes sharedAttributes, NickApiCachePolicy NickApiCachePolicy,
                                                     NickApiTimeoutPolicy nickApiTimeoutPolicy, NickApiRetryPolicy nickApiRetryPolicy) {
        super(sharedAttributes, NickApiCachePolicy, nickApiTimeoutPolicy, nickApiRetryPolicy);
    }

    @Override
    public String getClosedCaptioningHelp(@Path(value = "fullUrl", encode = false) String ccHelpUrl) throws NickApiHttpException {
        try {
            String ccHelpURLEndpoint = getFullUrlEndpoint(ccHelpUrl);
            final RestAdapter restAdapter = createRestAdapterBuilder(ccHelpURLEndpoint)
                    .setConverter(converterFactory.getLegalConverter()).build();
            // The proxy, not this class, performs the HTTP request; this method only prepares the
            // adapter and the relative path.
            return restAdapter.create(GetClosedCaptioningHelpHttpClient.class).getClosedCaptioningHelp(ccHelpUrl.replace(ccHelpURLEndpoint, ""));

        } catch (MalformedURLException | IllegalArgumentException | RetrofitError e) {
            throw new NickApiHttpException(e);
        }
    }

}
