package com.quadafen.socialmedia.exception;

/**
 * A failed DAAPI call; the code names the failing step.
 */
public class DAAPIResponseException extends Exception {
    private final int code;

    public DAAPIResponseException(int code) {
        this.code = code;
    }

    public DAAPIResponseException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
