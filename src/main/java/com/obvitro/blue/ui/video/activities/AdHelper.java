package com.obvitro.blue.ui.video.activities;

/**
 * Interface for notifying ad state
 */
public interface AdHelper {
    /**
     * Called when an ad slot begins
     */
    void onBeginAds();

    /**
     * Called when an ad slot ends
     */
    void onEndAds();

    /**
     * Called when the ad playback progress is updated
     * @param newPosition updated ad playback position
     */
    void onUpdateAdProgress(long newPosition);
}
