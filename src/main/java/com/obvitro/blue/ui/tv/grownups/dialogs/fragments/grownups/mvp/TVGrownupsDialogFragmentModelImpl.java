/*
 * Builds a list of two dialog menu entries from string resources in the constructor and hands it
 * to the updater. Each fetch returns that same list through the callback, and cleanup is passed on
 * to the updater.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.mvp;

import android.content.Context;

import com.nick.android.nick.tv.R;
import com.obvitro.blue.ui.tv.common.dialogs.NickTVDialogId;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu.TVESettingsMenuItemUpdater;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu.item.DialogSettingsMenuItem;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu.item.SettingsMenuItem;

import java.util.ArrayList;
import java.util.List;

public class TVGrownupsDialogFragmentModelImpl implements TVGrownupsDialogFragmentModel {
    private final Callback callback;
    /**
     * Capacity 3, while the constructor adds two entries; the one list reference is given both to
     * updater.init and to every callback.
     */
    private final List<SettingsMenuItem> settingsMenuItems = new ArrayList<>(3);
    private final TVESettingsMenuItemUpdater updater;

    public TVGrownupsDialogFragmentModelImpl(Context context, TVESettingsMenuItemUpdater updater, Callback callback) {
        this.updater = updater;
        this.callback = callback;

        settingsMenuItems.add(new DialogSettingsMenuItem(context.getString(R.string.tv_grownups_item_support),
                NickTVDialogId.TV_SUPPORT));
        settingsMenuItems.add(new DialogSettingsMenuItem(context.getString(R.string.tv_grownups_item_closed_captioning_contact),
                NickTVDialogId.TV_CC));
        // Runs after both entries are added, so the updater receives the full list.
        updater.init(settingsMenuItems);
    }

    @Override
    public void fetchMenuItems() {
        // Delivered synchronously on the calling thread, passing the held list itself rather than
        // a copy.
        callback.onFetchMenuItemsSuccess(settingsMenuItems);
    }

    @Override
    public void resumeCallbackInvocations() {
        // no-op
    }

    @Override
    public void pauseCallbackInvocations() {
        // no-op
    }

    @Override
    public void cleanup() {
        updater.cleanup();
    }

}
