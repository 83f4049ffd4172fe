package com.obvitro.blue.metrics.reporting;

import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.Reporter;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;

import java.util.HashMap;

/**
 * All four legal pages share channel and pageCat "Privacy Hub". The pagename alone distinguishes
 * them.
 */
class TVLegalReporterImpl extends Reporter implements TVLegalReporter {

    protected TVLegalReporterImpl(ReportingDataMapper reportingDataMapper,
                                  ReportDelegate reportDelegate) {
        super(reportingDataMapper, reportDelegate);
    }

    /**
     * Instruments an EULA view.
     *
     * <ul>
     *     <li><strong>pagename</strong>: EULA</li>
     *     <li><strong>channel</strong>: Privacy Hub</li>
     *     <li><strong>pageCat</strong>: Privacy Hub</li>
     *     <li><strong>activity</strong>: pageview</li>
     * </ul>
     */
    @Override
    public void reportEulaView() {
        reportPageView("EULA");
    }


    /**
     * Instruments a Privacy Policy view.
     *
     * <ul>
     *     <li><strong>pagename</strong>: Privacy Policy</li>
     *     <li><strong>channel</strong>: Privacy Hub</li>
     *     <li><strong>pageCat</strong>: Privacy Hub</li>
     *     <li><strong>activity</strong>: pageview</li>
     * </ul>
     */
    @Override
    public void reportPrivacyView() {
        reportPageView("Privacy Policy");
    }

    /**
     * Instruments an Arbitration FAQ view.
     *
     * <ul>
     *     <li><strong>pagename</strong>: Arbitration FAQ</li>
     *     <li><strong>channel</strong>: Privacy Hub</li>
     *     <li><strong>pageCat</strong>: Privacy Hub</li>
     *     <li><strong>activity</strong>: pageview</li>
     * </ul>
     */
    @Override
    public void reportArbitrationFAQView() {
        reportPageView("Arbitration FAQ");
    }

    /**
     * Instruments a Recent Changes view.
     *
     * <ul>
     *     <li><strong>pagename</strong>: Recent Changes</li>
     *     <li><strong>channel</strong>: Privacy Hub</li>
     *     <li><strong>pageCat</strong>: Privacy Hub</li>
     *     <li><strong>activity</strong>: pageview</li>
     * </ul>
     */
    @Override
    public void reportRecentChangesView() {
        reportPageView("Recent Changes");
    }


    /**
     * This is the only place that sets channel and pageCat, so a change here alters all four legal
     * reports at once.
     */
    private void reportPageView(final String pageName) {
        HashMap<String, Object> contextData = getMap();

        // The "pageview" activity lets the Nick mapper record this name as the previous pagename
        // for the next event.
        contextData.put("v.activity", "pageview");
        contextData.put("v.pagename", pageName);
        contextData.put("v.channel", "Privacy Hub");
        contextData.put("v.pageCat", "Privacy Hub");

        report(contextData);
    }
}
