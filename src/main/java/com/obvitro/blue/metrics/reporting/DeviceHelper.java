package com.obvitro.blue.metrics.reporting;

/**
 * Device facts that go into reports.
 */
public interface DeviceHelper {

    String getOrientation();
}
