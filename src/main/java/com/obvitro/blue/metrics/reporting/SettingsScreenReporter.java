/*
 * Reports page views for the settings, support and closed-captioning contact screens through one
 * shared private method, varying only the page name while channel and category stay "Settings".
 */
package com.obvitro.blue.metrics.reporting;

import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.Reporter;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;

import java.util.HashMap;

/**
 * Will report page views on the Settings, Support and ClosedCaptioning
 * pages
 */
class SettingsScreenReporter extends Reporter
        implements ClosedCaptioningContactReporter, SettingsReporter, SupportReporter {

    /**
     * Protected, which in Java also gives package access, so ReportingFactory in this package can
     * construct it.
     */
    protected SettingsScreenReporter(ReportingDataMapper reportingDataMapper,
                                     ReportDelegate reportDelegate) {
        super(reportingDataMapper, reportDelegate);
    }

    @Override
    public void onSettingsPageView() {
        onPageView("Settings");
    }

    @Override
    public void onSupportPageView() {
        onPageView("Support");
    }

    @Override
    public void onClosedCaptioningContactPageView() {
        onPageView("Closed Captioning Contact");
    }

    /**
     * Sets activity "pageview" so the data mapper's pageview handling applies, e.g.
     * onSupportPageView yields pagename "Support" with channel and pageCat "Settings".
     */
    private void onPageView(final String pageName) {
        HashMap<String, Object> settingsPageData = getMap();

        settingsPageData.put("v.activity", "pageview");
        settingsPageData.put("v.pagename", pageName);

        settingsPageData.put("v.channel", "Settings");
        settingsPageData.put("v.pageCat", "Settings");

        report(settingsPageData);
    }
}
