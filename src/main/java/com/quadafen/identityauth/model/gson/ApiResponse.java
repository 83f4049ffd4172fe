package com.quadafen.identityauth.model.gson;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a plain status reply, such as the answer to a password reset request.
 */
public class ApiResponse {

    @SerializedName("message")
    private String message;

    public String getMessge() {
        return message;
    }
}
