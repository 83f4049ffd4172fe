package com.quadafen.identityauth.model.gson;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the login and sign-up replies: the issued token and the account's email.
 */
public class AuthenticationResponse {

    @SerializedName("token")
    private String token;

    @SerializedName("email")
    private String email;

    public String getToken() {
        return token;
    }

    public String getEmail() {
        return email;
    }
}
