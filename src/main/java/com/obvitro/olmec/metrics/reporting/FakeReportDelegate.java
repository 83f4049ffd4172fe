/*
 * No-op delegate used when reporting is disabled. Every call only writes a debug log, and the
 * crash manager it is given is not kept.
 */
package com.obvitro.olmec.metrics.reporting;

import android.content.Context;

import com.obvitro.olmec.common.distribution.NickCrashManager;

import java.util.HashMap;

import timber.log.Timber;

class FakeReportDelegate implements ReportDelegate<Object> {

    FakeReportDelegate(NickCrashManager nickCrashManager) {
        Timber.d("FakeReportDelegate:constructor()");
    }

    @Override
    public void init(Context context) {
        Timber.d("FakeReportDelegate:init() ...");
    }

    @Override
    public void report(HashMap<String, Object> contextData) {
        Timber.d("FakeReportDelegate:report() ...");
    }

    @Override
    public void setupVideoReporting(Object fakePlayerContext) {
        Timber.d("FakeReportDelegate:setupVideoReporting() ...");
    }
}
