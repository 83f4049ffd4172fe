/*
 * Presenter contract for the more-episodes dialog, receiving the start-flow and reload button
 * clicks that the view implementation forwards to it.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.mvp;

import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentPresenter;

public interface TVMoreEpisodesDialogFragmentPresenter
        extends NickDialogFragmentPresenter<TVMoreEpisodesDialogFragmentModel, TVMoreEpisodesDialogFragmentView> {

    void onStartTveFlowButtonClicked();
    void onReloadClicked();
}
