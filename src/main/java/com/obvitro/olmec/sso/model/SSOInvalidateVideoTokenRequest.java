package com.obvitro.olmec.sso.model;

/**
 * Body of an SSO request, written as JSON.
 */
public class SSOInvalidateVideoTokenRequest {

    private final String videoToken;

    public SSOInvalidateVideoTokenRequest(String videoToken) {
        this.videoToken = videoToken;
    }
}
