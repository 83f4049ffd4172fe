/*
 * Dagger subcomponent that injects a TVBalaNotificationDialogFragment using the bindings of
 * TVBalaNotificationDialogFragmentModule, on top of what NickBaseDialogFragmentComponent exposes.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.di;

import com.obvitro.blue.ui.common.dialogs.fragments.di.NickBaseDialogFragmentComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.TVBalaNotificationDialogFragment;

import dagger.Subcomponent;

@Subcomponent(
        modules = { TVBalaNotificationDialogFragmentModule.class }
)
public interface TVBalaNotificationDialogFragmentComponent extends NickBaseDialogFragmentComponent {
    // An enclosing component implements this to create the subcomponent through plus and to supply
    // the module instance that plus receives.
    public interface ParentComponent {
        public TVBalaNotificationDialogFragmentComponent plus(
                TVBalaNotificationDialogFragmentModule module);

        public TVBalaNotificationDialogFragmentModule tVBalaNotificationFragmentModule();
    }

    public void inject(TVBalaNotificationDialogFragment target);
}
