/*
 * Ties the grown-ups dialog presenter to its model and view types without adding methods of its
 * own.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.mvp;

import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentPresenter;

public interface TVGrownupsDialogFragmentPresenter extends
        NickDialogFragmentPresenter<
                TVGrownupsDialogFragmentModel,
                TVGrownupsDialogFragmentView> {

}
