/*
 * Binds the generic dialog presenter type to the closed-captioning help model and view types.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.mvp;

import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentPresenter;

public interface TVCCDialogFragmentPresenter
        extends NickDialogFragmentPresenter<TVCCDialogFragmentModel, TVCCDialogFragmentView> {

}
