package com.obvitro.olmec.sso.model;

/**
 * Body of an SSO request, written as JSON.
 */
public class SSOResetPasswordRequest {

    private final String email;

    public SSOResetPasswordRequest(String email) {
        this.email = email;
    }
}
