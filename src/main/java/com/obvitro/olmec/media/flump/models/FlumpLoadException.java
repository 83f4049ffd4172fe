package com.obvitro.olmec.media.flump.models;

/**
 * Thrown when a Flump library, atlas or cached object cannot be read.
 */
public class FlumpLoadException extends Exception {

    public FlumpLoadException(Throwable cause) {
        super(cause);
    }
}
