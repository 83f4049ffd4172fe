package com.quadafen.android.tveauthcomponent.pass.adobe;

import com.quadafen.android.tveauthcomponent.component.NewApiController;
import com.quadafen.android.tveauthcomponent.error.LoginException;

/**
 * Authentication check. A signed-in user completes the check; a signed-out one is cleared and
 * the check also completes. When the check was started to return to the picker, a signed-out
 * answer asks the login flow to show the provider choice again instead.
 */
class CheckNState extends State {
    CheckNState(NewApiController controller, TVEAdobePass pass) {
        super(controller, pass);
    }

    @Override
    public void setAuthenticationStatus(int status, String errorCode) {
        pass.setState(pass.getReadyState());
        if (status != STATUS_SUCCESS) {
            clearUser();
        }
        if (pass.isReturnToPicker) {
            pass.isReturnToPicker = false;
            if (status != STATUS_SUCCESS) {
                loginError(LoginException.ErrorCode.PROVIDER_SELECTION_REQUIRED, null);
                return;
            }
        }
        pass.getPassCheckStatusListener().onCheckStatusSuccess();
    }
}
