/*
 * Mutable bean for a subscription-creation reply: status, store, success flag, user id and video
 * token. Each is written through its setter and read back unchanged.
 */
package com.obvitro.olmec.sso.model;

/**
 * SSO response, filled by its deserializer.
 */
public class SSOCreateSubscriptionResponse {

    private String status;
    private String subscriptionStore;
    /**
     * A primitive, so it reads false until setSuccessful(true) is called, and it cannot tell an
     * absent value from an explicit false.
     */
    private boolean successful;
    private String userId;
    /**
     * Null until setVideoToken runs; the getter returns whatever string was stored, with no check.
     */
    private String videoToken;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubscriptionStore() {
        return subscriptionStore;
    }

    public void setSubscriptionStore(String subscriptionStore) {
        this.subscriptionStore = subscriptionStore;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVideoToken() {
        return videoToken;
    }

    public void setVideoToken(String videoToken) {
        this.videoToken = videoToken;
    }
}
