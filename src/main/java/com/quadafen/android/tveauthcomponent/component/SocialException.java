package com.quadafen.android.tveauthcomponent.component;

/**
 * Failure of a social login step, with a numeric code (1xx login, 2xx account, 3xx reporting).
 */
public class SocialException extends Exception {
    private final int code;
    private String localizedMessage;

    public SocialException(int code, String message) {
        super(message);
        this.code = code;
    }

    public SocialException(int code, Throwable cause) {
        super(cause != null ? cause.getMessage() : null, cause);
        this.code = code;
    }

    public SocialException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    /**
     * Message for the user; the plain message is used until one is set.
     */
    public void setLozalizedMessage(String localizedMessage) {
        this.localizedMessage = localizedMessage;
    }

    @Override
    public String getLocalizedMessage() {
        return localizedMessage != null ? localizedMessage : getMessage();
    }

    public int getCode() {
        return code;
    }
}
