/*
 * Sends one tveSignIn event when the sign-in flow's get-started button is clicked, recording the
 * TVE channel, a fixed provider value and a step string built from the caller's path step.
 */
package com.obvitro.blue.metrics.reporting;

import com.google.common.base.Preconditions;
import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.Reporter;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;

import java.util.HashMap;

/**
 * Reports the entrance point to the TVE sign in flow,
 * triggered by {@link #onGetStartedButtonClicked(String)}.
 */
public class TVESignInFlowStartReporterImpl extends Reporter implements
        TVESignInFlowStartReporter {

    TVESignInFlowStartReporterImpl(ReportingDataMapper reportingDataMapper,
                                   ReportDelegate reportDelegate) {
        super(reportingDataMapper, reportDelegate);
    }

    @Override
    public void onGetStartedButtonClicked(String pathStep) {
        // A null pathStep throws NullPointerException here, before any context data is built or
        // reported.
        Preconditions.checkNotNull(pathStep, "Report require setting path step value");
        HashMap<String, Object> contextData = getMap();
        contextData.put("v.activity", "tveSignIn");
        contextData.put("v.channel", "TVE");
        contextData.put("v.tveMVPD", "no provider");
        // For pathStep "Settings" the value is "TVE:Settings:SignIn Page".
        String tveStepValue = "TVE:" + pathStep + ":SignIn Page";
        contextData.put("v.tveStep", tveStepValue);
        report(contextData);
    }
}
