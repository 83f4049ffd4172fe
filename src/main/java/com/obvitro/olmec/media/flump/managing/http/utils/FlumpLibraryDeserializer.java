/*
 * Gson adapter that hands a whole library JSON object to a FlumpJsonLoader created in the
 * constructor and returns the FlumpLibrary it loads. Loader failures are reported to Gson as parse
 * errors.
 */
package com.obvitro.olmec.media.flump.managing.http.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.obvitro.olmec.media.flump.managing.FlumpJsonLoader;
import com.obvitro.olmec.media.flump.managing.FlumpLoader;
import com.obvitro.olmec.media.flump.models.FlumpLibrary;
import com.obvitro.olmec.media.flump.models.FlumpLoadException;

import java.lang.reflect.Type;

public class FlumpLibraryDeserializer implements JsonDeserializer<FlumpLibrary> {
    private FlumpLoader flumpLoader;

    public FlumpLibraryDeserializer() {
        flumpLoader = new FlumpJsonLoader();
    }

    @Override
    public FlumpLibrary deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        try {
            // getAsJsonObject throws if the element is not a JSON object.
            return flumpLoader.loadLibrary(json.getAsJsonObject());
        } catch (FlumpLoadException e) {
            // Wrapping keeps the loader's exception as the cause while meeting the
            // JsonDeserializer contract.
            throw new JsonParseException(e);
        }
    }
}
