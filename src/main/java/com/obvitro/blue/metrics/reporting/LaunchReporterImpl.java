/*
 * Package-private LaunchReporter that extends Reporter and adds no methods.
 */
package com.obvitro.blue.metrics.reporting;

import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.Reporter;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;

import java.util.concurrent.TimeUnit;

class LaunchReporterImpl extends Reporter implements LaunchReporter {

    /**
     * Milliseconds in one second as a float, 1000.0f, so dividing a millisecond count by it gives
     * fractional seconds.
     */
    private static final float MS_IN_S = TimeUnit.SECONDS.toMillis(1);

    protected LaunchReporterImpl(ReportingDataMapper reportingDataMapper,
                                 ReportDelegate reportDelegate) {
        super(reportingDataMapper, reportDelegate);
    }

}
