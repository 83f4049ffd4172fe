/*
 * Sends view-metrics reports for legal items and remembers the last one. When the fragment
 * resumes, the same report is sent again.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal;

import com.obvitro.blue.metrics.reporting.TVLegalReporter;

public class TVLegalReportResolver {
    private final TVLegalReporter tvLegalReporter;
    private ReportFn reportOnResume;

    public TVLegalReportResolver(TVLegalReporter tvLegalReporter) {
        this.tvLegalReporter = tvLegalReporter;
    }

    /**
     * Reports the view at once and stores a method reference to the same report for onResume. A
     * later call replaces the stored reference, so only the most recent item is repeated.
     */
    void report(TVLegalItem item) {
        switch (item.type()) {
            case PRIVACY:
                tvLegalReporter.reportPrivacyView();
                reportOnResume = tvLegalReporter::reportPrivacyView;
                break;
            case EULA:
                tvLegalReporter.reportEulaView();
                reportOnResume = tvLegalReporter::reportEulaView;
                break;
            case ARBITRATION_FAQ:
                tvLegalReporter.reportArbitrationFAQView();
                reportOnResume = tvLegalReporter::reportArbitrationFAQView;
                break;
            case RECENT_CHANGES:
                tvLegalReporter.reportRecentChangesView();
                reportOnResume = tvLegalReporter::reportRecentChangesView;
                break;
            default:
                throw new RuntimeException("Unknown type to handle " + item.type());
        }
    }

    /**
     * Does nothing until report has been called at least once.
     */
    public void onResume() {
        if (reportOnResume != null) {
            reportOnResume.run();
        }
    }

    /**
     * A no-argument callback used to hold the stored reporter method.
     */
    interface ReportFn {
        void run();
    }
}
