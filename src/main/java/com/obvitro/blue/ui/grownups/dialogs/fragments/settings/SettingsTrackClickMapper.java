/*
 * At construction, builds a fixed map from three settings page keys (privacy-policy, eula and faq)
 * to the Clickable that ClickableFactory supplies for each, for use as click-tracking types.
 */
package com.obvitro.blue.ui.grownups.dialogs.fragments.settings;

import android.util.ArrayMap;

import com.obvitro.blue.metrics.clicks.Clickable;
import com.obvitro.blue.metrics.clicks.ClickableFactory;

public class SettingsTrackClickMapper {

    private final ArrayMap<String, Clickable> trackClickTypes = new ArrayMap<>();

    public SettingsTrackClickMapper(ClickableFactory clickableFactory) {
        trackClickTypes.put("privacy-policy", clickableFactory.getPrivacySelectedClickable());
        trackClickTypes.put("eula", clickableFactory.getEULAClickable());
        trackClickTypes.put("faq", clickableFactory.getFAQSelectedClickable());
    }

}
