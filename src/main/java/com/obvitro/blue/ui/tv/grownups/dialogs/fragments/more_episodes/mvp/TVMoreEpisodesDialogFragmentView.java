/*
 * Operations the more-episodes presenter calls on its view to switch between the start-flow,
 * no-authorization, reload and success states.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.mvp;

import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentView;

public interface TVMoreEpisodesDialogFragmentView
        extends NickDialogFragmentView<TVMoreEpisodesDialogFragmentPresenter> {

    void showNoAuthZMessage();
    void bindReloadButton();
    void hideStartFlowView();
    void showSuccessText(String selectedProviderName);
}
