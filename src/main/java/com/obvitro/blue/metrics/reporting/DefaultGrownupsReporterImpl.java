/*
 * Concrete GrownupsReporter with nothing beyond BaseGrownupsReporterImpl; it forwards mapper and
 * delegate and gives the abstract base a package-private concrete type.
 */
package com.obvitro.blue.metrics.reporting;

import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;

class DefaultGrownupsReporterImpl extends BaseGrownupsReporterImpl {

    DefaultGrownupsReporterImpl(ReportingDataMapper reportingDataMapper,
                                ReportDelegate reportDelegate) {
        super(reportingDataMapper, reportDelegate);
    }
}
