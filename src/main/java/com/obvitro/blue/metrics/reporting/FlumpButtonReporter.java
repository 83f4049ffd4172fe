/*
 * Public contract for the flump button reporter; it declares no methods.
 */
package com.obvitro.blue.metrics.reporting;

public interface FlumpButtonReporter {

}
