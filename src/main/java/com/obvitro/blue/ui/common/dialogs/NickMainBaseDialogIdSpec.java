/*
 * Gives each dialog id its own NickDialog, built once in the constructor, and a way to create the
 * fragment that shows it; the fragment factory relies on ids being of this type.
 */
package com.obvitro.blue.ui.common.dialogs;

import com.obvitro.blue.ui.common.dialogs.fragments.NickMainBaseDialogFragment;
import com.obvitro.olmec.ui.dialogs.NickDialog;
import com.obvitro.olmec.ui.dialogs.NickDialogId;

public abstract class NickMainBaseDialogIdSpec implements NickDialogId {

    private final NickDialog dialog;

    protected NickMainBaseDialogIdSpec(NickDialog.Builder builder) {
        dialog = builder.build(this);
    }

    public abstract NickMainBaseDialogFragment newFragment();

    @Override
    public NickDialog dialog() {
        return dialog;
    }
}
