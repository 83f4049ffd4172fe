/*
 * Gson model of a response with a status, an error text, an expiry flag, a duration, a token and a
 * reporting provider name, each read back unchanged by its getter.
 */
package com.quadafen.android.tveauthcomponent.model.gson;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"PMD.UnusedPrivateField", "PMD.SingularField"})
public class FPResponse implements IJSONResponse {
    @SerializedName("status") private String status;
    @SerializedName("token") private String token;
    @SerializedName("error") private String error;
    // Because isExpired and duration are primitives, a missing key reads as false or 0; the String
    // fields stay null instead.
    @SerializedName("isExpired") private boolean isExpired;

    @SerializedName("duration") private long duration;
    @SerializedName("reportingProviderName") private String reportingProviderName;

    public String getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public boolean isExpired() {
        return isExpired;
    }

    public long getDuration() {
        return duration;
    }

    public String getToken() {
        return token;
    }

    public String getReportingProviderName() {
        return reportingProviderName;
    }
}
