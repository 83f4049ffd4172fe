/*
 * One per-provider entry of an ElvisResponse, filled by Gson and also writable through setters
 * that take boxed values into primitive fields.
 */
package com.quadafen.android.tveauthcomponent.model.gson;

import com.google.gson.annotations.SerializedName;

public class ElvisResponseProvider {
    @SerializedName("providerId") private String providerId;
    @SerializedName("isActive") private boolean isActive;
    @SerializedName("isLoggedIn") private boolean isLoggedIn;
    @SerializedName("duration") private long duration;
    @SerializedName("token") private String token;

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(final String providerId) {
        this.providerId = providerId;
    }

    public boolean isActive() {
        return isActive;
    }

    /**
     * The argument must be non-null, because it is unboxed into the primitive field and unboxing
     * null throws NullPointerException; setDuration has the same rule.
     */
    public void setIsActive(final Boolean isActive) {
        this.isActive = isActive;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(final Long duration) {
        this.duration = duration;
    }

    public boolean isLoggedIn() {
        return isLoggedIn;
    }

    /**
     * Unlike the other boxed setters, this one accepts null and stores it as false.
     */
    public void setIsLoggedIn(final Boolean isLoggedIn) {
        if (isLoggedIn != null) {
            this.isLoggedIn = isLoggedIn;
        } else {
            this.isLoggedIn = false;
        }
    }

    public String getToken() {
        return token;
    }

    public void setToken(final String token) {
        this.token = token;
    }
}
