/*
 * Declares the component that injects a TVEnableCCDialogFragment, plus the parent-side methods
 * that hand out its module and build the component from it through plus.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.di;

import com.obvitro.blue.ui.common.dialogs.fragments.di.NickBaseDialogFragmentComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.TVEnableCCDialogFragment;

public interface TVEnableCCDialogFragmentComponent
        extends NickBaseDialogFragmentComponent {

    void inject(TVEnableCCDialogFragment fragment);

    interface ParentComponent {
        TVEnableCCDialogFragmentModule tVEnableCCFragmentModule();
        TVEnableCCDialogFragmentComponent plus(TVEnableCCDialogFragmentModule module);
    }
}
