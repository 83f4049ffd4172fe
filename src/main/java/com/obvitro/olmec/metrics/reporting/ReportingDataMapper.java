/*
 * Gives out a new empty map on each call and a no-op post-processing hook for subclasses to
 * override.
 */
package com.obvitro.olmec.metrics.reporting;

import java.util.HashMap;

public abstract class ReportingDataMapper {

    public HashMap<String, Object> getMap() {
        return new HashMap<>();
    }

    public void postProcess(HashMap<String, Object> contextData) { }
}
