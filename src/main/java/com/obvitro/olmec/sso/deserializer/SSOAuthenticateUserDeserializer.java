/*
 * Gson deserializer that turns an authentication reply into an SSOAuthenticateUserResponse. It
 * reads the status from response.status, maps response.user onto SSOUser by reflection, then
 * copies the token value and the successful, banned, first and has_aged flags from response.auth
 * onto that user before attaching it to the response.
 */
package com.obvitro.olmec.sso.deserializer;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.obvitro.olmec.sso.model.SSOAuthenticateUserResponse;
import com.obvitro.olmec.sso.model.SSOUser;

import java.lang.reflect.Type;

public class SSOAuthenticateUserDeserializer implements JsonDeserializer<SSOAuthenticateUserResponse> {

    @Override
    public SSOAuthenticateUserResponse deserialize(final JsonElement json,
                                                   final Type typeOfT,
                                                   final JsonDeserializationContext context)
            throws JsonParseException {

        SSOAuthenticateUserResponse ssoUserAuthResponse = new SSOAuthenticateUserResponse();

        // JsonObject.get returns null for a missing member, so a reply without response or status
        // fails with a NullPointerException rather than a JsonParseException.
        ssoUserAuthResponse.setStatus(json
                .getAsJsonObject()
                .get("response")
                .getAsJsonObject()
                .get("status")
                .getAsString());

        final JsonElement userJsonElement = json
                .getAsJsonObject()
                .get("response")
                .getAsJsonObject()
                .get("user");

        final JsonElement authJsonElement = json
                .getAsJsonObject()
                .get("response")
                .getAsJsonObject()
                .get("auth");

        // A fresh Gson is used, so adapters registered on the Gson that invoked this deserializer
        // do not apply to SSOUser.
        Gson gson = new Gson();
        SSOUser user = gson.fromJson(userJsonElement, SSOUser.class);

        // These setters run after fromJson, so their values win over anything fromJson put in the
        // same fields; the token sits nested at auth.token.value.
        user.setAuthToken(authJsonElement
                .getAsJsonObject()
                .get("token").getAsJsonObject()
                .get("value")
                .getAsString());

        user.setSuccessful(authJsonElement
                .getAsJsonObject()
                .get("successful")
                .getAsBoolean());

        user.setBanned(authJsonElement
                .getAsJsonObject()
                .get("banned")
                .getAsBoolean());

        user.setFirst(authJsonElement
                .getAsJsonObject()
                .get("first")
                .getAsBoolean());

        // The JSON key is has_aged with an underscore, unlike the other auth flags.
        user.setHasAged(authJsonElement
                .getAsJsonObject()
                .get("has_aged")
                .getAsBoolean());

        ssoUserAuthResponse.setUser(user);
        return ssoUserAuthResponse;
    }
}
