/*
 * Gson deserializer for a video-token invalidation reply that keeps only the string at
 * response.status; every other member of the reply is ignored.
 */
package com.obvitro.olmec.sso.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.obvitro.olmec.sso.model.SSOInvalidateVideoTokenResponse;

import java.lang.reflect.Type;

public class SSOInvalidateVideoTokenDeserializer
        implements JsonDeserializer<SSOInvalidateVideoTokenResponse> {

    @Override
    public SSOInvalidateVideoTokenResponse deserialize(final JsonElement json,
                                                       final Type typeOfT,
                                                       final JsonDeserializationContext context)
            throws JsonParseException {

        SSOInvalidateVideoTokenResponse invalidateResponse = new SSOInvalidateVideoTokenResponse();

        // A missing response or status member makes this chain throw a NullPointerException, since
        // JsonObject.get returns null for absent keys, while a non-primitive status makes
        // getAsString throw instead.
        invalidateResponse.setStatus(json
                .getAsJsonObject()
                .get("response")
                .getAsJsonObject()
                .get("status")
                .getAsString());

        return invalidateResponse;
    }
}
