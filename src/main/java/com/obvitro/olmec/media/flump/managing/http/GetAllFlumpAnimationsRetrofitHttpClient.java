/*
 * Fetches the list of Flump animations over Retrofit and turns it into a Response of
 * FlumpAnimationInfo entries. On the first call it builds a Gson with two adapters, the nested
 * ResponseDeserializer and the configured asset deserializer, and uses it to create the Retrofit
 * proxy that later calls reuse. The deserializer walks a configured slash-separated property path
 * down to the JSON array of animations and passes each element, with its position in that array,
 * to FlumpAnimationInfoParser.
 */
package com.obvitro.olmec.media.flump.managing.http;

import com.google.common.base.Optional;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.obvitro.olmec.http.NickHttpException;
import com.obvitro.olmec.media.flump.managing.FlumpConfiguration;
import com.obvitro.olmec.media.flump.managing.http.interfaces.GetAllFlumpAnimationsHttpClient;
import com.obvitro.olmec.media.flump.managing.http.parsers.FlumpAnimationInfoParser;
import com.obvitro.olmec.media.flump.models.FlumpAnimation;
import com.obvitro.olmec.media.flump.models.FlumpAnimationInfo;
import com.obvitro.olmec.rest.timetravel.NickApiTimeTravelDataRepo;
import com.squareup.okhttp.OkHttpClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.converter.GsonConverter;
import retrofit.http.Path;

/**
 * Basic retrofit http client for use by the FlumpManagement module.
 */
public class GetAllFlumpAnimationsRetrofitHttpClient extends FlumpRetrofitHttpClient
        implements GetAllFlumpAnimationsHttpClient  {

    /**
     * Created once in the constructor with the configured image path key and registered for every
     * Asset parsed inside the list.
     */
    private final FlumpImageAssetDeserializer flumpImageAssetDeserializer;

    /**
     * Retrofit proxy created lazily on the first request, then reused for later ones.
     */
    private GetAllFlumpAnimationsHttpClient httpClient;

    public GetAllFlumpAnimationsRetrofitHttpClient(FlumpConfiguration flumpConfiguration,
                                                   OkHttpClient httpClient,
                                                   NickApiTimeTravelDataRepo timeTravelDataRepo) {
        super(flumpConfiguration, httpClient, timeTravelDataRepo);
        flumpImageAssetDeserializer = new FlumpImageAssetDeserializer(flumpConfiguration.flumpAssetImagePath());
    }

    @Override
    public Response getFlumpAnimationList(@Path(value = "path", encode = false) String resourceUrl)
            throws NickHttpException {
        // Only the first call pays for building Gson and the adapter against the list base URL;
        // later calls skip straight to the request.
        if (httpClient == null) {
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(Response.class, new ResponseDeserializer())
                    .registerTypeAdapter(FlumpAnimation.Asset.class, flumpImageAssetDeserializer)
                    .create();
            RestAdapter restAdapter = getRestAdapterBuilder(flumpConfiguration.flumpListBaseUrl())
                    .setConverter(new GsonConverter(gson))
                    .build();
            httpClient = restAdapter.create(GetAllFlumpAnimationsHttpClient.class);
        }
        try {
            return httpClient.getFlumpAnimationList(resourceUrl);
        } catch (RetrofitError e) {
            // Wraps Retrofit's unchecked error so callers only have to handle NickHttpException.
            throw new NickHttpException(e);
        }
    }

    /**
     * An inner class rather than a static one, so it can read flumpConfiguration for the property
     * path.
     */
    private class ResponseDeserializer implements JsonDeserializer<GetAllFlumpAnimationsHttpClient.Response> {

        @Override
        public GetAllFlumpAnimationsHttpClient.Response deserialize(JsonElement jsonElement,
                                                                    Type type,
                                                                    JsonDeserializationContext jsonDeserializationContext)
                throws JsonParseException {
            // For a path "a/b/c" this takes array "a" from the root object, then array "b" from
            // that array's first element, then array "c" from the next first element; only the
            // first element is followed at each level.
            String[] path = flumpConfiguration.flumpListPropertyPath().split("/");
            JsonArray array = jsonElement.getAsJsonObject().getAsJsonArray(path[0]);
            int i = 1;
            // Stops early when a level is missing (null) or empty, so the result is then an empty
            // Response rather than an error.
            while (i < path.length && array != null && array.size() > 0) {
                array = array.get(0).getAsJsonObject().getAsJsonArray(path[i]);
                i++;
            }

            FlumpAnimationInfoParser parser = new FlumpAnimationInfoParser(jsonDeserializationContext);
            List<FlumpAnimationInfo> results = new ArrayList<>();
            if (array != null) {
                // remoteIndex is the element's position in the remote array and is kept even when
                // earlier elements are skipped, so the stored indices can have gaps.
                for (int remoteIndex = 0; remoteIndex < array.size(); remoteIndex++) {
                    JsonElement element = array.get(remoteIndex);
                    Optional<FlumpAnimationInfo> flumpAnimationInfo =
                            parser.parseFlumpAnimationInfo(element.getAsJsonObject(), remoteIndex);
                    // Elements the parser rejects are dropped silently.
                    if (flumpAnimationInfo.isPresent()) {
                        results.add(flumpAnimationInfo.get());
                    }
                }
            }
            return new Response(results);
        }
    }
}
