/*
 * A settings menu item that opens a dialog: it stores the dialog id, and accept calls the visitor
 * overload for this type, which tracks the click and then shows that dialog.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu.item;

import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu.SettingsMenuItemClickVisitor;
import com.obvitro.olmec.ui.dialogs.NickDialogId;

public class DialogSettingsMenuItem extends SettingsMenuItem {

    private final NickDialogId dialogId;

    public DialogSettingsMenuItem(String title, NickDialogId dialogId) {
        super(title);
        this.dialogId = dialogId;
    }

    public NickDialogId dialogId() {
        return dialogId;
    }

    @Override
    public void accept(SettingsMenuItemClickVisitor visitor) {
        visitor.visit(this);
    }
}
