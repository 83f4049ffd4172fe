/*
 * Each override is an SDK callback that TVEAdobePass routes here while this state is current.
 * Results leave in three ways: a TVELoginPageLoad broadcast to the flow fragment, updates to
 * environment and preferences, and the pass's login listener.
 */
package com.quadafen.android.tveauthcomponent.pass.adobe;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.adobe.adobepass.accessenabler.models.Mvpd;
import com.quadafen.android.tveauthcomponent.component.NewApiController;
import com.quadafen.android.tveauthcomponent.error.LoginException;

import java.util.ArrayList;

/**
 * Login: authorization for the resource. The SDK may first ask for a provider (the picker is
 * shown), then for its login page (the page is loaded in the flow fragment); once the user is
 * authenticated authorization is asked again. A token ends the login with success.
 */
class AuthorizingState extends State {
    AuthorizingState(NewApiController controller, TVEAdobePass pass) {
        super(controller, pass);
    }

    @Override
    public void displayProviderDialog(ArrayList<Mvpd> mvpds) {
        // The SDK's provider list is not shown; the login ends with PROVIDER_SELECTION_REQUIRED
        // instead.
        loginError(LoginException.ErrorCode.PROVIDER_SELECTION_REQUIRED, null);
    }

    @Override
    public void navigateToUrl(String url) {
        Intent intent = new Intent("TVELoginPageLoad");
        intent.putExtra("url", url);
        // The provider id extra is added only when a provider is current.
        if (pass.environment.getCurrentMvpd() != null) {
            intent.putExtra("selected_provider", pass.environment.getCurrentMvpdId());
        }
        LocalBroadcastManager.getInstance(controller.getContext()).sendBroadcast(intent);
    }

    @Override
    public void setAuthenticationStatus(int status, String errorCode) {
        // After authentication succeeds, authorization is asked again, and the answer returns
        // through setToken or tokenRequestFailed. A failure outside the login flow reports nothing
        // and leaves the state as it is.
        if (status == STATUS_SUCCESS) {
            pass.accessEnabler.getAuthorization(pass.resource);
        } else if (pass.isLoginFlow) {
            controller.hideProgress();
            loginError(LoginException.ErrorCode.GENERIC_AUTHENTICATION_ERROR, wrongError("Authentication failed: " + errorCode));
        }
    }

    @Override
    public void setToken(String token, String resourceId) {
        // The token and preferences are stored, and the state is switched to authorized, before
        // metadata retrieval and the listener run, so both see the new state.
        pass.environment.setToken(token);
        controller.getPrefs().writeBoolean("IS_LOGIN_FLOW_PASSED", true);
        if (pass.environment.getCurrentMvpd() != null) {
            controller.getPrefs().setLastMVPDLoggedInWith(pass.environment.getCurrentMvpdId());
        }
        pass.setState(pass.getAuthorizedState());
        pass.retrieveMetadata();
        controller.hideProgress();
        if (pass.isLoginFlow) {
            pass.openSuccessScreen();
        }
        pass.getPassLoginListener().onLoginSuccess();
    }

    @Override
    public void tokenRequestFailed(String resourceId, String errorCode, String errorDescription) {
        // The state goes back to ReadyState before the error is reported, so a new login can
        // start.
        pass.setState(pass.getReadyState());
        controller.hideProgress();
        loginError(LoginException.ErrorCode.USER_NOT_AUTHORIZED_ERROR, notAuthorizedError());
    }
}
