/*
 * Actions a dialog fragment's view reports back: back, close, confirm, and the soft keyboard being
 * hidden.
 */
package com.obvitro.blue.ui.common.dialogs.fragments.mvp;

import com.obvitro.blue.ui.common.mvp.NickModel;

public interface NickDialogFragmentPresenter<M extends NickModel, V extends NickDialogFragmentView> {

    void onBackPressed();

    void onClosePressed();

    void onConfirmPressed();

    void onKeyboardHidden();
}
