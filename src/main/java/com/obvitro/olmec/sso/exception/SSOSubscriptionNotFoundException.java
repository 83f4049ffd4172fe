/*
 * Checked exception, with optional message, raised when subscription validation finds no
 * subscription.
 */
package com.obvitro.olmec.sso.exception;

public class SSOSubscriptionNotFoundException extends Exception {

    public SSOSubscriptionNotFoundException() {}

    public SSOSubscriptionNotFoundException(String message) {
        super(message);
    }
}
