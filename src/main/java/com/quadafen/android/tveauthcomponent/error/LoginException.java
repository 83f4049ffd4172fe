/*
 * Checked exception holding an ErrorCode and, optionally, a TVEException cause; getCause narrows
 * the cause's type to TVEException.
 */
package com.quadafen.android.tveauthcomponent.error;

public class LoginException extends Exception {

    // Houses the code associated with this error
    private ErrorCode mErrorCode;

    /**
     * Each constant carries a message equal to its own name, except OAUTH_ERROR, which carries
     * OAUTH_GENERIC_ERROR.
     */
    public enum ErrorCode {

        USER_NOT_AUTHENTICATED_ERROR("USER_NOT_AUTHENTICATED_ERROR"),
        USER_NOT_AUTHORIZED_ERROR("USER_NOT_AUTHORIZED_ERROR"),
        PROVIDER_NOT_SELECTED_ERROR("PROVIDER_NOT_SELECTED_ERROR"),
        GENERIC_AUTHENTICATION_ERROR("GENERIC_AUTHENTICATION_ERROR"),
        PROVIDER_NOT_AVAILABLE_ERROR("PROVIDER_NOT_AVAILABLE_ERROR"),
        LOGIN_URL_ERROR("LOGIN_URL_ERROR"),
        GENERIC_AUTHORIZATION_ERROR("GENERIC_AUTHORIZATION_ERROR"),
        WRONG_ACCESSENABLER_STATE("WRONG_ACCESSENABLER_STATE"),
        ALREADY_LOGGED_IN("ALREADY_LOGGED_IN"),
        FLOW_CANCELLED("FLOW_CANCELLED"),
        SERVER_IS_NOT_AVAILABLE("SERVER_IS_NOT_AVAILABLE"),
        PROVIDER_SELECTION_REQUIRED("PROVIDER_SELECTION_REQUIRED"),
        OAUTH_ERROR("OAUTH_GENERIC_ERROR"),
        WRONG_CLIENTLESS_STATE("WRONG_CLIENTLESS_STATE"),
        CLIENTLESS_NETWORK_ERROR("CLIENTLESS_NETWORK_ERROR"),
        CLIENTLESS_ALREADY_LOGGED_IN("CLIENTLESS_ALREADY_LOGGED_IN"),
        CLIENTLESS_ACTIVATION_REQUIRED("CLIENTLESS_ACTIVATION_REQUIRED"),
        GENERIC_SUBSCRIPTION_ERROR("GENERIC_SUBSCRIPTION_ERROR"),
        UNKNOWN("UNKNOWN");

        private String message;

        ErrorCode(String message) {
            this.message = message;
        }

        /**
         * Enum constants are single shared instances, so a message set here is seen wherever that
         * code is used for the rest of the process.
         */
        public void setMessage(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public LoginException(ErrorCode errorCode) {
        // The cast selects Exception(Throwable) over Exception(String), which a bare null would
        // leave ambiguous. The message becomes null, and because the cause is now fixed, initCause
        // cannot set it later.
        super((Throwable) null);
        mErrorCode = errorCode;
    }

    public LoginException(ErrorCode errorCode, TVEException cause) {
        super(cause);
        mErrorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return mErrorCode;
    }

    @Override
    public TVEException getCause() {
        // Both constructors store either null or a TVEException, and a cause set in a constructor
        // cannot be replaced, so the cast matches what was stored.
        return (TVEException) super.getCause();
    }

}
