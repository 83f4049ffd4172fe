/*
 * Loads the items of one property as NickPropertyItems from the configured base API URL. Here the
 * property URL key is annotated as a path value rather than a query parameter, next to the URL
 * path and an apiKey query. A new adapter with the property-items converter is built per call, and
 * request or argument failures are rethrown as NickApiHttpException.
 */
package com.obvitro.olmec.rest.http;

import com.obvitro.olmec.rest.SharedAttributes;
import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.http.interfaces.GetPropertyItemsHttpClient;
import com.obvitro.olmec.rest.models.NickPropertyItems;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.Path;
import retrofit.http.Query;

public class GetPropertyItemsRetrofitHttpClient extends NickApiRetrofitHttpClient implements GetPropertyItemsHttpClient {

    public GetPropertyItemsRetrofitHttpClient(SharedAttributes sharedAttributes,
                                              NickApiCachePolicy cachePolicy,
                                              NickApiTimeoutPolicy timeoutPolicy,
                                              NickApiRetryPolicy retryPolicy) {
        super(sharedAttributes, cachePolicy, timeoutPolicy, retryPolicy);
    }

    @Override
    public NickPropertyItems getPropertyItems(@Path(encode = false, value = "urlPath") String urlPath,
                                              @Path(encode = false, value = "urlKey") String propertyUrlKey,
                                              @Query("apiKey") String apiKey) throws NickApiHttpException {
        try {
            RestAdapter.Builder restAdapterBuilder = createRestAdapterBuilder(getConfig().baseApiUrl())
                    .setConverter(converterFactory.getPropertyItemsConverter());

            RestAdapter adapter = restAdapterBuilder.build();
            // Arguments are forwarded positionally as urlPath, propertyUrlKey, apiKey, so they
            // must keep the interface method's parameter order.
            return adapter.create(GetPropertyItemsHttpClient.class).getPropertyItems(urlPath, propertyUrlKey, apiKey);
        } catch (IllegalArgumentException | RetrofitError e) {
            throw new NickApiHttpException(e);
        }
    }
}
