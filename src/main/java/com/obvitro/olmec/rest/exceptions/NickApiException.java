/*
 * Checked root of the API error hierarchy; its constructors mirror Exception's no-argument,
 * message and cause forms so subclasses can chain the underlying error.
 */
package com.obvitro.olmec.rest.exceptions;

public class NickApiException extends Exception {
    public NickApiException() {
        super();
    }

    public NickApiException(String detailMessage) {
        super(detailMessage);
    }

    public NickApiException(Throwable throwable) {
        super(throwable);
    }
}
