package com.obvitro.blue.ui.video;

import android.os.Bundle;

/**
 * Adds the TVE sign-in path step (where the locked-content flow started) to the locked-content
 * dialog's arguments; the dialog reports it when sign-in starts.
 */
public class LockedContentDialogArgumentsExtender {

    private final String tvePathStep;

    public LockedContentDialogArgumentsExtender(String tvePathStep) {
        this.tvePathStep = tvePathStep;
    }

    public void putInto(Bundle bundle) {
        bundle.putString("LockedContentDialogArgumentsExtender.tvePathStep", tvePathStep);
    }
}
