package com.obvitro.olmec.sso.model;

/**
 * SSO response, filled by its deserializer.
 */
public class SSOInvalidateVideoTokenResponse {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
