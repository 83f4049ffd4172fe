/*
 * Gson deserializer that reads a password-reset reply from the response.password-reset object: the
 * reset token at its top level and the user's id and username from its nested user object.
 */
package com.obvitro.olmec.sso.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.obvitro.olmec.sso.model.SSOResetPasswordResponse;

import java.lang.reflect.Type;

public class SSOResetPasswordDeserializer implements JsonDeserializer<SSOResetPasswordResponse> {

    @Override
    public SSOResetPasswordResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        SSOResetPasswordResponse resetPasswordResponse = new SSOResetPasswordResponse();

        final JsonObject resetPasswordJson = json
                .getAsJsonObject()
                .get("response")
                .getAsJsonObject()
                .get("password-reset")
                .getAsJsonObject();

        // The nested user object is required; if it is missing, this fails before any field is set
        // on the response.
        final JsonObject userJson = resetPasswordJson
                .get("user")
                .getAsJsonObject();

        resetPasswordResponse.setToken(resetPasswordJson
                .get("token")
                .getAsString());
        resetPasswordResponse.setId(userJson
                .get("id")
                .getAsString());
        resetPasswordResponse.setUsername(userJson
                .get("username")
                .getAsString());

        // No status is read here, unlike the other SSO deserializers.
        return resetPasswordResponse;
    }
}
