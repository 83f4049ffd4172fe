package com.obvitro.olmec.rest.exceptions;

/**
 * The API config could not be updated and holds no earlier values, so the request was not made.
 */
public class NickApiConfigNotInitializedException extends NickApiException {
    public NickApiConfigNotInitializedException() {
        super("NickApi config is not initialized");
    }
}
