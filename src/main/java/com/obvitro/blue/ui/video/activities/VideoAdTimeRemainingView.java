package com.obvitro.blue.ui.video.activities;

/**
 * Shows how much of the current ad is left.
 */
public interface VideoAdTimeRemainingView {

    void setTimeRemainingInAd(String timeRemainingText);
}
