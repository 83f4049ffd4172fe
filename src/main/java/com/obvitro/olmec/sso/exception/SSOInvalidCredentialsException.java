/*
 * Checked exception, with optional message, raised when login credentials are rejected.
 */
package com.obvitro.olmec.sso.exception;

public class SSOInvalidCredentialsException extends Exception {

    public SSOInvalidCredentialsException() {}

    public SSOInvalidCredentialsException(String message) {
        super(message);
    }
}
