/*
 * Gson deserializer that unwraps response.subscription from a validation reply and maps that
 * object onto SSOSubscriptionValidationResponse by reflection; the reply's status is not kept.
 */
package com.obvitro.olmec.sso.deserializer;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obvitro.olmec.sso.model.SSOSubscriptionValidationResponse;

import java.lang.reflect.Type;

public class SSOSubscriptionValidationResponseDeserializer
        implements JsonDeserializer<SSOSubscriptionValidationResponse> {

    /**
     * Declares no JsonParseException, but Gson failures inside still propagate as unchecked
     * exceptions.
     */
    @Override
    public SSOSubscriptionValidationResponse deserialize(final JsonElement json,
                                                         final Type typeOfT,
                                                         final JsonDeserializationContext context) {

        final JsonObject subscriptionJson = json
                .getAsJsonObject()
                .get("response")
                .getAsJsonObject()
                .get("subscription")
                .getAsJsonObject();

        // A plain Gson applies only default field mapping, so custom adapters on the calling Gson
        // are not used for this type.
        Gson gson = new Gson();
        return gson.fromJson(subscriptionJson, SSOSubscriptionValidationResponse.class);
    }
}
