/*
 * Setters exist only for status, state, mvpdId, the access token and its TTL. A response built
 * from a redirect therefore has no error or refresh token, and its refreshTokenTTL stays 0.
 */
package com.quadafen.android.tveauthcomponent.model.gson.international;

import com.google.gson.annotations.SerializedName;

/**
 * Filled by Gson, or built from an OAuth redirect: access and refresh tokens with their lifetimes
 * in seconds, the provider and the OAuth state that must match the one sent.
 */
@SuppressWarnings({"PMD.UnusedPrivateField", "PMD.SingularField"})
public class IntTokenResponse implements IJSONResponseInt {
    @SerializedName("status") private String status;
    @SerializedName("error") private String error;
    @SerializedName("state") private String state;
    @SerializedName("mvpdId") private String mvpdId;
    @SerializedName("accessToken") private String accessToken;
    // Both TTLs are primitive longs, so a missing key gives 0 rather than null.
    @SerializedName("accessTokenTTL") private long accessTokenTTL;
    @SerializedName("refreshToken") private String refreshToken;
    @SerializedName("refreshTokenTTL") private long refreshTokenTTL;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMvpdId() {
        return mvpdId;
    }

    public void setMvpdId(String mvpdId) {
        this.mvpdId = mvpdId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public long getAccessTokenTTL() {
        return accessTokenTTL;
    }

    public void setAccessTokenTTL(long accessTokenTTL) {
        this.accessTokenTTL = accessTokenTTL;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getRefreshTokenTTL() {
        return refreshTokenTTL;
    }
}
