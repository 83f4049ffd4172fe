/*
 * Public Reporter subclass for the connection-regained contract. Its public constructor forwards
 * the mapper and delegate, so, unlike the package-private reporter classes beside it, it can be
 * built outside this package.
 */
package com.obvitro.blue.metrics.reporting;

import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.Reporter;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;

public class InternetConnectionRegainedReporterImpl extends Reporter
        implements InternetConnectionRegainedReporter {


    public InternetConnectionRegainedReporterImpl(ReportingDataMapper reportingDataMapper,
                                                  ReportDelegate reportDelegate) {
        super(reportingDataMapper, reportDelegate);
    }

}
