/*
 * Declares the component that injects a TVCCDialogFragment, plus the parent-side methods that hand
 * out its module and build the component from that module through plus.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.di;

import com.obvitro.blue.ui.common.dialogs.fragments.di.NickBaseDialogFragmentComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.TVCCDialogFragment;

public interface TVCCDialogFragmentComponent
        extends NickBaseDialogFragmentComponent {

    void inject(TVCCDialogFragment fragment);

    interface ParentComponent {
        TVCCDialogFragmentModule tVCCFragmentModule();
        TVCCDialogFragmentComponent plus(TVCCDialogFragmentModule module);
    }
}
