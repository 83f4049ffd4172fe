/*
 * Concrete view for the restart dialog. It adds no behavior and passes the presenter, which the
 * module supplies as the fragment itself, to the base view.
 */
package com.obvitro.blue.ui.common.dialogs.restart.mvp;

import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentViewImpl;

public class TVRestartAppInfoDialogFragmentViewImpl extends NickDialogFragmentViewImpl<TVRestartAppInfoDialogFragmentPresenter> 
        implements TVRestartAppInfoDialogFragmentView {

    public TVRestartAppInfoDialogFragmentViewImpl(TVRestartAppInfoDialogFragmentPresenter presenter) {
        super(presenter);
    }
}
