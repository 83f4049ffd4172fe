/*
 * View contract for the legal dialog: fills the top bar, sets the tracking switch, shows the error
 * state and exposes the legal and tracking views to callers.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.mvp;

import android.view.View;

import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentView;
import com.obvitro.blue.ui.common.views.legal.NickLegalView;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.TVLegalItem;

import java.util.List;

public interface TVLegalDialogFragmentView extends NickDialogFragmentView<TVLegalDialogFragmentPresenter> {
    void setTobBar(List<TVLegalItem> items);

    void setTrackingToggle(boolean optedOut);

    void showError();

    NickLegalView getLegalView();

    View getTrackingView();
}
