/*
 * Carries the auth token handed to the player; NO_AUTH supplies the empty token when no
 * authorization applies.
 */
package com.quadafen.android.auth;

import javax.annotation.Nonnull;

public interface AuthInfo {
  AuthInfo NO_AUTH = new AuthInfo() {
    @Nonnull
    @Override
    public AuthToken getAuthToken() {
      return AuthToken.NO_TOKEN;
    }
  };

  @Nonnull
  AuthToken getAuthToken();
}
