/*
 * Looks up one video as NickContent from the configured base API URL, either by URL key or by id.
 * Both public methods get their proxy from getVideoHttpClient, which builds a new adapter with the
 * content converter each time. Both rethrow IllegalArgumentException and RetrofitError as
 * NickApiHttpException. Null policies passed to the constructor fall back to the parent's
 * defaults.
 */
package com.obvitro.olmec.rest.http;

import com.obvitro.olmec.rest.SharedAttributes;
import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.http.interfaces.GetVideoHttpClient;
import com.obvitro.olmec.rest.models.NickContent;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.Path;
import retrofit.http.Query;

public class GetVideoRetrofitHttpClient extends NickApiRetrofitHttpClient implements GetVideoHttpClient {

    public GetVideoRetrofitHttpClient(SharedAttributes sharedAttributes,
                                      NickApiCachePolicy cachePolicy,
                                      NickApiTimeoutPolicy timeoutPolicy,
                                      NickApiRetryPolicy retryPolicy) {
        super(sharedAttributes, cachePolicy, timeoutPolicy, retryPolicy);
    }

    @Override
    public NickContent getVideo(@Path(encode = false, value = "urlPath") String urlPath,
                                @Query("apiKey") String apiKey,
                                @Query("urlKey") String videoUrlKey) throws NickApiHttpException {
        try {
            // Sends the urlKey query; getVideoById below is the same request with an id query
            // instead.
            return getVideoHttpClient().getVideo(urlPath, apiKey, videoUrlKey);
        } catch (IllegalArgumentException | RetrofitError e) {
            throw new NickApiHttpException(e);
        }
    }

    @Override
    public NickContent getVideoById(@Path(encode = false, value = "urlPath") String urlPath,
                                    @Query("apiKey") String apiKey,
                                    @Query("id") String videoId) throws NickApiHttpException {
        try {
            return getVideoHttpClient().getVideoById(urlPath, apiKey, videoId);
        } catch (IllegalArgumentException | RetrofitError e) {
            throw new NickApiHttpException(e);
        }
    }

    /**
     * No proxy is cached. Each request gets a freshly cloned OkHttp client, so its interceptors
     * and timeouts follow the parent's policies at call time.
     */
    private GetVideoHttpClient getVideoHttpClient() {
        RestAdapter.Builder restAdapterBuilder = createRestAdapterBuilder(getConfig().baseApiUrl())
                .setConverter(converterFactory.getContentConverter());

        RestAdapter adapter = restAdapterBuilder.build();
        return adapter.create(GetVideoHttpClient.class);
    }
}
