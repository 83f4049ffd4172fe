package com.obvitro.olmec.sso.model;

/**
 * Body of an SSO request, written as JSON.
 */
public class SSOCreateUserRequest {

    private final String email;
    private final String password;

    public SSOCreateUserRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
