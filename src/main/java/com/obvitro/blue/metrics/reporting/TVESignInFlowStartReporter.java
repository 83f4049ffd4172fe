package com.obvitro.blue.metrics.reporting;

/**
 * Reports the entrance point to the TVE sign in flow.
 */
public interface TVESignInFlowStartReporter {

    void onGetStartedButtonClicked(String pathStep);
}
