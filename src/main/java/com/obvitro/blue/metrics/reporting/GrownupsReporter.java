/*
 * Public contract with no methods, implemented through BaseGrownupsReporterImpl.
 */
package com.obvitro.blue.metrics.reporting;

public interface GrownupsReporter {

}
