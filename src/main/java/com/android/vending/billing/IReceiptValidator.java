package com.android.vending.billing;

import com.quadafen.android.tveauthcomponent.error.TVEException;

/**
 * Checks a purchase receipt or a media token with a back end. Each call reports through its
 * listener exactly once.
 */
public interface IReceiptValidator {

    void validateReceipt(String jsonString, IReceiptValidationListener validationCallback);

    void validateToken(String mediaToken, ITokenValidationListener validationCallback);

    interface IReceiptValidationListener {

        void onValid(String mediaToken, long ttl);

        void onExpired();

        void onError(TVEException e);
    }

    interface ITokenValidationListener {

        void onSuccess(boolean isValid, long ttl);

        void onError(TVEException e);
    }
}
