/*
 * Fetches a EULA document from an absolute URL and returns it as a String, building a new Retrofit
 * adapter on every call. getFullUrlEndpoint splits the URL into a protocol-only endpoint and a
 * remaining path. The adapter decodes the reply with the legal converter, and any URL, argument or
 * Retrofit failure surfaces as NickApiHttpException.
 */
package com.obvitro.olmec.rest.http;

import com.obvitro.olmec.rest.SharedAttributes;
import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.http.interfaces.GetEULAHttpClient;

import java.net.MalformedURLException;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.Path;

public class GetEULARetrofitHttpClient extends NickApiRetrofitHttpClient implements GetEULAHttpClient {

    public GetEULARetrofitHttpClient(SharedAttributes sharedAttributes,
                                     NickApiCachePolicy cachePolicy,
                                     NickApiTimeoutPolicy timeoutPolicy,
                                     NickApiRetryPolicy retryPolicy) {
        super(sharedAttributes, cachePolicy, timeoutPolicy, retryPolicy);
    }

    @Override
    public String getEULA(@Path(encode = false, value = "fullUrl") String eulaURL) throws NickApiHttpException {
        try {
            String eulaURLEndpoint = getFullUrlEndpoint(eulaURL);
            RestAdapter.Builder restAdapterBuilder = createRestAdapterBuilder(eulaURLEndpoint)
                    .setConverter(converterFactory.getLegalConverter());

            RestAdapter adapter = restAdapterBuilder.build();
            return adapter.create(GetEULAHttpClient.class).getEULA(eulaURL.replace(eulaURLEndpoint, ""));
        } catch (MalformedURLException | IllegalArgumentException | RetrofitError e) {
            throw new NickApiHttpException(e);
        }
    }
}
