/*
 * Presenter contract for the TV support dialog, binding its model and view types and adding no
 * methods of its own.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.mvp;

import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentPresenter;

public interface TVSupportDialogFragmentPresenter
        extends NickDialogFragmentPresenter<TVSupportDialogFragmentModel,TVSupportDialogFragmentView>{

}
