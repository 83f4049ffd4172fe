/*
 * Fetches a FlumpLibrary over Retrofit, parsing the JSON with FlumpLibraryDeserializer. The Gson
 * instance and the rest adapter for the resource base URL are built on the first call and reused
 * afterwards, and Retrofit errors are rethrown as NickHttpException.
 */
package com.obvitro.olmec.media.flump.managing.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obvitro.olmec.http.NickHttpException;
import com.obvitro.olmec.media.flump.managing.FlumpConfiguration;
import com.obvitro.olmec.media.flump.managing.http.interfaces.GetFlumpLibraryHttpClient;
import com.obvitro.olmec.media.flump.managing.http.utils.FlumpLibraryDeserializer;
import com.obvitro.olmec.media.flump.models.FlumpLibrary;
import com.obvitro.olmec.rest.timetravel.NickApiTimeTravelDataRepo;
import com.squareup.okhttp.OkHttpClient;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.converter.GsonConverter;
import retrofit.http.Path;

public class GetFlumpLibraryRetrofitHttpClient extends FlumpRetrofitHttpClient
        implements GetFlumpLibraryHttpClient {

    /**
     * Created lazily on the first getFlumpLibrary call, then reused.
     */
    private GetFlumpLibraryHttpClient httpClient;

    public GetFlumpLibraryRetrofitHttpClient(FlumpConfiguration flumpConfiguration,
                                             OkHttpClient httpClient,
                                             NickApiTimeTravelDataRepo timeTravelDataRepo) {
        super(flumpConfiguration, httpClient, timeTravelDataRepo);
    }

    @Override
    public FlumpLibrary getFlumpLibrary(@Path("base") String resourceUrl) throws NickHttpException {
        if (httpClient == null) {
            // Only FlumpLibrary gets a custom adapter; any other types in the response fall back
            // to Gson's default handling.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(FlumpLibrary.class, new FlumpLibraryDeserializer())
                    .create();
            RestAdapter restAdapter = getRestAdapterBuilder(flumpConfiguration.flumpResourceBaseUrl())
                    .setConverter(new GsonConverter(gson))
                    .build();
            httpClient = restAdapter.create(GetFlumpLibraryHttpClient.class);
        }
        try {
            return httpClient.getFlumpLibrary(resourceUrl);
        } catch (RetrofitError e) {
            // Wraps Retrofit's unchecked error so callers only have to handle NickHttpException.
            throw new NickHttpException(e);
        }
    }
}
