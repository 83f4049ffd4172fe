package com.obvitro.olmec.metrics.reporting;

import android.content.Context;

import java.util.HashMap;

/**
 * Sends report data to the reporting SDK. T is the player context that video reporting is set up
 * with.
 */
public interface ReportDelegate<T> {

    void init(Context context);

    void report(HashMap<String, Object> contextData);

    void setupVideoReporting(T playerContext);
}
