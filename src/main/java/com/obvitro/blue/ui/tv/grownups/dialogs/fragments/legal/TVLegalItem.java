/*
 * Describes one entry of the legal top bar: its type and display title. Each type carries the
 * string resource for its button label and the view id the top bar uses for that button.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal;

import com.nick.android.nick.tv.R;

public class TVLegalItem {
    private final Type type;
    private final String title;

    public TVLegalItem(Type type, String title) {
        this.type = type;
        this.title = title;
    }

    /**
     * The four constants fix the set of legal pages. The handler, click mapper and report resolver
     * each switch over these, and each throws on a constant it lacks.
     */
    public enum Type {
        PRIVACY(R.string.tv_legal_fragment_privacy_button, R.id.privacy_policy_button),
        EULA(R.string.tv_legal_fragment_eula_button, R.id.eula_button),
        ARBITRATION_FAQ(R.string.tv_legal_fragment_arbitration_faq_button, R.id.arbitration_faq_button),
        RECENT_CHANGES(R.string.tv_legal_fragment_recent_changes_button, R.id.recent_changes_button);

        private final int stringId;
        private final int viewId;

        Type(int stringId, int viewId) {
            this.stringId = stringId;
            this.viewId = viewId;
        }

        public int getStringId() {
            return stringId;
        }
    }

    public Type type() {
        return type;
    }

    public String title() {
        return title;
    }

    /**
     * The view id comes from the type, not the item, so two items with the same type share one id.
     */
    public int viewId() {
        return type.viewId;
    }
}
