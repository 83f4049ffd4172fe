/*
 * Defines how the player asks the host app for authorization: it reports the current provider,
 * returns auth info on demand and is told whether a token arrived or the request failed.
 * AUTH_ERROR is the shared failure code, and NO_BRIDGE is an inert bridge that returns an unnamed
 * provider and no auth.
 */
package com.quadafen.android.auth;

import com.quadafen.android.R;
import com.quadafen.util.ErrorCode;
import com.quadafen.util.PlayerException;

import javax.annotation.Nonnull;

public interface AuthBridge {
  ErrorCode AUTH_ERROR = new ErrorCode("AUTH_ERROR", "Authorization failed", R.string.auth_error);
  AuthBridge NO_BRIDGE = new AuthBridge() {

    @Nonnull
    @Override
    public AuthProvider getCurrentProvider() {
      return AuthProvider.NO_NAME;
    }

    @Nonnull
    @Override
    public AuthInfo getAuthInfo(boolean authRequired) {
      return AuthInfo.NO_AUTH;
    }

    @Override
    public void authInfoProvided(@Nonnull AuthProvider authProvider, @Nonnull AuthToken token) {
    }

    @Override
    public void authInfoFailed(@Nonnull Throwable error) {
    }
  };

  @Nonnull
  AuthProvider getCurrentProvider();

  /**
   * When authRequired is true an implementation may wait for a token and throw PlayerException if
   * none can be had.
   */
  @Nonnull
  AuthInfo getAuthInfo(boolean authRequired) throws PlayerException;

  void authInfoProvided(@Nonnull AuthProvider authProvider, @Nonnull AuthToken token);

  void authInfoFailed(@Nonnull Throwable error);
}
