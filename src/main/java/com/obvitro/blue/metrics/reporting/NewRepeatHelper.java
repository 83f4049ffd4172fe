/*
 * Public contract with one String getter; BaseReportingFactory builds it as NewRepeatHelperImpl.
 */
package com.obvitro.blue.metrics.reporting;

public interface NewRepeatHelper {

    String getNewRepeat();
}
