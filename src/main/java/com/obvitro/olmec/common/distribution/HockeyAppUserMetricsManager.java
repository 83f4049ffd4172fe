/*
 * Registers HockeyApp user metrics for the given activity and application, using the app ID given
 * at construction.
 */
package com.obvitro.olmec.common.distribution;

import android.app.Application;
import android.content.Context;

import com.google.common.base.Preconditions;

import net.hockeyapp.android.metrics.MetricsManager;

/**
 * Hockeyapp implementation of {@link NickUserMetricsManager}.
 */
public class HockeyAppUserMetricsManager implements NickUserMetricsManager {

    private final String hockeyAppID;

    public HockeyAppUserMetricsManager(String hockeyAppID) {
        this.hockeyAppID = hockeyAppID;
    }

    @Override
    public void register(
            Context activityContext,
            Application application) {
        // The ID is checked only here, so a null ID is accepted by the constructor but makes
        // register throw NullPointerException.
        Preconditions.checkNotNull(hockeyAppID, "HockeyAppID must be initialized ...");
        MetricsManager.register(activityContext, application, hockeyAppID);
    }
}
