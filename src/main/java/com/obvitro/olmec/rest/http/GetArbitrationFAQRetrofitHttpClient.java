/*
 * Fetches the arbitration FAQ text from a full URL supplied by the caller. getFullUrlEndpoint
 * splits off the endpoint, and a fresh Retrofit adapter is built on it with the legal converter.
 * The call is then made again on a Retrofit proxy of the same interface, with the rest of the URL.
 * Malformed URLs, bad arguments and Retrofit failures all come back as NickApiHttpException.
 */
package com.obvitro.olmec.rest.http;

import com.obvitro.olmec.rest.SharedAttributes;
import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.http.interfaces.GetArbitrationFAQHttpClient;

import java.net.MalformedURLException;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.Path;

public class GetArbitrationFAQRetrofitHttpClient extends NickApiRetrofitHttpClient implements GetArbitrationFAQHttpClient {

    public GetArbitrationFAQRetrofitHttpClient(SharedAttributes sharedAttributes, NickApiCachePolicy NickApiCachePolicy, NickApiTimeoutPolicy nickApiTimeoutPolicy, NickApiRetryPolicy nickApiRetryPolicy) {
        super(sharedAttributes, NickApiCachePolicy, nickApiTimeoutPolicy, nickApiRetryPolicy);
    }

    @Override
    public String getArbitrationFAQ(@Path(value = "fullUrl", encode = false) String arbitrationFAQURL) throws NickApiHttpException {
        try {
            String arbitrationFAQURLEndpoint = getFullUrlEndpoint(arbitrationFAQURL);
            final RestAdapter restAdapter = createRestAdapterBuilder(arbitrationFAQURLEndpoint)
                    .setConverter(converterFactory.getLegalConverter()).build();
            // replace removes every occurrence of the endpoint text, so endpoint E with URL E/faq
            // leaves /faq as the relative part.
            return restAdapter.create(GetArbitrationFAQHttpClient.class).getArbitrationFAQ(arbitrationFAQURL.replace(arbitrationFAQURLEndpoint, ""));

        } catch (MalformedURLException | IllegalArgumentException | RetrofitError e) {
            throw new NickApiHttpException(e);
        }
    }
}
