package com.quadafen.android.tveauthcomponent.component;

/**
 * Just makes IFPActionListener default for comfort using
 */
public abstract class FPActionListenerAdapter implements FreePreviewManager.IFPActionListener {
    public void onActionCompleted(int state) {
    }

    public void onError() {
    }
}
