/*
 * Carries one authentication token and four flags for a user; each field has only a plain getter
 * and setter, so the object holds whatever was last set.
 */
package com.obvitro.olmec.sso.model;

/**
 * SSO user; Gson maps the user fields and the deserializers add the auth fields.
 */
public class SSOUser {

    private String authToken;
    /**
     * Boolean fields default to false, so a flag no setter has touched reads as false rather than
     * as unknown.
     */
    private boolean successful;
    private boolean banned;
    private boolean first;
    private boolean hasAged;

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public boolean isBanned() {
        return banned;
    }

    public void setBanned(boolean banned) {
        this.banned = banned;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public boolean isHasAged() {
        return hasAged;
    }

    public void setHasAged(boolean hasAged) {
        this.hasAged = hasAged;
    }
}
