package com.quadafen.android.tveauthcomponent.component;

/**
 * State of the free preview session held by FreePreviewManager.
 */
public enum FPState {
    NOT_READY,
    READY,
    WORKING,
    EXPIRED
}
