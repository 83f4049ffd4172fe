package com.obvitro.olmec.sso.model;

/**
 * Body of an SSO request, written as JSON.
 */
public class SSOAuthenticateUserRequest {

    private final String email;
    private final String password;

    public SSOAuthenticateUserRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
