/*
 * Package-private FlumpButtonReporter whose constructor passes mapper and delegate to Reporter. It
 * adds no methods of its own, so only the behaviour inherited from Reporter is available.
 */
package com.obvitro.blue.metrics.reporting;

import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.Reporter;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;

class FlumpButtonReporterImpl extends Reporter implements FlumpButtonReporter {

    protected FlumpButtonReporterImpl(ReportingDataMapper reportingDataMapper,
                                      ReportDelegate reportDelegate) {
        super(reportingDataMapper, reportDelegate);
    }
}
