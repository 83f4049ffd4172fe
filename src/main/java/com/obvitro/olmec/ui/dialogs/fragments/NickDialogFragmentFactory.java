package com.obvitro.olmec.ui.dialogs.fragments;

import android.os.Bundle;

import com.obvitro.olmec.ui.dialogs.NickDialog;

/**
 * Provides an abstraction class for dialog construction.
 * Implementors must extend this class and provide the logic inside the createDialog method.
 */
public abstract class NickDialogFragmentFactory {

    /**
     * A null args gets a new Bundle. Otherwise the same Bundle is filled and returned, with any
     * existing EXTRA_DIALOG_ID overwritten.
     */
    protected Bundle setDialogArguments(NickDialog dialog, Bundle args) {
        if (args == null) {
            args = new Bundle();
        }
        args.putSerializable(NickDialog.EXTRA_DIALOG_ID, dialog.getId());
        return args;
    }

    public abstract NickBaseDialogFragment createDialog(NickDialog dialog, Bundle args);
}
