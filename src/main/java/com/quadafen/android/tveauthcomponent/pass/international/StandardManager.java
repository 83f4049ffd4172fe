package com.quadafen.android.tveauthcomponent.pass.international;

import com.quadafen.android.tveauthcomponent.error.LoginException;
import com.quadafen.android.tveauthcomponent.error.TVEException;

/**
 * Interface that should be implemented by every manager depending on mso type.
 * <p/>
 */
public interface StandardManager {

    /**
     * This method has to execute checkAuthentication method for specific manager.
     */
    void checkAuthentication();

    /**
     * This method has to execute checkAuthenticationAndAuthorization method for specific manager.
     */
    void checkAuthenticationAndAuthorization();

    /**
     * This method has to execute getAuthorization method for specific manager.
     */
    void getAuthorization();

    /**
     * This method has to execute openLoginPage method for specific manager.
     */
    void openLoginPage();

    /**
     * This method has to execute signOut method for specific manager.
     */
    void signOut();

    /**
     * This method has to execute setCurrentProvider method for specific manager.
     */
    void setCurrentProvider();

    /**
     * This method has to execute setLogoutListener method for specific manager.
     */
    void setLogoutListener(StandardLogoutListener listener);

    /**
     * This method has to execute setCheckStatusListener method for specific manager.
     */
    void setCheckStatusListener(StandardCheckStatusListener listener);

    /**
     * This method has to execute setLoginListener method for specific manager.
     */
    void setLoginListener(StandardLoginListener listener);

    /**
     * Listener for logout related calls.
     */
    interface StandardLogoutListener {
        /**
         * Notifies when manager logged out successfully.
         */
        void onLogoutSuccess();

        /**
         * Notifies when manager could not log out.
         *
         * @param logoutException when happened.
         */
        void onLogoutError(TVEException logoutException);
    }

    /**
     * Listener for check status related calls.
     */
    interface StandardCheckStatusListener {
        /**
         * Notifies when manager status has been checked successfully.
         */
        void onCheckStatusSuccess();

        /**
         * Notifies when manager status could not be checked.
         *
         * @param error when happened.
         */
        void onCheckStatusError(TVEException error);
    }

    /**
     * Listener for login related calls.
     */
    interface StandardLoginListener {
        /**
         * Notifies when manager logged in successfully.
         */
        void onLoginSuccess();

        /**
         * Notifies when manager could not log in.
         *
         * @param loginException when happened.
         */
        void onLoginError(LoginException loginException);
    }
}
