/*
 * Maps each legal item type to the click-metrics object from the clickable factory, which the
 * fragment tracks each time an item gains focus.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal;

import com.obvitro.blue.metrics.clicks.Clickable;
import com.obvitro.blue.metrics.clicks.ClickableFactory;

public class TVLegalClickMapper {
    private final ClickableFactory clickableFactory;

    public TVLegalClickMapper(ClickableFactory clickableFactory) {
        this.clickableFactory = clickableFactory;
    }

    /**
     * Package-private and called by the fragment's focus handler. Every current Type has a case,
     * so a new type needs one here or the default throws.
     */
    Clickable getClickable(TVLegalItem item) {
        switch (item.type()) {
            case PRIVACY:
                return clickableFactory.getPrivacySelectedClickable();
            case EULA:
                return clickableFactory.getEULAClickable();
            case ARBITRATION_FAQ:
                return clickableFactory.getArbitrationFAQSelectedClickable();
            case RECENT_CHANGES:
                return clickableFactory.getRecentChangesClickable();
            default:
                throw new RuntimeException("Unknown type to handle " + item.type());
        }
    }
}
