/*
 * Creates dialog fragments by asking the dialog's id for a new fragment and handing it the
 * argument bundle built by the inherited setDialogArguments.
 */
package com.obvitro.blue.ui.common.dialogs.fragments;

import android.os.Bundle;

import com.obvitro.blue.ui.common.dialogs.NickMainBaseDialogIdSpec;
import com.obvitro.olmec.ui.dialogs.NickDialog;
import com.obvitro.olmec.ui.dialogs.fragments.NickBaseDialogFragment;
import com.obvitro.olmec.ui.dialogs.fragments.NickDialogFragmentFactory;

public class NickMainBaseDialogFragmentFactory extends NickDialogFragmentFactory {

    @Override
    public NickBaseDialogFragment createDialog(NickDialog dialog, Bundle optArguments) {
        final Bundle arguments = setDialogArguments(dialog, optArguments);

        final NickMainBaseDialogFragment dialogFragment =
                ((NickMainBaseDialogIdSpec) dialog.getId()).newFragment();
        dialogFragment.setArguments(arguments);

        return dialogFragment;
    }
}
