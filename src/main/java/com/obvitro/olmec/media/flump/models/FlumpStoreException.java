package com.obvitro.olmec.media.flump.models;

/**
 * Thrown when Flump data cannot be written to the cache.
 */
public class FlumpStoreException extends Exception {

    public FlumpStoreException(Throwable cause) {
        super(cause);
    }
}
