/*
 * Subcomponent contract for the restart dialog. inject fills the fragment, and an activity
 * component that implements ParentComponent creates this subcomponent through plus, using the
 * module it supplies.
 */
package com.obvitro.blue.ui.common.dialogs.restart.di;

import com.obvitro.blue.ui.common.dialogs.fragments.di.NickBaseDialogFragmentComponent;
import com.obvitro.blue.ui.common.dialogs.restart.TVRestartAppInfoDialogFragment;

public interface TVRestartAppInfoDialogFragmentComponent extends NickBaseDialogFragmentComponent {

    void inject(TVRestartAppInfoDialogFragment uiFragment);

    interface ParentComponent {

        TVRestartAppInfoDialogFragmentComponent plus(TVRestartAppInfoDialogFragmentModule moduleBase);

        TVRestartAppInfoDialogFragmentModule tvRestartAppInfoDialogFragmentModule();
    }
}
