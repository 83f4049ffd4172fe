package com.obvitro.blue.metrics.reporting;

/**
 * Standard reporter interface for reporting events on the TV Legal pages.
 */
public interface TVLegalReporter {
    /**
     * Each method reports one page view in the Privacy Hub channel; only the page name differs.
     */
    void reportEulaView();

    void reportPrivacyView();

    void reportArbitrationFAQView();

    void reportRecentChangesView();
}
