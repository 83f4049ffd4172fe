/*
 * Presenter contract for the legal dialog, adding handlers for the tracking opt-out switch and for
 * focus moving between top-bar items.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.mvp;

import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentPresenter;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.TVLegalItem;

public interface TVLegalDialogFragmentPresenter extends NickDialogFragmentPresenter<TVLegalDialogFragmentModel, TVLegalDialogFragmentView> {


    void updateTrackingOptOutState(boolean optedOut);

    void handleFocusChange(TVLegalItem item, boolean hasFocus);
}
