/*
 * Gson model of a token reply holding the token, its validity text and a brand profile id. Only
 * the token has a getter; the other two fields appear only in toString.
 */
package com.quadafen.identityauth.model.gson;

import com.google.gson.annotations.SerializedName;

public class ArouTokenResponse {
    @SerializedName("token")
    String token;

    @SerializedName("validUntil")
    String validUntil;

    @SerializedName("brandProfileId")
    String brandProfileId;

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "token : " + token + "\n" +
                "valid until : " + validUntil + "\n" +
                "brand profile id : " + brandProfileId + "\n";
    }
}
