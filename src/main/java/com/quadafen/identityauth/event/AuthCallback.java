package com.quadafen.identityauth.event;

import com.quadafen.identityauth.Session;
import com.quadafen.identityauth.exception.AuthException;
import com.quadafen.identityauth.model.gson.ArouTokenResponse;

/**
 * Receives the outcome of a sign-in, registration or id report.
 */
public interface AuthCallback {

    void onSuccess(ArouTokenResponse response);

    void onFail(Session session, AuthException exception);
}
