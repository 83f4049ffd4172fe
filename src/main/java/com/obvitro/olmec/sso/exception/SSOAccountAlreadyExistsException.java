/*
 * Checked exception, with optional message, thrown when account creation finds an existing
 * account.
 */
package com.obvitro.olmec.sso.exception;

public class SSOAccountAlreadyExistsException extends Exception {

    public SSOAccountAlreadyExistsException() {}

    public SSOAccountAlreadyExistsException(String message) {
        super(message);
    }
}
