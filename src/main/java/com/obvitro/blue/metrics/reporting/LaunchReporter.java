/*
 * Public contract with no methods for the launch reporter.
 */
package com.obvitro.blue.metrics.reporting;

public interface LaunchReporter {

}
