/*
 * Contract for throughput measurement: callers report connection start, bytes and end, then read
 * back an estimate and its quality.
 */
package com.quadafen.android.player;

public interface BandwidthEstimator {
    int getBandwithEstimateQuality();
    long getCurrentBandwidthEstimate();
    void recordBytes(int bytes);
    void recordConnectionEnded();
    void recordConnectionEstablished();
}
