package com.quadafen.identityauth.model.gson;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a server error body holding a nested HttpCode and user and developer messages. It
 * is handed to VIPResponseCallback.onFail, and its HttpCode can be replaced through the setter.
 */
public class ServerErrorResponse {

    @SerializedName("httpCode")
    private HttpCode httpCode;

    @SerializedName("userMessage")
    private String userMessage;

    @SerializedName("developerMessage")
    private String developerMessage;

    public String getUserMessage() {
        return userMessage;
    }

    public HttpCode getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(HttpCode httpCode) {
        this.httpCode = httpCode;
    }

    public String getDeveloperMessage() {
        return developerMessage;
    }
}
