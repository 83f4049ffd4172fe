/*
 * Downloads a Flump sound as a raw InputStream through Retrofit, using the shared
 * InputStreamConverter from the utils package against the resource base URL. The proxy is created
 * on the first call and reused, and Retrofit errors are rethrown as NickHttpException.
 */
package com.obvitro.olmec.media.flump.managing.http;

import com.obvitro.olmec.http.NickHttpException;
import com.obvitro.olmec.media.flump.managing.FlumpConfiguration;
import com.obvitro.olmec.media.flump.managing.http.interfaces.GetFlumpSoundHttpClient;
import com.obvitro.olmec.media.flump.managing.http.utils.InputStreamConverter;
import com.obvitro.olmec.rest.timetravel.NickApiTimeTravelDataRepo;
import com.squareup.okhttp.OkHttpClient;

import java.io.InputStream;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.Path;

public class GetFlumpSoundRetrofitHttpClient extends FlumpRetrofitHttpClient
        implements GetFlumpSoundHttpClient {

    /**
     * Created lazily on the first getSound call, then reused.
     */
    private GetFlumpSoundHttpClient httpClient;

    public GetFlumpSoundRetrofitHttpClient(FlumpConfiguration flumpConfiguration,
                                           OkHttpClient httpClient,
                                           NickApiTimeTravelDataRepo timeTravelDataRepo) {
        super(flumpConfiguration, httpClient, timeTravelDataRepo);
    }

    @Override
    public InputStream getSound(
            @Path(value = "animationLocation", encode = false) String animationLocation)
            throws NickHttpException {
        if (httpClient == null) {
            RestAdapter restAdapter = getRestAdapterBuilder(flumpConfiguration.flumpResourceBaseUrl())
                    .setConverter(new InputStreamConverter())
                    .build();
            httpClient = restAdapter.create(GetFlumpSoundHttpClient.class);
        }
        try {
            // The returned stream is the response body, which the caller must read and close.
            return httpClient.getSound(animationLocation);
        } catch (RetrofitError e) {
            // Wraps Retrofit's unchecked error so callers only have to handle NickHttpException.
            throw new NickHttpException(e);
        }
    }

}
