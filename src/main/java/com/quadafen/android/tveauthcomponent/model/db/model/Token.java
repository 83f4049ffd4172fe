/*
 * Holds one stored token (a byte value, a type code, a provider id, a creation time and a
 * lifetime), all fixed by the constructor. isTtlExpired combines the time and lifetime to decide
 * whether the token has lapsed.
 */
package com.quadafen.android.tveauthcomponent.model.db.model;

public class Token {

    private int type;
    private byte[] value;
    private long timestamp;
    private long ttl;
    private String providerId;

    /**
     * A null or zero-length value and a null provider id are all rejected with
     * NullPointerException; type, timestamp and ttl are stored without checks.
     */
    public Token(int type, byte[] value, long timestamp, long ttl, String providerId) {
        if (value == null || value.length == 0 || providerId == null) {
            throw new NullPointerException("value == null || value.length == 0 || providerId == null");
        }
        this.type = type;
        this.value = value;
        this.timestamp = timestamp;
        this.ttl = ttl;
        this.providerId = providerId;
    }

    public int getType() {
        return type;
    }

    public byte[] getValue() {
        return value;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getTtl() {
        return ttl;
    }

    public String getProviderId() {
        return providerId;
    }

    /**
     * ttl is read as seconds and timestamp as epoch milliseconds, and a ttl of 0 never expires.
     * Example: timestamp 1,000,000 with ttl 60 gives a limit of 1,060,000 ms, and the token counts
     * as expired only once the clock passes it.
     */
    public boolean isTtlExpired() {
        return getTtl() != 0 && (getTimestamp() + getTtl() * 1000) < System.currentTimeMillis();
    }
}
