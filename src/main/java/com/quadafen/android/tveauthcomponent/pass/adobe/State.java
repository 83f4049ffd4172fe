/*
 * Base of the Adobe pass states, each acting as the AccessEnabler delegate. By default a callback
 * only logs a warning that names the concrete state class and the callback. Subclasses override
 * just the callbacks their step waits for, and move the pass on with pass.setState. Every state
 * handles provider selection and user metadata here, writing into the pass's environment. The
 * helpers at the end build the TVEException values that subclasses send, and hand login errors to
 * the pass's login listener.
 */
package com.quadafen.android.tveauthcomponent.pass.adobe;

import android.util.Log;

import com.adobe.adobepass.accessenabler.api.IAccessEnablerDelegate;
import com.adobe.adobepass.accessenabler.models.MetadataKey;
import com.adobe.adobepass.accessenabler.models.MetadataStatus;
import com.adobe.adobepass.accessenabler.models.Mvpd;
import com.quadafen.android.tveauthcomponent.component.NewApiController;
import com.quadafen.android.tveauthcomponent.error.LoginException;
import com.quadafen.android.tveauthcomponent.error.TVEException;

import java.util.ArrayList;

/**
 * One step of the Adobe pass. The pass makes the current state the AccessEnabler delegate, so each
 * SDK answer is handled by the state that asked for it. Answers a state does not expect are only
 * logged, except the provider choice and user metadata, which every state keeps.
 */
abstract class State implements IAccessEnablerDelegate {
    private static final String LOG_TAG = State.class.getSimpleName();
    /**
     * The SDK's success status. NotReadyState compares the requestor status against it, and treats
     * any other value as failure.
     */
    static final int STATUS_SUCCESS = 1;

    /**
     * The controller supplies localized messages, callbacks and views. The pass holds the
     * environment, the listeners and the current state.
     */
    final NewApiController controller;
    final TVEAdobePass pass;

    State(NewApiController controller, TVEAdobePass pass) {
        this.controller = controller;
        this.pass = pass;
    }

    @Override
    public void setRequestorComplete(int status) {
        unexpected("setRequestorComplete " + status);
    }

    @Override
    public void setAuthenticationStatus(int status, String errorCode) {
        unexpected("setAuthenticationStatus " + status + " " + errorCode);
    }

    @Override
    public void setToken(String token, String resourceId) {
        unexpected("setToken " + resourceId);
    }

    @Override
    public void tokenRequestFailed(String resourceId, String errorCode, String errorDescription) {
        unexpected("tokenRequestFailed " + errorCode);
    }

    @Override
    public void displayProviderDialog(ArrayList<Mvpd> mvpds) {
        unexpected("displayProviderDialog");
    }

    @Override
    public void navigateToUrl(String url) {
        unexpected("navigateToUrl");
    }

    @Override
    public void selectedProvider(Mvpd mvpd) {
        // A null provider leaves the environment's current provider unchanged.
        if (mvpd != null) {
            pass.environment.setCurrentMvpdById(mvpd.getId());
        }
    }

    /**
     * The user id arrives encrypted for the requestor; a changed id is passed on to the app.
     */
    @Override
    public void setMetadataStatus(MetadataKey key, MetadataStatus result) {
        // A null status, or a status whose metadata result is null, ends here with nothing
        // changed.
        Object value = result != null ? result.getUserMetadataResult() : null;
        if (value == null) {
            return;
        }
        try {
            // Any exception from encryptUserId is caught below and only logged, so the stored user
            // id stays as it was.
            String userId = pass.encryptUserId(value.toString());
            // Only a change reaches the app: the same id arriving twice is stored once and sends
            // one sndUserIdChanged.
            if (userId != null && !userId.equals(pass.environment.getUserId())) {
                pass.environment.setUserId(userId);
                controller.getCallbackHelper().sndUserIdChanged(userId);
            }
        } catch (Exception e) {
            Log.w(LOG_TAG, "Cannot read the user id.", e);
        }
    }

    void clearUser() {
        // While isFPWorkingNow is true, the token, user id and provider are kept. Otherwise all
        // three are set to null.
        if (!controller.isFPWorkingNow()) {
            pass.environment.setToken(null);
            pass.environment.setUserId(null);
            pass.environment.setCurrentMvpd(null);
        }
    }

    TVEException notAuthorizedError() {
        return new TVEException.Builder(TVEException.Code.USER_NOT_AUTHORIZED_ERROR, "User is not authorized.")
                .setLocalizedMessage(controller.getNoAuthZMessage()).build();
    }

    TVEException wrongError(String message) {
        return new TVEException.Builder(TVEException.Code.GENERIC_ERROR, message)
                .setLocalizedMessage(controller.getWrongMessage()).build();
    }

    void loginError(LoginException.ErrorCode code, TVEException cause) {
        pass.getPassLoginListener().onLoginError(new LoginException(code, cause));
    }

    private void unexpected(String what) {
        Log.w(LOG_TAG, getClass().getSimpleName() + " does not expect " + what);
    }
}
