/*
 * Dagger subcomponent for the support dialog. ParentComponent is the interface an activity
 * component must implement so the fragment can obtain the module and extend it with plus.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.di;

import com.obvitro.blue.ui.common.dialogs.fragments.di.NickBaseDialogFragmentComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.TVSupportDialogFragment;

public interface TVSupportDialogFragmentComponent extends NickBaseDialogFragmentComponent {
    void inject(TVSupportDialogFragment fragment);

    /**
     * onBuildDaggerComponent checks the activity component against this interface before casting
     * it.
     */
    public interface ParentComponent {

        public TVSupportDialogFragmentComponent plus(TVSupportDialogFragmentModule tVSupportModule);

        public TVSupportDialogFragmentModule tVSupportFragmentModule();
    }
}
