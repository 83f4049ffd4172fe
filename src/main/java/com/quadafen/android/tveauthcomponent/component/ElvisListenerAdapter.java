/*
 * Implements both IElvisListener callbacks as no-ops, so subclasses override only what they need.
 */
package com.quadafen.android.tveauthcomponent.component;

public abstract class ElvisListenerAdapter implements ElvisManager.IElvisListener {

    @Override
    public void onActionCompleted(int authZstatus) {
        //default implementation
    }

    @Override
    public void onError() {
        //default implementation
    }
}
