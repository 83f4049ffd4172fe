package com.obvitro.olmec.rest.http;

public class NickApiTimeoutPolicy {

    private final int connectTimeoutSeconds;

    /**
     * Constructs timeout policy instance
     * @param connectTimeoutSeconds :: connect (and read) timeout in seconds
     */
    public NickApiTimeoutPolicy(int connectTimeoutSeconds) {
        this.connectTimeoutSeconds = connectTimeoutSeconds;
    }

    public int connectTimeoutSeconds() {
        return connectTimeoutSeconds;
    }

    @Override
    public String toString() {
        return "NickApiTimeoutPolicy{connectTimeoutSeconds= " + connectTimeoutSeconds() + "}";
    }

}
