package com.quadafen.android.tveauthcomponent.model.gson.international;

import com.google.gson.annotations.SerializedName;

/**
 * Filled by Gson: the permission check for a resource. authZStatus is 1 when the user may watch,
 * and token is then the media token.
 */
@SuppressWarnings({"PMD.UnusedPrivateField", "PMD.SingularField"})
public class IntCheckResponse implements IJSONResponseInt {
    @SerializedName("status") private String status;
    @SerializedName("error") private String error;
    @SerializedName("state") private String state;
    @SerializedName("mvpdId") private String mvpdId;
    @SerializedName("authZStatus") private int authZStatus;
    @SerializedName("token") private String token;

    public String getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public String getState() {
        return state;
    }

    public String getMvpdId() {
        return mvpdId;
    }

    public int getAuthZStatus() {
        return authZStatus;
    }

    public String getToken() {
        return token;
    }
}
