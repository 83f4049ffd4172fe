package com.obvitro.blue.metrics.reporting;

/**
 * A supporting interface for reporting the support page.
 */
public interface SupportReporter {

    /**
     * SettingsScreenReporter reports this as pagename "Support" in the Settings channel.
     */
    void onSupportPageView();

}
