package com.quadafen.android.tveauthcomponent.pass.adobe;

import com.quadafen.android.tveauthcomponent.component.NewApiController;

/**
 * Authentication and authorization check for the player. A signed-in user is then authorized for
 * the resource: a token completes the check, a refusal reports "not authorized". A signed-out user
 * completes the check without a token.
 */
class CheckNZState extends State {
    CheckNZState(NewApiController controller, TVEAdobePass pass) {
        super(controller, pass);
    }

    @Override
    public void setAuthenticationStatus(int status, String errorCode) {
        if (status == STATUS_SUCCESS) {
            pass.accessEnabler.getAuthorization(pass.resource);
        } else {
            clearUser();
            pass.setState(pass.getReadyState());
            pass.getPassCheckStatusListener().onCheckStatusSuccess();
        }
    }

    @Override
    public void setToken(String token, String resourceId) {
        pass.environment.setToken(token);
        pass.setState(pass.getAuthorizedState());
        pass.getPassCheckStatusListener().onCheckStatusSuccess();
    }

    @Override
    public void tokenRequestFailed(String resourceId, String errorCode, String errorDescription) {
        pass.environment.setToken(null);
        pass.setState(pass.getReadyState());
        pass.getPassCheckStatusListener().onCheckStatusError(notAuthorizedError());
    }
}
