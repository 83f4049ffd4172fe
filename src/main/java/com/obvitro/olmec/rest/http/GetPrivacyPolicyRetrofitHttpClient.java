/*
 * Fetches the privacy policy text from an absolute URL rather than from the configured base API
 * URL. getFullUrlEndpoint reduces the URL to its protocol for the endpoint, and the remainder is
 * passed as the path. The legal converter produces the String, and failures of any of these steps
 * are rethrown as NickApiHttpException.
 */
package com.obvitro.olmec.rest.http;

import com.obvitro.olmec.rest.SharedAttributes;
import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.http.interfaces.GetPrivacyPolicyHttpClient;

import java.net.MalformedURLException;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.Path;

public class GetPrivacyPolicyRetrofitHttpClient extends NickApiRetrofitHttpClient implements GetPrivacyPolicyHttpClient {

    public GetPrivacyPolicyRetrofitHttpClient(SharedAttributes sharedAttributes,
                                              NickApiCachePolicy cachePolicy,
                                              NickApiTimeoutPolicy timeoutPolicy,
                                              NickApiRetryPolicy retryPolicy) {
        super(sharedAttributes, cachePolicy, timeoutPolicy, retryPolicy);
    }

    @Override
    public String getPrivacyPolicy(@Path(encode = false, value = "fullUrl") String privacyUrl) throws NickApiHttpException {
        try {
            String privacyEndpoint = getFullUrlEndpoint(privacyUrl);
            RestAdapter.Builder restAdapterBuilder = createRestAdapterBuilder(privacyEndpoint)
                    .setConverter(converterFactory.getLegalConverter());

            RestAdapter adapter = restAdapterBuilder.build();
            return adapter.create(GetPrivacyPolicyHttpClient.class).getPrivacyPolicy(privacyUrl.replace(privacyEndpoint, ""));
        } catch (MalformedURLException | IllegalArgumentException | RetrofitError e) {
            throw new NickApiHttpException(e);
        }
    }
}
