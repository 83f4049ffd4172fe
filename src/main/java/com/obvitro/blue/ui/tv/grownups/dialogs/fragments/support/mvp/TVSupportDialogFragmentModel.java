/*
 * Model contract for the TV support dialog, exposing only the body text the dialog shows.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.mvp;

import com.obvitro.blue.ui.common.mvp.NickModel;

public interface TVSupportDialogFragmentModel extends NickModel {

// *********************************** PUBLIC METHODS ****************************************

    public String getBody();
}
