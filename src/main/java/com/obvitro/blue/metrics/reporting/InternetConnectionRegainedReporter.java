/*
 * Public contract with no methods for the connection-regained reporter.
 */
package com.obvitro.blue.metrics.reporting;

public interface InternetConnectionRegainedReporter {
}
