/*
 * Checked exception that wraps a RetrofitError and classifies it by the error's kind. NETWORK,
 * HTTP and CONVERSION map to NETWORK, HTTP and PARSING; any other kind keeps the default UNKNOWN.
 */
package com.obvitro.olmec.http;

import com.obvitro.olmec.common.config.NickHttpErrorType;

import retrofit.RetrofitError;

public class NickHttpException extends Exception {
    NickHttpErrorType type = NickHttpErrorType.UNKNOWN;

    public NickHttpException(RetrofitError cause) {
        super(cause);

        switch (cause.getKind()) {
            case NETWORK:
                type = NickHttpErrorType.NETWORK;
                break;
            case HTTP:
                type = NickHttpErrorType.HTTP;
                break;
            case CONVERSION:
                type = NickHttpErrorType.PARSING;
        }
    }
}
