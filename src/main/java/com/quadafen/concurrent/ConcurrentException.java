package com.quadafen.concurrent;

/**
 * Exposes specific checked {@link InterruptedException}s in library code as
 * {@link RuntimeException}s, to help removing boilerplate try/catch/retry code 
 * from simple products.
 */
public class ConcurrentException extends RuntimeException {
    /**
     * Only interruptions are wrapped, with the InterruptedException kept as the cause.
     */
    public ConcurrentException(InterruptedException cause) { super(cause); }
}
