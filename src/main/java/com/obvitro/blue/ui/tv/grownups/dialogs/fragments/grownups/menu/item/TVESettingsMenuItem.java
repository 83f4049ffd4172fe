/*
 * The TV provider sign-in or sign-out row: it carries only a title, and accept routes its click to
 * the visitor overload that checks login state.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu.item;

import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu.SettingsMenuItemClickVisitor;

public class TVESettingsMenuItem extends SettingsMenuItem {

    public TVESettingsMenuItem(String title) {
        super(title);
    }

    @Override
    public void accept(SettingsMenuItemClickVisitor visitor) {
        visitor.visit(this);
    }
}
