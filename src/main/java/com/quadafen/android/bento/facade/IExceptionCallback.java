package com.quadafen.android.bento.facade;

/**
 * Receives the exceptions Bento catches (see Facade.handleException).
 */
public interface IExceptionCallback {
    void handleException(Throwable e);
}
