package com.quadafen.android.tveauthcomponent.pass.clientless;

/**
 * Steps of the clientless pass. NOT_READY until initPass, READY between requests.
 */
public enum State {
    NOT_READY,
    READY,
    CHECKING_AUTHN,
    CHECKING_AUTHNZ,
    PROCESSING_AUTHORIZATION
}
