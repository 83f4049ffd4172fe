/*
 * View operations for hiding the progress indicator and setting the body text, tied to a
 * TVCCDialogFragmentPresenter.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.mvp;

import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentView;

public interface TVCCDialogFragmentView
        extends NickDialogFragmentView<TVCCDialogFragmentPresenter> {

    void hideProgressView();
    void setBodyText(String bodyText);
}
