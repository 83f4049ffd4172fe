/*
 * Requests the property selection, choosing the endpoint from the config on every call. An empty
 * URL key is turned into null before the request. The reply is decoded by the property-selection
 * converter, and argument or Retrofit failures are rethrown as NickApiHttpException.
 */
package com.obvitro.olmec.rest.http;

import com.obvitro.olmec.extra.TextUtils;
import com.obvitro.olmec.rest.SharedAttributes;
import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.http.interfaces.GetPropertySelectionHttpClient;
import com.obvitro.olmec.rest.models.NickPropertySelection;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.Path;
import retrofit.http.Query;

public class GetPropertySelectionRetrofitHttpClient extends NickApiRetrofitHttpClient implements GetPropertySelectionHttpClient {

    public GetPropertySelectionRetrofitHttpClient(SharedAttributes sharedAttributes,
                                                  NickApiCachePolicy cachePolicy,
                                                  NickApiTimeoutPolicy timeoutPolicy,
                                                  NickApiRetryPolicy retryPolicy) {
        super(sharedAttributes, cachePolicy, timeoutPolicy, retryPolicy);
    }

    @Override
    public NickPropertySelection getPropertySelection(@Path(encode = false, value = "urlPath") String urlPath,
                                                      @Query("urlKey") String urlKey,
                                                      @Query("apiKey") String apiKey) throws NickApiHttpException {
        try {
            // Retrofit 1 leaves out a query parameter whose value is null. An empty key therefore
            // drops urlKey from the request instead of sending it with no value.
            urlKey = (TextUtils.isEmpty(urlKey)) ? null : urlKey;
            // isHydraApiUsed is read per request: when true, hydraBaseApiUrl becomes the endpoint;
            // otherwise baseApiUrl does.
            RestAdapter.Builder restAdapterBuilder = createRestAdapterBuilder(getConfig().isHydraApiUsed() ? getConfig().hydraBaseApiUrl() : getConfig().baseApiUrl())
                    .setConverter(converterFactory.getPropertySelectionConverter());

            RestAdapter adapter = restAdapterBuilder.build();
            return adapter.create(GetPropertySelectionHttpClient.class).getPropertySelection(urlPath, urlKey, apiKey);
        } catch (IllegalArgumentException | RetrofitError e) {
            throw new NickApiHttpException(e);
        }
    }
}
