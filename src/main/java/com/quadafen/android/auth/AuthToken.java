/*
 * Wraps an authorization token string as a serializable value whose toString returns the raw
 * token; NO_TOKEN holds the empty string.
 */
package com.quadafen.android.auth;

import java.io.Serializable;

import javax.annotation.Nonnull;

public class AuthToken implements Serializable {
  public static final AuthToken NO_TOKEN = new AuthToken("");

  @Nonnull
  private final String value;

  @Nonnull
  public static AuthToken make(@Nonnull String value) {
    return new AuthToken(value);
  }

  private AuthToken(@Nonnull String value) {
    this.value = value;
  }

  @Nonnull
  @Override
  public String toString() {
    return value;
  }
}
