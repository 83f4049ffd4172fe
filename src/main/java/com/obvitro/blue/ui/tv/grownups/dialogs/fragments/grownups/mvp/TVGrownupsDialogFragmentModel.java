/*
 * Model side of the grown-ups dialog: callers request menu items and receive them through
 * Callback, and can pause, resume or clean up delivery.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.mvp;

import com.obvitro.blue.ui.common.mvp.NickModel;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu.item.SettingsMenuItem;

import java.util.List;

public interface TVGrownupsDialogFragmentModel extends NickModel {
    interface Callback {
        void onFetchMenuItemsSuccess(List<SettingsMenuItem> menuItemList);
    }
    void fetchMenuItems();

    void cleanup();

    void pauseCallbackInvocations();

    void resumeCallbackInvocations();

}
