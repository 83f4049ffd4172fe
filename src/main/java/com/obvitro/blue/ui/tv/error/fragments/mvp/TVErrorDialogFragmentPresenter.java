/*
 * Receives the TV error dialog's confirm and dismiss actions, which the view implementation
 * forwards from its two buttons.
 */
package com.obvitro.blue.ui.tv.error.fragments.mvp;

import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentPresenter;

public interface TVErrorDialogFragmentPresenter
    extends NickDialogFragmentPresenter<TVErrorDialogFragmentModel, TVErrorDialogFragmentView> {
    
    void dismissClicked();
    void confirmClicked();
}
