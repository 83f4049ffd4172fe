package com.quadafen.android.tveauthcomponent.component;

import com.quadafen.android.tveauthcomponent.error.LoginException;
import com.quadafen.android.tveauthcomponent.error.TVEException;

/**
 * Implemented by TVEClientlessPass, TVEAdobePass and TVEInternationalPass. TVEComponent picks one
 * per device and country, and calls setPassController only after the controller is built.
 */
public interface TVEPass {
    interface PassLoginListener {
        void onLoginSuccess();
        void onLoginError(LoginException ex);
    }

    interface PassLogoutListener {
        void onLogoutSuccess();
        void onLogoutError(TVEException ex);
    }

    interface PassCheckStatusListener {
        void onCheckStatusSuccess();
        void onCheckStatusError(TVEException ex);
    }

    /**
     * Initializes necessary parameters
     *
     * @return true if Initialization finished, otherwise false
     */
    boolean initPass();

    /**
     * Finish initialization when service is initiated
     */
    void finishInitialisation(boolean needLogin);

    PassLoginListener getPassLoginListener();

    /**
     * Each listener receives the result of one operation: login, logout or check status. Success
     * and failure come through separate methods.
     */
    void setLoginListener(PassLoginListener loginListener);

    void setLogoutListener(PassLogoutListener logoutListener);

    void setCheckStatusListener(PassCheckStatusListener checkStatusListener);
    /**
     * Return true if login process is currently running
     */
    boolean isLoginFlow();

    /**
     * Initiate retrieve authentication token from provider
     */
    void getAuthenticationToken();

    /**
     * Initiate retrieve authorization token for given resource from provider
     */
    void getAuthorization();

    /**
     * Initiates the logout process
     */
    void signOut();

    /**
     * Check current authentication status
     */
    void checkAuthentication();

    void checkAuthenticationAndAuthorization();

    /**
     * Action, which should be performed when login is canceled while "login" flow is running
     */
    void loginFlowCancelled();

    /**
     * Action, which should be performed when error happened during "login" flow
     */
    void loginFlowError(LoginException ex);

    /**
     * Action, which should be performed when "login" flow is finished correctly
     */
    void loginFlowFinished();

    /**
     * Action, which should be performed when error happened while login page or
     * adobepass app was launched
     */
    void returnToPicker();

    /**
     * Reset "login" flow
     */
    void resetFlow();

    void setSelectedProvider(String mvpdId);

    void setPassController(PassController passController);
}
