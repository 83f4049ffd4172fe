/*
 * View contract for the TV support dialog; beyond the base dialog view it adds one call that shows
 * the description text.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.mvp;

import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentView;

public interface TVSupportDialogFragmentView extends NickDialogFragmentView<TVSupportDialogFragmentPresenter> {

// *********************************** PUBLIC METHODS ****************************************
    void setDescriptionText(String description);

}
