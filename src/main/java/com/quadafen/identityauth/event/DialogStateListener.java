package com.quadafen.identityauth.event;

/**
 * Listen to the dialog shown and dismiss
 */
public interface DialogStateListener {
    /**
     * Callback when the dialog is being shown
     */
    void onShowing();

    /**
     * Callback when the dialog is cancelled
     */
    void onClose();
}
