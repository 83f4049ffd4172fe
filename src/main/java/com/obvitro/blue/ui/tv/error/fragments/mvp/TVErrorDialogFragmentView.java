/*
 * Lets the presenter side fill the TV error dialog's message and button labels by string resource
 * id, and show or hide either button.
 */
package com.obvitro.blue.ui.tv.error.fragments.mvp;

import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentView;

public interface TVErrorDialogFragmentView
    extends NickDialogFragmentView<TVErrorDialogFragmentPresenter> {

    void setMessageText(int messageId);

    void setConfirmButtonText(int confirmButtonId);

    void setDismissButtonText(int dismissButtonId);

    void setConfirmButtonVisibility(boolean isVisible);

    void setDismissButtonVisibility(boolean isVisible);
}
