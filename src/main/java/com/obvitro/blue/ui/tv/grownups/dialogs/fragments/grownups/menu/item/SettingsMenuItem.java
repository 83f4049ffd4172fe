/*
 * Base of the settings menu rows: each holds a fixed display title and passes clicks to the
 * visitor overload for its concrete type through accept.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu.item;

import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu.SettingsMenuItemClickVisitor;

public abstract class SettingsMenuItem {

    private final String title;

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    SettingsMenuItem(String title) {
        this.title = title;
    }

    public String title() {
        return title;
    }

    public abstract void accept(SettingsMenuItemClickVisitor visitor);
}
