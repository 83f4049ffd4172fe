/*
 * Describes one dialog as immutable resource ids and flags, built through the nested Builder and
 * keyed by a NickDialogId. The dialog manager uses "dialog" plus this id as the fragment tag, so
 * two descriptions with the same id count as the same open dialog. The fragment factory stores the
 * id in the argument Bundle under EXTRA_DIALOG_ID.
 */
package com.obvitro.olmec.ui.dialogs;

import com.obvitro.olmec.R;
import com.obvitro.olmec.media.sound.NickSound;

import java.io.Serializable;

public class NickDialog implements Serializable {

    /**
     * Keys for passing dialog ids between components, such as in an argument Bundle.
     */
    public static String EXTRA_DIALOG_ID = "com.obvitro.olmec.dialog.id";
    public static String EXTRA_PREV_DIALOG_ID = "com.obvitro.olmec.prev.dialog.id";
    public static String EXTRA_NEXT_DIALOG_ID = "com.obvitro.olmec.next.dialog.id";


    private final NickDialogId id;
    private final int title;
    private final int description;
    private final NickSound sound; //optional sound to play for this dialog
    private final int layoutId;
    private final boolean hasBackButton;
    private final boolean isCancelable;

    private final int styleId;

    protected NickDialog(NickDialogId id, NickDialog.Builder builder) {
        this.id = id;
        this.layoutId = builder.layoutId;
        this.styleId = builder.styleId;
        this.title = builder.title;
        this.description = builder.description;
        this.sound = builder.sound;
        this.hasBackButton = builder.hasBackButton;
        this.isCancelable = builder.isCancelable;
    }

    public NickSound getSound() {
        return sound;
    }

    public NickDialogId getId() {
        return id;
    }

    public int getTitle() {
        return title;
    }

    public int getDescription() {
        return description;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getStyleId() {
        return styleId;
    }

    public boolean hasBackButton() {
        return hasBackButton;
    }

    public boolean isCancelable() {
        return isCancelable;
    }

    public static class Builder {
        /**
         * Defaults: title and description point at the empty string resource, layoutId 0 means no
         * layout was set, the style is the platform dialog theme, there is no sound, the back
         * button is shown, and the dialog is cancelable. Description, sound and isCancelable have
         * no setter here, so every built dialog keeps those three defaults.
         */
        private int title = R.string.empty;
        private int description = R.string.empty;
        private int layoutId = 0;
        private int styleId = android.R.style.Theme_Dialog;
        private NickSound sound = null;
        private boolean hasBackButton = true;
        private boolean isCancelable = true;

        public Builder layoutId(int val) {
            layoutId = val;
            return this;
        }

        public Builder styleId(int val) {
            styleId = val;
            return this;
        }

        public Builder title(int val) {
            title = val;
            return this;
        }

        public Builder hasBackButton(boolean val) {
            hasBackButton = val;
            return this;
        }

        /**
         * build copies the Builder's current values, so one Builder can build several dialogs with
         * different ids.
         */
        public NickDialog build(NickDialogId id) {
            return new NickDialog(id, this);
        }
    }


}
