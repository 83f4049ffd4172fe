/*
 * Presenter contract for the Bala dialog: on top of the base dialog presenter, it receives the
 * accept and review button clicks that the view forwards.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.mvp;

import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentPresenter;

public interface TVBalaNotificationDialogFragmentPresenter
        extends NickDialogFragmentPresenter<TVBalaNotificationDialogFragmentModel,
            TVBalaNotificationDialogFragmentView> {

    void onAcceptUpdatesButtonClicked();
    void onReviewUpdatesButtonClicked();
}
