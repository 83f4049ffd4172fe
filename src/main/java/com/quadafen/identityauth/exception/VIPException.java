/*
 * Runtime exception that carries an integer code along with its message; the constructor passes
 * the message to the superclass.
 */
package com.quadafen.identityauth.exception;

/**
 * A vmn authentication specific exception
 */
public class VIPException extends RuntimeException {
    private int code;
    private String localizedMessage;


    public VIPException(int code, String localizedMessage) {
        super(localizedMessage);
        this.code = code;
    }

    @Override
    public String getLocalizedMessage() {
        // Falls back to the message held by the superclass whenever this field is null.
        return localizedMessage != null ? localizedMessage : super.getLocalizedMessage();
    }
}
