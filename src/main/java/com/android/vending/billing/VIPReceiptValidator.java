/*
 * Validates a purchase receipt and a media token against the configured host by sending each
 * request through BackEnd, then turns the asynchronous JSON reply or VolleyError into calls on the
 * caller's listener. Empty or null input is rejected at once with a generic error and sends no
 * request. A receipt counts as valid only when the reply has a non-empty mediaToken and a positive
 * ttl. A failed receipt request has its response body checked for an expired-subscription code
 * before a generic error is reported. Each path through the code shown ends in exactly one
 * listener call.
 */
package com.android.vending.billing;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.VolleyError;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.quadafen.android.tveauthcomponent.error.TVEException;
import com.quadafen.android.tveauthcomponent.utils.BackEnd;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class VIPReceiptValidator implements IReceiptValidator {

    /**
     * Log tag for the warnings and stack traces written when the receipt error body cannot be
     * parsed.
     */
    public static final String TAG = VIPReceiptValidator.class.getSimpleName();

    /**
     * Set once in the constructor and passed unchanged to both BackEnd requests, so one instance
     * always talks to one host.
     */
    private final String mHost;
    private final BackEnd mBackEnd;

    public VIPReceiptValidator(final String host, final BackEnd backEnd) {
        this.mHost = host;
        this.mBackEnd = backEnd;
    }

    /**
     * Validate receipt using VIP call. If the call is successful you will get
     * the media token as a result, otherwise you will get an error.
     *
     * @param jsonString - purchase information of the user as json string
     * @param validationCallback - callback used to retrieve the result of the validation
     */
    @Override
    public void validateReceipt(
            final String jsonString,
            final IReceiptValidationListener validationCallback) {
        // TextUtils.isEmpty is true for both null and "", so either input fails here without a
        // network call.
        if (TextUtils.isEmpty(jsonString)) {
            validationCallback.onError(new TVEException.Builder(
                    TVEException.Code.GENERIC_ERROR,
                    "Something went wrong during receipt validation process.")
                    .build());
        } else {
            // The request is asynchronous, so this method returns right away and the result
            // arrives later through the listener.
            mBackEnd.getVIPPurchaseVerificationResponse(mHost, jsonString, new BackEnd.JsonObjectCallback() {
                @Override
                public void onSuccess(final JSONObject jsonObject) {
                        try {
                            // getString and getLong throw JSONException when a key is missing or
                            // cannot be converted, and the catch below handles that.
                            final String mediaToken = jsonObject.getString("mediaToken");
                            final long ttl = jsonObject.getLong("ttl");
                            // For example, {"mediaToken":"abc","ttl":0} reports
                            // USER_NOT_AUTHORIZED_ERROR, while a ttl of 3600 calls onValid("abc",
                            // 3600).
                            if (TextUtils.isEmpty(mediaToken) || ttl <= 0) {
                                validationCallback.onError(new TVEException.Builder(
                                                TVEException.Code.USER_NOT_AUTHORIZED_ERROR,
                                                "Receipt is invalid")
                                                .build());
                            } else {
                                validationCallback.onValid(mediaToken, ttl);
                            }
                        } catch (final JSONException e) {
                            // A reply that cannot be parsed is reported as an authorization
                            // failure, not as the generic error used for empty input.
                            validationCallback.onError(new TVEException.Builder(
                                    TVEException.Code.USER_NOT_AUTHORIZED_ERROR,
                                    "Couldn't parse receipt validation JSON")
                                    .setCause(e)
                                    .build());
                        }
                }

                @Override
                public void onError(final VolleyError volleyError) {
                    // The body is inspected only when the server sent a response with data; a
                    // failure without a response goes straight to the generic error below.
                    if (volleyError.networkResponse != null
                            && volleyError.networkResponse.data != null) {
                        try {
                            // Decodes the raw body bytes as UTF-8 and parses them into a
                            // JSONObject through the instrumentation wrapper.
                            final JSONObject errorObject = JSONObjectInstrumentation.init(new String(volleyError.networkResponse.data,"UTF-8"));
                            final String errorCode = errorObject.getString("errorCode");
                            // The match ignores case, so "subscriptionexpired" also counts; the
                            // return stops the generic onError below from firing as well.
                            if ("SubscriptionExpired".equalsIgnoreCase(errorCode)) {
                                validationCallback.onExpired();
                                return;
                            }
                        } catch (final JSONException e) {
                            // Parse failures are only logged; control falls through, so a body
                            // that is not JSON or has no errorCode still ends in onError.
                            Log.w(TAG, "Error during parsing of receipt validation error JSON:" + e.getMessage());
                            Log.d(TAG, Log.getStackTraceString(e));
                        } catch (final UnsupportedEncodingException e) {
                            Log.w(TAG, "Error during parsing of receipt validation error JSON:" + e.getMessage());
                            Log.d(TAG, Log.getStackTraceString(e));
                        }
                    }

                    // Reached for every failure except the expired code, with the VolleyError
                    // attached as the cause.
                    validationCallback.onError(new TVEException.Builder(
                            TVEException.Code.GENERIC_ERROR,
                            "Something went wrong during receipt validation process.")
                            .setCause(volleyError).build());
                }
            });
        }
    }

    @Override
    public void validateToken(final String mediaToken, final ITokenValidationListener validationCallback) {
        // Same empty check as for receipts: a null or empty token fails without any request.
        if (TextUtils.isEmpty(mediaToken)) {
            validationCallback.onError(new TVEException.Builder(
                    TVEException.Code.GENERIC_ERROR,
                    "Something went wrong during media token validation process.")
                    .build());
        } else {
            mBackEnd.getVIPTokenValidationResponse(mHost, mediaToken, new BackEnd.JsonObjectCallback() {
                @Override
                public void onSuccess(final JSONObject jsonObject) {
                    try {
                        // Both keys must be present; for example, isValid true with ttl 0 gives
                        // onSuccess(false, 0).
                        boolean isValidSubscription = jsonObject.getBoolean("isValid");
                        long ttl = jsonObject.getLong("ttl");
                        validationCallback.onSuccess(isValidSubscription && ttl > 0, ttl);
                    } catch (final JSONException e) {
                        // A malformed reply is reported as an invalid token rather than an error,
                        // so the listener sees it the same way as a rejected token.
                        validationCallback.onSuccess(false, 0);
                    }
                }

                @Override
                public void onError(final VolleyError volleyError) {
                    // Unlike the receipt path, the error body is not inspected here, so every
                    // request failure becomes a generic error.
                    validationCallback.onError(new TVEException.Builder(
                            TVEException.Code.GENERIC_ERROR,
                            "Something went wrong during media token validation process.")
                            .setCause(volleyError).build());
                }
            });
        }
    }

}
