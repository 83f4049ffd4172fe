/*
 * Turns a clicked settings menu item into the Clickable that click tracking records. Dialog items
 * are looked up by dialog id in a table filled once in the constructor, and the TV provider item
 * always maps to the sign-out clickable. Only the support and closed captions dialogs have
 * entries, so another dialog item needs an entry here before its click can be tracked.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu;

import android.util.ArrayMap;

import com.google.common.base.Preconditions;
import com.obvitro.blue.metrics.clicks.Clickable;
import com.obvitro.blue.metrics.clicks.ClickableFactory;
import com.obvitro.blue.ui.grownups.dialogs.fragments.settings.SettingsTrackClickMapper;
import com.obvitro.blue.ui.tv.common.dialogs.NickTVDialogId;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu.item.DialogSettingsMenuItem;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu.item.TVESettingsMenuItem;
import com.obvitro.olmec.ui.dialogs.NickDialogId;

import java.util.Map;

public class SettingsMenuItemClickMapper {

    private final SettingsTrackClickMapper settingsTrackClickMapper;
    private final ClickableFactory clickableFactory;
    private final Map<NickDialogId, Clickable> dialogsClickableItems;

    public SettingsMenuItemClickMapper(SettingsTrackClickMapper settingsTrackClickMapper,
                                       ClickableFactory clickableFactory) {
        dialogsClickableItems = new ArrayMap<>(2);
        this.settingsTrackClickMapper = settingsTrackClickMapper;
        this.clickableFactory = clickableFactory;

        this.dialogsClickableItems.put(NickTVDialogId.TV_SUPPORT, clickableFactory.getSupportClickable());
        this.dialogsClickableItems.put(NickTVDialogId.TV_CC, clickableFactory.getClosedCaptionsClickable());
    }

    public Clickable map(DialogSettingsMenuItem item) {
        // An unknown dialog id fails here with IllegalArgumentException instead of returning null
        // from the lookup.
        Preconditions.checkArgument(dialogsClickableItems.containsKey(item.dialogId()),
                item.dialogId() + "dialog id is not supported");
        return dialogsClickableItems.get(item.dialogId());
    }

    public Clickable map(TVESettingsMenuItem item) {
        // The item is checked only for null and its title does not affect the result; its
        // parameter type is what selects this overload.
        Preconditions.checkNotNull(item, "Null item is not supported");
        return clickableFactory.getTVESignOutClickable();
    }
}
