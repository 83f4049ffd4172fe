package com.quadafen.socialmedia.exception;

/**
 * Tells why an authorization attempt failed; the code names the failing step.
 */
public class AuthException extends Exception {
    private final int code;

    public AuthException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
