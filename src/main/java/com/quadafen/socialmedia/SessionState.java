package com.quadafen.socialmedia;

/**
 * States of a Session. READY_HAS_AUTH_TICKET means a stored auth ticket was found but not yet used.
 */
public enum SessionState {
    READY,
    READY_HAS_AUTH_TICKET,
    AUTHENTICATING,
    AUTHENTICATED,
    SIGNED_OUT,
    USER_CREATING_ACCOUNT,
    USER_COMPLETING_ACCOUNT
}
