/*
 * Base for helpers that show and dismiss error dialogs through a NickDialogManager, keeping an
 * optional listener for subclasses and letting each subclass choose the button callback for a
 * dialog id.
 */
package com.obvitro.blue.ui.tv.error.fragments;

import com.google.common.base.Optional;
import com.obvitro.olmec.ui.dialogs.NickDialog;
import com.obvitro.olmec.ui.dialogs.NickDialogId;
import com.obvitro.olmec.ui.dialogs.NickDialogManager;

public abstract class TVErrorHelper<L> {
    private final NickDialogManager dialogManager;
    private Optional<L> listener = Optional.absent();

    public TVErrorHelper(NickDialogManager dialogManager) {
        this.dialogManager = dialogManager;
    }

    public void setListener(L listener) {
        // Passing null clears the listener, leaving it absent.
        this.listener = Optional.fromNullable(listener);
    }

    protected Optional<L> getListener() {
        return listener;
    }

    protected abstract TVErrorDialogFragment.Callback getCallbackForDialog(NickDialogId dialog);

    protected void showDialog(NickDialogId dialogId) {
        NickDialog dialog = dialogId.dialog();
        // The manager's result must be a TVErrorDialogFragment; the callback is attached just
        // after the dialog is shown.
        TVErrorDialogFragment dialogFragment = (TVErrorDialogFragment) dialogManager.show(dialog);
        dialogFragment.setCallback(getCallbackForDialog(dialogId));
    }

    protected void dismissDialog(NickDialogId dialogId) {
        NickDialog dialog = dialogId.dialog();
        dialogManager.dismiss(dialog);
    }
}
