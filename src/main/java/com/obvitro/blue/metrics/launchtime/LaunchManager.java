package com.obvitro.blue.metrics.launchtime;

import com.obvitro.blue.metrics.reporting.LaunchReporter;
import com.obvitro.olmec.ab.ABTestManager;
import com.obvitro.olmec.common.rx.SchedulersWrapper;

/**
 * {@link LaunchManager} holds what is needed for A/B test feature flags
 * and reporting the launch time for the user.
 */
public class LaunchManager {
    /* The time at which this class was loaded */
    private static final long CLASS_LAUNCH_TIME  = System.currentTimeMillis();

    private final LaunchReporter launchReporter;
    private final ABTestManager<Object> abTestManager;
    private final SchedulersWrapper schedulersWrapper;

    /**
     * Creates a LaunchManager instance.
     *
     * @param launchReporter    The reporter for the user's launch time
     * @param abTestManager     The manager for handling the A/B test feature flag initialization
     * @param schedulersWrapper For scheduling events on the Rx stream
     */
    public LaunchManager(LaunchReporter launchReporter,
                         ABTestManager<Object> abTestManager,
                         SchedulersWrapper schedulersWrapper) {
        // Only stores the collaborators. The launch timestamp is CLASS_LAUNCH_TIME, fixed when the
        // class is first initialized, so it is not the time of this constructor call.
        this.launchReporter = launchReporter;
        this.abTestManager = abTestManager;
        this.schedulersWrapper = schedulersWrapper;
    }
}
