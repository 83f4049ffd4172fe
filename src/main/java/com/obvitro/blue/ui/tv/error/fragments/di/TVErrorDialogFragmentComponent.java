/*
 * Declares the injection scope of the TV error dialog: a parent supplies the module and builds
 * this component from it, and inject then fills the dialog fragment.
 */
package com.obvitro.blue.ui.tv.error.fragments.di;

import com.obvitro.blue.ui.common.dialogs.fragments.di.NickBaseDialogFragmentComponent;
import com.obvitro.blue.ui.tv.error.fragments.TVErrorDialogFragment;

public interface TVErrorDialogFragmentComponent
        extends NickBaseDialogFragmentComponent {

    void inject(TVErrorDialogFragment tvErrorDialogFragment);

    public interface ParentComponent {

        TVErrorDialogFragmentComponent plus(TVErrorDialogFragmentModule tvErrorDialogFragmentModule);

        TVErrorDialogFragmentModule tVErrorFragmentModule();
    }
}
