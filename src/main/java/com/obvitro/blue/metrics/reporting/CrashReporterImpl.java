/*
 * Sends a crash event. reportCrash fills a fresh map with the last page, last channel and crash
 * type, sets the activity to crash, and passes the map to the inherited report.
 */
package com.obvitro.blue.metrics.reporting;

import com.obvitro.blue.metrics.crashes.CrashType;
import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.Reporter;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;

import java.util.HashMap;

class CrashReporterImpl extends Reporter implements CrashReporter {

    protected CrashReporterImpl(ReportingDataMapper reportingDataMapper, ReportDelegate reportDelegate) {
        super(reportingDataMapper, reportDelegate);
    }

    @Override
    public void reportCrash(String lastPrevPageName, String lastPrevChannel, CrashType crashType) {
        final HashMap<String, Object> map = getMap();
        map.put("v.lastpreviouspagename", lastPrevPageName);
        map.put("v.lastpreviouschannel", lastPrevChannel);
        // crashType must be non-null, since its value() is read here.
        map.put("v.crashtype", crashType.value());
        map.put("v.activity", "crash");
        // v.pv is put with a null value, so the key is present in the map while holding nothing;
        // HashMap accepts null values.
        map.put("v.pv", null);
        report(map);
    }
}
