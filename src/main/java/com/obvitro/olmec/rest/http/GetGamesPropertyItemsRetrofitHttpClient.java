/*
 * Fetches the property items for games from the configured base API URL. The URL path and API key
 * are forwarded unchanged to a Retrofit interface, and the reply is decoded by the property-items
 * converter.
 */
package com.obvitro.olmec.rest.http;

import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.http.interfaces.GetGamesPropertyItemsHttpClient;
import com.obvitro.olmec.rest.models.NickPropertyItems;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.Path;
import retrofit.http.Query;

public class GetGamesPropertyItemsRetrofitHttpClient extends NickApiRetrofitHttpClient implements GetGamesPropertyItemsHttpClient {
    @Override
    public NickPropertyItems getGamesPropertyItems(@Path(encode = false, value = "urlPath") String urlPath,
                                                   @Query("apiKey") String apiKey) throws NickApiHttpException {
        try {
            // Every request builds a new adapter, and with it a new clone of the OkHttp client
            // carrying the parent's interceptors.
            RestAdapter.Builder restAdapterBuilder = createRestAdapterBuilder(getConfig().baseApiUrl())
                    .setConverter(converterFactory.getPropertyItemsConverter());

            RestAdapter adapter = restAdapterBuilder.build();
            return adapter.create(GetGamesPropertyItemsHttpClient.class).getGamesPropertyItems(urlPath, apiKey);
        } catch (IllegalArgumentException | RetrofitError e) {
            // In Retrofit 1, RetrofitError covers network, HTTP-status and conversion failures.
            throw new NickApiHttpException(e);
        }
    }

    protected GetGamesPropertyItemsRetrofitHttpClient() {
        super(null, null, null, null);
    }
}
