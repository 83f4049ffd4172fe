/*
 * Gson deserializer for a user-info reply that stores response.status and an SSOUser mapped by
 * reflection from response.user on an SSOUserInfoResponse. Unlike the authentication deserializer,
 * it sets no auth token or flags on the user.
 */
package com.obvitro.olmec.sso.deserializer;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.obvitro.olmec.sso.model.SSOUser;
import com.obvitro.olmec.sso.model.SSOUserInfoResponse;

import java.lang.reflect.Type;

public class SSOUserInfoDeserializer implements JsonDeserializer<SSOUserInfoResponse> {

    @Override
    public SSOUserInfoResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        SSOUserInfoResponse userInfoResponse = new SSOUserInfoResponse();

        userInfoResponse.setStatus(json.getAsJsonObject().get("response")
                .getAsJsonObject().get("status").getAsString());

        final JsonElement userJsonElement = json.getAsJsonObject().get("response")
                .getAsJsonObject().get("user");

        Gson gson = new Gson();
        // If response.user is missing, fromJson receives null and the user is set to null rather
        // than throwing.
        SSOUser user = gson.fromJson(userJsonElement, SSOUser.class);
        userInfoResponse.setUser(user);

        return userInfoResponse;
    }
}
