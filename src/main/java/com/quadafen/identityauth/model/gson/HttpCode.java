/*
 * Gson model of an HTTP status made of a numeric value, a reason phrase and a default message.
 * intValue and defaultMessage have setters so they can be changed after parsing, but reason can
 * only be read.
 */
package com.quadafen.identityauth.model.gson;

import com.google.gson.annotations.SerializedName;

public class HttpCode {

    @SerializedName("intValue")
    int intValue;

    @SerializedName("reason")
    String reason;

    @SerializedName("defaultMessage")
    String defaultMessage;

    public int getIntValue() {
        return intValue;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

    public String getReason() {
        return reason;
    }

    public String getDefaultMessage() {
        return defaultMessage;
    }

    public void setDefaultMessage(String defaultMessage) {
        this.defaultMessage = defaultMessage;
    }
}
