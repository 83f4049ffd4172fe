/*
 * Declares a social sign-in session that callers initialize, log into by email, Facebook or
 * Twitter tokens, report a user id to, and sign out of. Results come back through the nested
 * listener interfaces, and progress is exposed as a SocialSessionState.
 */
package com.quadafen.android.tveauthcomponent.component;

import android.app.Activity;

public interface ISocialSession {

    enum SocialSessionState {
        NOT_INITIALIZED,
        READY,
        READY_HAS_AUTH_TICKET,
        AUTHENTICATING,
        USER_ID_REPORTING,
        USER_COMPLETING_ACCOUNT,
        USER_CREATING_ACCOUNT,
        AUTHENTICATED,
        SIGNED_OUT
    }

    interface InitializationCompleteListener {
        void onCompleted();

        void onFailed();
    }

    interface AppConfigListener {
        void onSuccess();

        void onFail();
    }

    interface AuthListener {
        void onSuccess();

        void onFail(SocialException e);
    }

    /**
     * Reports the session's current step, from NOT_INITIALIZED through to AUTHENTICATED or
     * SIGNED_OUT.
     */
    SocialSessionState getSessionState();

    void initialize(InitializationCompleteListener listener);

    boolean loginEmail(Activity context, AuthListener adobeListener, AuthListener gigyaRegisterListener);

    void loginFB(Activity context, String authToken, AuthListener adobeAuthListener);

    void loginTwitter(Activity context, String tokenKey, String tokenSecret, AuthListener adobeAuthListener);

    void sendUserId(Activity context, String userId,  String countryCode, AuthListener authListener);

    void signOut();

    void setContentFileForSM4(String file);

    void setDialogThemeForSM4(String theme);

    void setCountryCode(String country);
}
