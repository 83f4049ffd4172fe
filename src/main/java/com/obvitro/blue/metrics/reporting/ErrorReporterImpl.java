/*
 * Turns a viewed error into a report. onErrorViewed builds the error-page map, reports it, and
 * then saves the error label to Breadcrumbs.
 */
package com.obvitro.blue.metrics.reporting;

import com.obvitro.blue.support.breadcrumbs.Breadcrumbs;
import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.Reporter;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;

import java.util.HashMap;

class ErrorReporterImpl extends Reporter implements ErrorReporter {

    private final Breadcrumbs breadcrumbs;

    ErrorReporterImpl(ReportingDataMapper reportingDataMapper,
                      ReportDelegate reportDelegate,
                      Breadcrumbs breadcrumbs) {
        super(reportingDataMapper, reportDelegate);
        this.breadcrumbs = breadcrumbs;
    }

    @Override
    public void onErrorViewed(Type errType) {
        // The report is sent before the breadcrumb save, so an exception thrown inside report
        // leaves the breadcrumb unrecorded. errType must be non-null, because its label is read in
        // both steps.
        report(collectReportingData(errType));
        breadcrumbs.saveLastError(errType.toString());
    }

    /**
     * Page name, category and channel are all the fixed string "Error Page"; only v.errType
     * changes, taken from the enum label.
     */
    private HashMap<String, Object> collectReportingData(Type errType) {
        final HashMap<String, Object> contextData = getMap();
        contextData.put("v.activity", "error");
        contextData.put("v.pagename", "Error Page");
        contextData.put("v.pageCat", "Error Page");
        contextData.put("v.channel", "Error Page");
        contextData.put("v.errType", errType.toString());
        return contextData;
    }
}
