/*
 * Requests the remote configuration as a raw string-keyed map from the fixed API host given by
 * getConfig().baseApiUrl(). Each call builds a new adapter with the Jackson converter and forwards
 * the key arguments unchanged to a Retrofit proxy of the same interface. No URL is parsed here, so
 * only argument and Retrofit errors are wrapped into NickApiHttpException.
 */
package com.obvitro.olmec.rest.http;

import com.obvitro.olmec.rest.SharedAttributes;
import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.http.interfaces.GetConfigurationHttpClient;

import java.util.Map;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.Query;

public class GetConfigurationRetrofitHttpClient extends NickApiRetrofitHttpClient implements GetConfigurationHttpClient {

    public GetConfigurationRetrofitHttpClient(SharedAttributes sharedAttributes, NickApiCachePolicy NickApiCachePolicy,
                                              NickApiTimeoutPolicy nickApiTimeoutPolicy, NickApiRetryPolicy nickApiRetryPolicy) {
        super(sharedAttributes, NickApiCachePolicy, nickApiTimeoutPolicy, nickApiRetryPolicy);
    }

    @Override
    public Map<String, Object> getConfiguration(@Query("apiKey") String apiKey,
                                   @Query("urlKey") String configUrlKey) throws NickApiHttpException {
        try {
            final RestAdapter restAdapter = createRestAdapterBuilder(getConfig().baseApiUrl())
                    .setConverter(converterFactory.jacksonConverter()).build();
            // Map values stay as the Jackson converter produced them, typed only as Object, so
            // callers cast them themselves.
            return restAdapter.create(GetConfigurationHttpClient.class).getConfiguration(apiKey, configUrlKey);
        } catch (IllegalArgumentException | RetrofitError e) {
            throw new NickApiHttpException(e);
        }
    }
}
