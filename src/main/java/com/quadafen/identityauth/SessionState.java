package com.quadafen.identityauth;

/**
 * States of a Session, from loading the configuration through signing in or registering.
 */
public enum SessionState {
    NOT_INITIALIZED,
    READY,
    AUTHENTICATING,
    AUTHENTICATED,
    SIGNED_OUT,
    USER_CREATING_ACCOUNT,
    USER_COMPLETING_ACCOUNT,
    USER_ID_REPORTING
}
