package com.quadafen.android.tveauthcomponent.component;

/**
 * State of the special free preview (Elvis) session held by ElvisManager.
 */
public enum ElvisState {
    NOT_READY,
    READY,
    WORKING,
    EXPIRED,
    TERMINATED
}
