/*
 * Gson deserializer that unwraps the response.user object of a create-user reply and maps it
 * straight onto SSOCreateUserResponse by reflection, so that class's fields must match the user
 * object's keys.
 */
package com.obvitro.olmec.sso.deserializer;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.obvitro.olmec.sso.model.SSOCreateUserResponse;

import java.lang.reflect.Type;

public class SSOCreateUserResponseDeserializer implements JsonDeserializer<SSOCreateUserResponse> {

    @Override
    public SSOCreateUserResponse deserialize(final JsonElement json,
                                          final Type typeOfT,
                                          final JsonDeserializationContext context)
            throws JsonParseException {

        final JsonElement userJson = json.
                getAsJsonObject()
                .get("response")
                .getAsJsonObject()
                .get("user");

        // A plain Gson is used; calling context.deserialize for SSOCreateUserResponse instead
        // would reenter this deserializer if it is registered for that type.
        Gson gson = new Gson();
        return gson.fromJson(userJson, SSOCreateUserResponse.class);
    }
}
