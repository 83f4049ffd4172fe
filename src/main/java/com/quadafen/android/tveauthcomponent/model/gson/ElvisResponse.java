/*
 * Gson target for a response with a status, a duration, a token and a list of per-provider
 * entries; missing keys leave these null.
 */
package com.quadafen.android.tveauthcomponent.model.gson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ElvisResponse implements IJSONResponse {
    @SerializedName("status") private String status;
    @SerializedName("duration") private Long duration;
    @SerializedName("token") private String token;
    private List<ElvisResponseProvider> providers;

    public List<ElvisResponseProvider> getProviders() {
        return providers;
    }

    public String getStatus() {
        return status;
    }

    public Long getDuration() {
        return duration;
    }

    public String getToken() {
        return token;
    }
}
