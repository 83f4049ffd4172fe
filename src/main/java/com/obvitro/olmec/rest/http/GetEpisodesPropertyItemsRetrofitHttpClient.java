/*
 * Requests episode property items from the configured base API URL. The URL path and API key go
 * unchanged to a Retrofit interface, and the reply is decoded with the property-items converter.
 * Each call builds a fresh adapter and OkHttp client, so the parent's cache, timeout and retry
 * policies apply per request.
 */
package com.obvitro.olmec.rest.http;

import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.http.interfaces.GetEpisodesPropertyItemsHttpClient;
import com.obvitro.olmec.rest.models.NickPropertyItems;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.Path;
import retrofit.http.Query;

public class GetEpisodesPropertyItemsRetrofitHttpClient extends NickApiRetrofitHttpClient implements GetEpisodesPropertyItemsHttpClient {
    @Override
    public NickPropertyItems getEpisodesPropertyItems(@Path(encode = false, value = "urlPath") String urlPath,
                                                      @Query("apiKey") String apiKey) throws NickApiHttpException {
        try {
            RestAdapter.Builder restAdapterBuilder = createRestAdapterBuilder(getConfig().baseApiUrl())
                    .setConverter(converterFactory.getPropertyItemsConverter());

            RestAdapter adapter = restAdapterBuilder.build();
            return adapter.create(GetEpisodesPropertyItemsHttpClient.class).getEpisodesPropertyItems(urlPath, apiKey);
        } catch (IllegalArgumentException | RetrofitError e) {
            // Argument and Retrofit failures are wrapped, so callers handle only
            // NickApiHttpException.
            throw new NickApiHttpException(e);
        }
    }

    protected GetEpisodesPropertyItemsRetrofitHttpClient() {
        super(null, null, null, null);
    }
}
