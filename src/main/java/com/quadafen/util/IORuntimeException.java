/*
 * Unchecked exception that carries a message or cause, letting I/O failures propagate without a
 * throws clause.
 */
package com.quadafen.util;

/**
 * Simple IOException runtime wrapper.
 */
public class IORuntimeException extends RuntimeException {

    public IORuntimeException() {
    }

    public IORuntimeException(final String message) {
        super(message);
    }

    public IORuntimeException(final Throwable cause) {
        super(cause);
    }
}
