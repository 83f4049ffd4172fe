package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.mvp;

import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentPresenter;
import com.obvitro.blue.ui.common.mvp.NickModel;

/**
 * Uses the plain NickModel, because this dialog loads nothing.
 */
public interface TVEnableCCDialogFragmentPresenter
        extends NickDialogFragmentPresenter<NickModel, TVEnableCCDialogFragmentView> {

}
