/*
 * Concrete more-episodes dialog that wires itself into Dagger. It builds its subcomponent from the
 * hosting activity's component, then injects itself with that subcomponent, while all sign-in
 * behaviour comes from TVBaseMoreEpisodesDialogFragment.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes;

import com.obvitro.blue.ui.common.activities.di.NickBaseActivityComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.di.TVMoreEpisodesDialogFragmentComponent;

public class MoreEpisodesDialogFragment extends TVBaseMoreEpisodesDialogFragment{

    @Override
    protected TVMoreEpisodesDialogFragmentComponent onBuildDaggerComponent(NickBaseActivityComponent activityComponent) {
        // Any activity component that does not also implement ParentComponent is rejected here
        // with ClassCastException, before the cast below.
        if (!(activityComponent instanceof TVMoreEpisodesDialogFragmentComponent.ParentComponent)) {
            throw new ClassCastException(
                    "activityComponent must implement TVStartTVEFlowDialogFragmentComponent.ParentComponent");
        }

        TVMoreEpisodesDialogFragmentComponent.ParentComponent parentComponent
                = (TVMoreEpisodesDialogFragmentComponent.ParentComponent) activityComponent;

        // The parent supplies the module, the module is bound to this fragment so it can build the
        // view, and plus turns it into the subcomponent.
        return parentComponent.plus(
                parentComponent.moreEpisodesDialogFragment().withTVMoreEpisodesDialogFragment(this));
    }

    @Override
    protected void injectDaggerComponent(TVMoreEpisodesDialogFragmentComponent fragmentComponent) {
        // Fills the @Inject fields through the component's inject method for
        // MoreEpisodesDialogFragment.
        fragmentComponent.inject(this);
    }
}
