/*
 * Declares a scoped Dagger subcomponent that injects the settings article dialog fragment using
 * its own module, and it extends the base dialog fragment component interface.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.settings.di;

import com.obvitro.blue.ui.common.dialogs.fragments.di.NickBaseDialogFragmentComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.settings.TVSettingsArticleDialogFragment;

import dagger.Subcomponent;

@TVSettingsArticleDialogFragmentScope
@Subcomponent(
        modules = { TVSettingsArticleDialogFragmentModule.class }
)
public interface TVSettingsArticleDialogFragmentComponent extends NickBaseDialogFragmentComponent {

    // Fills the fragment's injected members; the model and view it receives are single instances
    // within this subcomponent's scope.
    void inject(TVSettingsArticleDialogFragment tvSettingsArticleDialogFragment);

    // Implemented by the parent component to create this subcomponent and supply its module
    interface ParentComponent {

        TVSettingsArticleDialogFragmentComponent plus(
                TVSettingsArticleDialogFragmentModule module
        );

        TVSettingsArticleDialogFragmentModule tvSettingsArticleDialogFragmentModule();
    }
}
