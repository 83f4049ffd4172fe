/*
 * View contract for the restart dialog, typed by its presenter; it adds no members.
 */
package com.obvitro.blue.ui.common.dialogs.restart.mvp;

import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentView;

public interface TVRestartAppInfoDialogFragmentView extends NickDialogFragmentView<TVRestartAppInfoDialogFragmentPresenter> {

}
