/*
 * Dagger subcomponent for the more-episodes dialog. An activity component implementing
 * ParentComponent supplies the module, plus builds this component from it, and inject fills a
 * MoreEpisodesDialogFragment.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.di;

import com.obvitro.blue.ui.common.dialogs.fragments.di.NickBaseDialogFragmentComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.MoreEpisodesDialogFragment;

public interface TVMoreEpisodesDialogFragmentComponent
    extends NickBaseDialogFragmentComponent {

    void inject(MoreEpisodesDialogFragment fragment);

    /**
     * MoreEpisodesDialogFragment requires its activity component to implement this interface.
     */
    interface ParentComponent {
        TVMoreEpisodesDialogFragmentModule moreEpisodesDialogFragment();

        TVMoreEpisodesDialogFragmentComponent plus(TVMoreEpisodesDialogFragmentModule module);
    }
}
