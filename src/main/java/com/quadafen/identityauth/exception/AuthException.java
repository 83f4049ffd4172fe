package com.quadafen.identityauth.exception;

/**
 * An authentication failure with the code that tells the flow and cause, and an optional text for
 * the user.
 */
public class AuthException extends RuntimeException {
    private int code;
    private String localizedMessage;

    public AuthException(int code) {
        this.code = code;
    }

    public AuthException(int code, String message) {
        super(message);
        this.code = code;
    }

    public AuthException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setLozalizedMessage(String localizedMessage) {
        this.localizedMessage = localizedMessage;
    }

    @Override
    public String getLocalizedMessage() {
        // Falls back to the superclass localized message while the localizedMessage field is null.
        return localizedMessage != null ? localizedMessage : super.getLocalizedMessage();
    }
}
