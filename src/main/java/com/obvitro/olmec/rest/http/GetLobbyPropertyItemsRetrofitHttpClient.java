/*
 * Retrieves lobby property items for a given URL key from the configured base API URL and returns
 * them as NickPropertyItems. The constructor hands its policies to the parent, where any null
 * policy falls back to a default. The request method builds a new adapter with the property-items
 * converter and wraps any IllegalArgumentException or RetrofitError in NickApiHttpException.
 */
package com.obvitro.olmec.rest.http;

import com.obvitro.olmec.rest.SharedAttributes;
import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.http.interfaces.GetLobbyPropertyItemsHttpClient;
import com.obvitro.olmec.rest.models.NickPropertyItems;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.Path;
import retrofit.http.Query;

public class GetLobbyPropertyItemsRetrofitHttpClient extends NickApiRetrofitHttpClient  implements GetLobbyPropertyItemsHttpClient  {

    /**
     * sharedAttributes must not be null. The parent reads the config, time-travel module, base
     * OkHttp client, converter factory and locale provider from it.
     */
    public GetLobbyPropertyItemsRetrofitHttpClient(SharedAttributes sharedAttributes,
                                                   NickApiCachePolicy cachePolicy,
                                                   NickApiTimeoutPolicy timeoutPolicy,
                                                   NickApiRetryPolicy retryPolicy) {
        super(sharedAttributes, cachePolicy, timeoutPolicy, retryPolicy);
    }

    @Override
    public NickPropertyItems getLobbyPropertyItems(@Path(encode = false, value = "urlPath") String urlPath,
                                                   @Query("apiKey") String apiKey,
                                                   @Query("urlKey") String urlKey) throws NickApiHttpException {
        try {
            RestAdapter.Builder restAdapterBuilder = createRestAdapterBuilder(getConfig().baseApiUrl())
                    .setConverter(converterFactory.getPropertyItemsConverter());

            RestAdapter adapter = restAdapterBuilder.build();
            return adapter.create(GetLobbyPropertyItemsHttpClient.class).getLobbyPropertyItems(urlPath, apiKey, urlKey);
        } catch (IllegalArgumentException | RetrofitError e) {
            throw new NickApiHttpException(e);
        }
    }
}
