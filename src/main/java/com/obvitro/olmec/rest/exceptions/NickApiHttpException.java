/*
 * HTTP-level API failure; the Retrofit clients wrap URL, argument and Retrofit errors in it
 * through the cause constructor, keeping the original as getCause().
 */
package com.obvitro.olmec.rest.exceptions;

public class NickApiHttpException extends NickApiException {
    public NickApiHttpException(String detailMessage) {
        super(detailMessage);
    }
    public NickApiHttpException(Throwable throwable) {
        super(throwable);
    }
}
