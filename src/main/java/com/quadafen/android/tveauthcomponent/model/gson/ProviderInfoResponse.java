/*
 * Gson model of a single-provider lookup, where the mvpdList key maps to one MvpdResponse object
 * and not a list.
 */
package com.quadafen.android.tveauthcomponent.model.gson;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class ProviderInfoResponse implements IJSONResponse {
    @SerializedName("mvpdList") public MvpdResponse mvpd;
    @SerializedName("status") public String status;
    @SerializedName("error") public String error;

    public MvpdResponse getMvpd() {
        return mvpd;
    }

    /**
     * Lowercases the status before comparing, so ERROR and Error also count; a null status is
     * never an error.
     */
    public boolean isError() {
        return status != null && "error".equals(status.toLowerCase(Locale.getDefault()));
    }

    public String getError() {
        return error;
    }
}
