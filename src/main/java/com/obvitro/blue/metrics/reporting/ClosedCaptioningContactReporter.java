/*
 * Public contract with one callback for a view of the closed captioning contact page.
 */
package com.obvitro.blue.metrics.reporting;

public interface ClosedCaptioningContactReporter {

    void onClosedCaptioningContactPageView();
}
