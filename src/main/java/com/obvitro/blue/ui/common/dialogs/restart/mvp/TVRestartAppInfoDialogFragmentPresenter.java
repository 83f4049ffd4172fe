/*
 * Ties the base dialog presenter to the restart dialog's model and view types; the fragment
 * implements it.
 */
package com.obvitro.blue.ui.common.dialogs.restart.mvp;

import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentPresenter;

public interface TVRestartAppInfoDialogFragmentPresenter extends NickDialogFragmentPresenter<TVRestartAppInfoDialogFragmentModel, TVRestartAppInfoDialogFragmentView> {
}
