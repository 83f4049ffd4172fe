package com.obvitro.blue.metrics.reporting;

/**
 * Will report page views on the settings page
 */
public interface SettingsReporter {

    /**
     * SettingsScreenReporter reports this as pagename "Settings" in the Settings channel.
     */
    void onSettingsPageView();

}
