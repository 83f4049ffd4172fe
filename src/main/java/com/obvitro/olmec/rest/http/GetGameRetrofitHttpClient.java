/*
 * Looks up a single game as NickContent against the configured base API URL, either by URL key or
 * by id. Both lookups go through getGameHttpClient, which builds a new Retrofit adapter with the
 * content converter for each call. Both convert IllegalArgumentException and RetrofitError into
 * NickApiHttpException.
 */
package com.obvitro.olmec.rest.http;

import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.http.interfaces.GetGameHttpClient;
import com.obvitro.olmec.rest.models.NickContent;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.Path;
import retrofit.http.Query;

public class GetGameRetrofitHttpClient extends NickApiRetrofitHttpClient implements GetGameHttpClient {

    @Override
    public NickContent getGame(@Path(encode = false, value = "urlPath") String urlPath,
                               @Query("apiKey") String apiKey,
                               @Query("urlKey") String gameUrlKey) throws NickApiHttpException {
        try {
            // The urlKey query selects the game; getGameById below sends the same request with an
            // id query instead.
            return getGameHttpClient().getGame(urlPath, apiKey, gameUrlKey);
        } catch (IllegalArgumentException | RetrofitError e) {
            throw new NickApiHttpException(e);
        }
    }

    @Override
    public NickContent getGameById(@Path(encode = false, value = "urlPath") String urlPath,
                                   @Query("apiKey") String apiKey,
                                   @Query("id") String gameId) throws NickApiHttpException {
        try {
            return getGameHttpClient().getGameById(urlPath, apiKey, gameId);
        } catch (IllegalArgumentException | RetrofitError e) {
            throw new NickApiHttpException(e);
        }
    }

    /**
     * A new adapter and proxy are built on every call, so no Retrofit state is kept between
     * requests. Anything thrown while building them is raised inside the callers' try blocks and
     * wrapped there.
     */
    private GetGameHttpClient getGameHttpClient() {
        RestAdapter.Builder restAdapterBuilder = createRestAdapterBuilder(getConfig().baseApiUrl())
                .setConverter(converterFactory.getContentConverter());

        RestAdapter adapter = restAdapterBuilder.build();
        return adapter.create(GetGameHttpClient.class);
    }

    protected GetGameRetrofitHttpClient() {
        super(null, null, null, null);
    }
}
