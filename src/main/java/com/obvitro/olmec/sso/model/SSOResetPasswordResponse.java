/*
 * Holds the three strings of a password-reset answer (token, id and username), each with a getter
 * and setter; every field stays null until its setter assigns it.
 */
package com.obvitro.olmec.sso.model;

/**
 * SSO response, filled by its deserializer.
 */
public class SSOResetPasswordResponse {

    private String token;
    private String id;
    private String username;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
