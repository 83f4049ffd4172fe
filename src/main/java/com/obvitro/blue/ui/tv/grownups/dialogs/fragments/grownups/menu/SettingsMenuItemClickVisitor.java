/*
 * Carries out what a settings menu click does, reached through each item's accept method so that
 * the overload matches the item's concrete type. For the TV provider item it reads the latest
 * subscriber from the auth manager: a logged-in subscriber is tracked and then logged out,
 * otherwise a sign-in prompt dialog opens with a bundle marking Settings as the entry point. A
 * dialog item is tracked and then opens the dialog its id names.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu;

import android.os.Bundle;

import com.google.common.base.Optional;
import com.obvitro.blue.metrics.clicks.ClickTracker;
import com.obvitro.blue.tve.TVEAuthManager;
import com.obvitro.blue.ui.tv.common.dialogs.NickTVDialogId;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu.item.DialogSettingsMenuItem;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu.item.TVESettingsMenuItem;
import com.obvitro.olmec.ui.dialogs.NickDialogManager;
import com.quadafen.android.tveauthcomponent.model.TVESubscriber;

import javax.inject.Provider;

public class SettingsMenuItemClickVisitor {

    private final NickDialogManager dialogManager;
    private final TVEAuthManager tveAuthManager;
    private final ClickTracker clickTracker;
    private final Provider<Bundle> bundleProvider;
    private final SettingsMenuItemClickMapper trackClickMapper;

    public SettingsMenuItemClickVisitor(NickDialogManager dialogManager, TVEAuthManager tveAuthManager, ClickTracker clickTracker,
                                        Provider<Bundle> bundleProvider, SettingsMenuItemClickMapper trackClickMapper) {
        this.dialogManager = dialogManager;
        this.tveAuthManager = tveAuthManager;
        this.clickTracker = clickTracker;
        this.bundleProvider = bundleProvider;
        this.trackClickMapper = trackClickMapper;
    }

    public void visit(TVESettingsMenuItem item) {
        final Optional<TVESubscriber> latestSubscriber = tveAuthManager.getLatestSubscriber();
        // An absent subscriber counts as logged out, so the dialog branch runs before any
        // subscriber is known.
        boolean isLoggedIn = latestSubscriber.isPresent() && latestSubscriber.get().isLoggedIn();

        if (isLoggedIn) {
            clickTracker.trackClick(trackClickMapper.map(item));
            tveAuthManager.logout();
        } else {
            // A fresh bundle from the provider is tagged with Settings under this key and passed
            // as the dialog's arguments.
            final Bundle bundle = bundleProvider.get();
            bundle.putString("LockedContentDialogArgumentsExtender.tvePathStep", "Settings");
            dialogManager.show(NickTVDialogId.TV_MORE_EPISODES.dialog(), bundle);
        }
    }

    public void visit(DialogSettingsMenuItem item) {
        // Tracking runs before the dialog opens, and the mapper throws for a dialog id it has no
        // entry for, so such a click shows no dialog.
        clickTracker.trackClick(trackClickMapper.map(item));
        dialogManager.show(item.dialogId().dialog());
    }

}
