/*
 * Downloads a Flump texture atlas as a raw InputStream through Retrofit. On the first call it
 * builds a rest adapter against the resource base URL, with a converter that hands back the
 * response body unparsed, and later calls reuse that proxy. Any Retrofit failure is rethrown as
 * NickHttpException.
 */
package com.obvitro.olmec.media.flump.managing.http;

import com.obvitro.olmec.http.NickHttpException;
import com.obvitro.olmec.media.flump.managing.FlumpConfiguration;
import com.obvitro.olmec.media.flump.managing.http.interfaces.GetFlumpAtlasHttpClient;
import com.obvitro.olmec.rest.timetravel.NickApiTimeTravelDataRepo;
import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.http.Path;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

public class GetFlumpAtlasRetrofitHttpClient extends FlumpRetrofitHttpClient
        implements GetFlumpAtlasHttpClient {

    /**
     * Created lazily on the first getAtlas call, then reused.
     */
    private GetFlumpAtlasHttpClient httpClient;

    public GetFlumpAtlasRetrofitHttpClient(FlumpConfiguration flumpConfiguration,
                                           OkHttpClient httpClient,
                                           NickApiTimeTravelDataRepo timeTravelDataRepo) {
        super(flumpConfiguration, httpClient, timeTravelDataRepo);
    }

    @Override
    public InputStream getAtlas(@Path(value = "animationLocation", encode = false) String animationLocation,
                                       @Path(value = "atlasName", encode = false) String atlasName) throws NickHttpException {
        if (httpClient == null) {
            // Uses the resource base URL, not the list base URL, with the nested stream converter
            // instead of Gson.
            RestAdapter restAdapter = getRestAdapterBuilder(flumpConfiguration.flumpResourceBaseUrl())
                    .setConverter(new InputStreamConverter())
                    .build();
            httpClient = restAdapter.create(GetFlumpAtlasHttpClient.class);
        }
        try {
            return httpClient.getAtlas(animationLocation, atlasName);
        } catch (RetrofitError e) {
            // Wraps Retrofit's unchecked error so callers only have to handle NickHttpException.
            throw new NickHttpException(e);
        }
    }

    /**
     * Returns the body stream unread, so the caller of getAtlas consumes and closes it.
     */
    private static class InputStreamConverter implements Converter {

        @Override
        public Object fromBody(TypedInput typedInput, Type type) throws ConversionException {
            try {
                return typedInput.in();
            } catch (IOException e) {
                // An IOException from opening the body is rethrown unchecked instead of as a
                // ConversionException.
                throw new RuntimeException(e);
            }
        }

        @Override
        public TypedOutput toBody(Object o) {
            // Serves downloads only; any request that needs a serialized body throws.
            throw new UnsupportedOperationException("toBody unsupported");
        }
    }
}
