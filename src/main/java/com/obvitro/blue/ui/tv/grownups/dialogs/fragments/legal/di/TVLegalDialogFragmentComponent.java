/*
 * Subcomponent in the legal-dialog scope that injects the legal dialog fragment with objects from
 * TVLegalDialogFragmentModule.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.di;

import com.obvitro.blue.ui.common.dialogs.fragments.di.NickBaseDialogFragmentComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.TVLegalDialogFragment;

import dagger.Subcomponent;

@TVLegalDialogFragmentScope
@Subcomponent(
        modules = TVLegalDialogFragmentModule.class
)
public interface TVLegalDialogFragmentComponent extends NickBaseDialogFragmentComponent {

    void inject(TVLegalDialogFragment TVLegalDialogFragment);

    interface ParentComponent {
        /**
         * The parent builds this subcomponent from a module instance, whose fragment field should
         * be set first.
         */
        TVLegalDialogFragmentComponent plus(TVLegalDialogFragmentModule fragmentModule);
        TVLegalDialogFragmentModule tVLegalFragmentModule();
    }

}
