/*
 * Checked exception, with optional message, thrown when account creation gets error code 13.
 */
package com.obvitro.olmec.sso.exception;

public class SSOAccountFrozenException extends Exception {

    public SSOAccountFrozenException() {}

    public SSOAccountFrozenException(String message) {
        super(message);
    }
}
