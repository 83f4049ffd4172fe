/*
 * Thin object layer over New Relic's static builder API, which gives NewRelicWrapper an instance
 * to call.
 */
package com.obvitro.olmec.common.distribution;

import android.content.Context;

import com.newrelic.agent.android.NewRelic;

public class NewRelicProxy {

    private NewRelic newRelic;

    /**
     * Call this before start or withCrashReportingEnabled, since those use the builder stored
     * here; isStarted is static and works at any time.
     */
    public NewRelicProxy withApplicationToken(String newRelicId) {
        this.newRelic = NewRelic.withApplicationToken(newRelicId);
        return this;
    }

    public void start(Context activityContext) {
        this.newRelic.start(activityContext);
    }

    public NewRelicProxy withCrashReportingEnabled(boolean crashReportingEnabled) {
        this.newRelic.withCrashReportingEnabled(crashReportingEnabled);
        return this;
    }

    public boolean isStarted() {
        return NewRelic.isStarted();
    }
}
