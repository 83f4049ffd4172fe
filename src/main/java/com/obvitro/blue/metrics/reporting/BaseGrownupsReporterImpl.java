/*
 * Abstract base that joins the shared Reporter behaviour with the GrownupsReporter contract. Its
 * protected constructor only forwards the data mapper and report delegate, so subclasses such as
 * DefaultGrownupsReporterImpl supply everything else.
 */
package com.obvitro.blue.metrics.reporting;

import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.Reporter;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;

public abstract class BaseGrownupsReporterImpl extends Reporter implements GrownupsReporter {

    protected BaseGrownupsReporterImpl(ReportingDataMapper reportingDataMapper,
                                       ReportDelegate reportDelegate) {
        super(reportingDataMapper, reportDelegate);
    }

}
