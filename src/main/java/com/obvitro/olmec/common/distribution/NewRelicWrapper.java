/*
 * Starts the New Relic agent through NewRelicProxy, skipping the start when the agent reports it
 * has already started. A crash-reporting flag set before the start is held in
 * crashReportingEnabled and applied during start, and one set after the start goes straight to the
 * proxy.
 */
package com.obvitro.olmec.common.distribution;

import android.content.Context;

import com.google.common.base.Preconditions;

import timber.log.Timber;

public class NewRelicWrapper {

    private NewRelicProxy newRelicProxy;

    /**
     * A boxed Boolean, where null means no flag was requested, so start leaves the agent's own
     * default.
     */
    private Boolean crashReportingEnabled;

    public NewRelicWrapper(NewRelicProxy newRelicProxy) {
        this.newRelicProxy = newRelicProxy;
        // The check runs after the assignment, but a null proxy still makes the constructor throw.
        Preconditions.checkNotNull(newRelicProxy, "New Relic proxy is null");
    }

    public void start(String newRelicId, Context activityContext) {
        Preconditions.checkNotNull(newRelicId, "New Relic Id is null");
        Preconditions.checkNotNull(activityContext, "New Relic context is null");

        if (newRelicProxy.isStarted()) {
            Timber.d("New Relic Proxy has already started");
        } else {
            // withApplicationToken returns the same proxy with its builder set, so this
            // reassignment keeps the same object.
            this.newRelicProxy = initializeNewRelic(newRelicId);
            if (crashReportingEnabled != null) {
                this.newRelicProxy.withCrashReportingEnabled(crashReportingEnabled);
            }
            this.newRelicProxy.start(activityContext);
        }
    }

    public void withCrashReportingEnabled(boolean crashReportingEnabled) {
        if (newRelicProxy.isStarted()) {
            newRelicProxy.withCrashReportingEnabled(crashReportingEnabled);
        } else {
            this.crashReportingEnabled = crashReportingEnabled;
        }
    }

    private NewRelicProxy initializeNewRelic(String newRelicId) {
        return newRelicProxy.withApplicationToken(newRelicId);
    }
}
