/*
 * Pairs a status string with an SSOUser; both stay null until set, so callers check getUser for
 * null before reading user fields.
 */
package com.obvitro.olmec.sso.model;

/**
 * SSO response, filled by its deserializer.
 */
public class SSOUserInfoResponse {

    private String status;
    private SSOUser user;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public SSOUser getUser() {
        return user;
    }

    public void setUser(SSOUser user) {
        this.user = user;
    }
}
