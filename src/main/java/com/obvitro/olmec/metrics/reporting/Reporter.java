/*
 * Base for reporters. Subclasses fill maps taken from getMap and pass them to report, which runs
 * the mapper's post-processing, then the subclass hook, and then hands the map to the delegate.
 */
package com.obvitro.olmec.metrics.reporting;

import java.util.HashMap;

public abstract class Reporter {

    private final ReportingDataMapper reportingDataMapper;
    private final ReportDelegate reportDelegate;

    protected Reporter(ReportingDataMapper reportingDataMapper, ReportDelegate reportDelegate) {
        this.reportingDataMapper = reportingDataMapper;
        this.reportDelegate = reportDelegate;
    }

    protected final HashMap<String, Object> getMap() {
        return reportingDataMapper.getMap();
    }

    protected final void report(HashMap<String, Object> contextData) {
        reportingDataMapper.postProcess(contextData);
        // The subclass hook runs after the mapper, so it can override values the mapper set.
        postProcess(contextData);
        reportDelegate.report(contextData);
    }

    protected void postProcess(HashMap<String, Object> contextData) { }

}
