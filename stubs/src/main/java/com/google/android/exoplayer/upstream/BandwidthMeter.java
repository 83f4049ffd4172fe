// Stand-in for ExoPlayer 1.x (com.google.android.exoplayer), which is not served: only the members the project calls.
package com.google.android.exoplayer.upstream;

public interface BandwidthMeter extends TransferListener {
    long NO_ESTIMATE = -1;

    /** The estimated bandwidth in bits per second, or NO_ESTIMATE. */
    long getBitrateEstimate();
}
