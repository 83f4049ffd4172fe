/*
 * Each call to getServerTime builds a Retrofit adapter on the SERVER_TIME URL and reads the reply
 * as a raw JsonObject through a plain Gson converter. It then pulls out the nested time as a Long,
 * turning Retrofit failures into NickHttpException.
 */
package com.obvitro.olmec.sso.http;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obvitro.olmec.http.NickHttpException;
import com.obvitro.olmec.http.NickRetrofitHttpClient;
import com.obvitro.olmec.sso.config.SSOApiPath;
import com.obvitro.olmec.sso.config.SSOApiPathBuilder;
import com.obvitro.olmec.sso.http.interfaces.SSOServerTimeHttpClient;
import com.squareup.okhttp.OkHttpClient;

import retrofit.RequestInterceptor;
import retrofit.RetrofitError;
import retrofit.converter.GsonConverter;
import retrofit.http.GET;

/**
 * Fetches the SSO server's time from the SERVER_TIME endpoint ({"response":{"time":N}}), for
 * {@link SSORetrofitHttpClient} to sign its requests with. The time call itself is not signed.
 */
public class SSOServerTimeRetrofitHttpClient extends NickRetrofitHttpClient implements SSOServerTimeHttpClient {

    /**
     * Retrofit interface. The path "/" sends the request to the adapter's endpoint, which is
     * already the full SERVER_TIME URL.
     */
    interface ServerTimeApi {
        @GET("/")
        JsonObject getServerTime();
    }

    public SSOServerTimeRetrofitHttpClient(OkHttpClient okHttpClient) {
        super(okHttpClient);
    }

    /**
     * Overrides the base client's interceptor hook with RequestInterceptor.NONE, which leaves each
     * outgoing request unchanged.
     */
    @Override
    protected RequestInterceptor getRequestInterceptor() {
        return RequestInterceptor.NONE;
    }

    @Override
    public Long getServerTime() throws NickHttpException {
        // The adapter and its proxy are built anew on every call with their own Gson converter, so
        // the reply comes back as an untyped JsonObject instead of a model class.
        final ServerTimeApi api = getRestAdapterBuilder(SSOApiPathBuilder.buildApiPath(SSOApiPath.SERVER_TIME))
                .setConverter(new GsonConverter(new Gson()))
                .build()
                .create(ServerTimeApi.class);
        try {
            // Walks response, then time: for a reply of {"response":{"time":1500}}, this returns
            // 1500L.
            return api.getServerTime().getAsJsonObject("response").get("time").getAsLong();
        } catch (RetrofitError retrofitError) {
            // Network and HTTP failures arrive from Retrofit as RetrofitError and are wrapped in
            // the library's NickHttpException, so callers handle a single exception type.
            throw new NickHttpException(retrofitError);
        }
    }
}
