package com.quadafen.util;

/**
 * Identifies a kind of player error: a code, a message for logs and, where the user is shown one,
 * the id of a string resource (0 when there is none).
 */
public class ErrorCode {

    public static final ErrorCode GENERAL_ERROR = new ErrorCode("GENERAL_ERROR", "General error");

    public final String code;
    public final String internalMessage;
    public final int resourceId;

    public ErrorCode(String code, String internalMessage) {
        this(code, internalMessage, 0);
    }

    public ErrorCode(String code, String internalMessage, int resourceId) {
        this.code = Utils.requireArgument("code", code);
        this.internalMessage = internalMessage;
        this.resourceId = resourceId;
    }

    @Override
    public String toString() {
        return code;
    }
}
