package com.obvitro.blue.metrics.reporting;

/**
 * Entry point for initializing Adobe metrics reporting.
 */
public class ReportingTrigger {

    /**
     * Holds no state, so calling it any number of times changes nothing.
     */
    public void init() {
        // nothing to initialize here
    }

}
