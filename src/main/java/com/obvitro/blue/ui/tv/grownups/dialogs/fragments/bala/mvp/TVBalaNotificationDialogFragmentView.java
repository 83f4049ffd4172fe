/*
 * Operations the presenter calls to fill the message and summary texts and to mark the review
 * button and the summary with an asterisk.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.mvp;

import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentView;

public interface TVBalaNotificationDialogFragmentView
        extends NickDialogFragmentView<TVBalaNotificationDialogFragmentPresenter> {

    void setMessageText(String message);
    void setSummaryOfUpdatesText(String summaryOfUpdates);
    void appendAsteriskToReviewUpdatesButtonText();
    void prependAsteriskToSummaryOfUpdatesText();
}
