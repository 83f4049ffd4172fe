package com.obvitro.olmec.sso.model;

/**
 * Body of an SSO request, written as JSON.
 */
public class SSOChangePasswordRequest {

    private final String email;
    private final String password;
    private final String newPassword;

    public SSOChangePasswordRequest(String email, String password, String newPassword) {
        this.email = email;
        this.password = password;
        this.newPassword = newPassword;
    }
}
