package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.mvp;

import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentView;

/**
 * Adds no methods; the view only renders fixed, styled instruction text.
 */
public interface TVEnableCCDialogFragmentView
        extends NickDialogFragmentView<TVEnableCCDialogFragmentPresenter> {

}
