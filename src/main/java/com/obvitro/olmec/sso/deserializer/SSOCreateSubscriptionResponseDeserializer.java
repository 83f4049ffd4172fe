/*
 * Gson deserializer for a subscription-creation reply: it reads the status from response.status
 * and the store, success flag, user id and video token from the response.subscription object,
 * copying each by hand onto an SSOCreateSubscriptionResponse.
 */
package com.obvitro.olmec.sso.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.obvitro.olmec.sso.model.SSOCreateSubscriptionResponse;

import java.lang.reflect.Type;

public class SSOCreateSubscriptionResponseDeserializer
        implements JsonDeserializer<SSOCreateSubscriptionResponse> {

    @Override
    public SSOCreateSubscriptionResponse deserialize(final JsonElement json,
                                                     final Type typeOfT,
                                                     final JsonDeserializationContext context)
            throws JsonParseException {


        SSOCreateSubscriptionResponse subscriptionCreationResponse =
                new SSOCreateSubscriptionResponse();

        subscriptionCreationResponse.setStatus(json
                .getAsJsonObject()
                .get("response")
                .getAsJsonObject()
                .get("status")
                .getAsString());

        // getAsJsonObject throws IllegalStateException if subscription is present but not an
        // object, JSON null included.
        final JsonObject subscriptionCreationJson = json
                .getAsJsonObject()
                .get("response")
                .getAsJsonObject()
                .get("subscription")
                .getAsJsonObject();

        subscriptionCreationResponse.setSubscriptionStore(subscriptionCreationJson
                        .get("subscriptionStore")
                        .getAsString());

        subscriptionCreationResponse.setSuccessful(subscriptionCreationJson
                .get("successful")
                .getAsBoolean());

        // getAsString also accepts a JSON number, so a numeric userId arrives as its decimal text.
        subscriptionCreationResponse.setUserId(subscriptionCreationJson
                .get("userId")
                .getAsString());

        final JsonElement videoTokenJsonElem = subscriptionCreationJson.get("videoToken");
        // An explicit JSON null videoToken leaves the token unset instead of calling getAsString,
        // which throws on JsonNull.
        if (!videoTokenJsonElem.isJsonNull()) {
            subscriptionCreationResponse.setVideoToken(videoTokenJsonElem.getAsString());
        }

        return subscriptionCreationResponse;
    }
}
