/*
 * Maps known server error codes, compared ignoring case, to fixed English messages. An unknown
 * code that is neither null nor empty is returned as is, and a null or empty code yields the
 * caller's default.
 */
package com.quadafen.android.tveauthcomponent.error;

import android.text.TextUtils;

public class ErrorConstants {


    public static String getUserReadableMessage(String error, String defaultMessage) {
        String message = defaultMessage;

        // The constant is the receiver, so a null error fails every comparison instead of
        // throwing. For example, BAD_REQUEST in any case gives "Bad request.".
        if (ACCESS_TOKEN_EXPIRED.equalsIgnoreCase(error)) {
            message = "Access token has expired.";
        } else if (REFRESH_TOKEN_EXPIRED.equalsIgnoreCase(error)) {
            message = "Refresh token has expired.";
        } else if (BAD_REQUEST.equalsIgnoreCase(error)) {
            message = "Bad request.";
        } else if (NOT_SUPPORTED_LOCALE.equalsIgnoreCase(error)) {
            message = "Centralized service doesn't support selected locale (locale identifier).";
        } else if (UNAUTHORIZED_CLIENT.equalsIgnoreCase(error)) {
            message = "User is not authorized.";
        } else if (STATE_IS_WRONG.equalsIgnoreCase(error)) {
            message = "State from request is wrong.";
        } else if (!TextUtils.isEmpty(error)) {
            message = error;
        }

        return message;
    }

    private static final String ACCESS_TOKEN_EXPIRED = "access_token_expired";
    private static final String REFRESH_TOKEN_EXPIRED = "refresh_token_expired";
    private static final String BAD_REQUEST = "bad_request";
    private static final String NOT_SUPPORTED_LOCALE = "not_supported_locale";
    private static final String UNAUTHORIZED_CLIENT = "unauthorized_client";
    private static final String STATE_IS_WRONG = "state_is_wrong";
}
