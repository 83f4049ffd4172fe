/*
 * Checked exception, with optional message, raised when a user or account lookup finds nothing.
 */
package com.obvitro.olmec.sso.exception;

public class SSOAccountNotFoundException extends Exception {

    public SSOAccountNotFoundException() {}

    public SSOAccountNotFoundException(String message) {
        super(message);
    }
}
