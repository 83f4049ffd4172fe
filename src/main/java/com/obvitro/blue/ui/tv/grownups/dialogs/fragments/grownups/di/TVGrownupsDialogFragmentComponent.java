/*
 * Declares the fragment-level component that injects the settings dialog fragment, plus the
 * interface an activity component must implement so the fragment can create this component as a
 * child through plus.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.di;

import com.obvitro.blue.ui.common.dialogs.fragments.di.NickBaseDialogFragmentComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.TVGrownupsDialogFragment;

public interface TVGrownupsDialogFragmentComponent extends NickBaseDialogFragmentComponent {

    void inject(TVGrownupsDialogFragment fragment);

    interface ParentComponent {
        TVGrownupsDialogFragmentComponent plus(TVGrownupsDialogFragmentModule module);
        TVGrownupsDialogFragmentModule tVGrownupsFragmentModule();
    }
}
