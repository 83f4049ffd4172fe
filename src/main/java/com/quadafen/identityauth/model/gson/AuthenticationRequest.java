/*
 * Gson model sent as the JSON body of email login and sign-up requests; build it with both values,
 * or with the empty constructor and then the two setters.
 */
package com.quadafen.identityauth.model.gson;

import com.google.gson.annotations.SerializedName;

/**
 * Email and password body of the login and sign-up requests.
 */
public class AuthenticationRequest {

    @SerializedName("email")
    public String email;

    @SerializedName("password")
    private String password;

    /**
     * Leaves both fields null until the setters run.
     */
    public AuthenticationRequest() {
    }

    public AuthenticationRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
