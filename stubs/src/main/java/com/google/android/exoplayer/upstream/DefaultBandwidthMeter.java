// Stand-in for ExoPlayer 1.x (com.google.android.exoplayer), which is not served: only the members the project calls.
// Estimates the bit rate from the bytes and the time of the transfers it is told of.
package com.google.android.exoplayer.upstream;

import android.os.SystemClock;

public class DefaultBandwidthMeter implements BandwidthMeter {
    private long estimate = NO_ESTIMATE;
    private long startMs;
    private long bytes;
    private int open;

    @Override public synchronized long getBitrateEstimate() {
        return estimate;
    }

    @Override public synchronized void onTransferStart() {
        if (open++ == 0) {
            startMs = SystemClock.elapsedRealtime();
            bytes = 0;
        }
    }

    @Override public synchronized void onBytesTransferred(int bytesTransferred) {
        bytes += bytesTransferred;
    }

    @Override public synchronized void onTransferEnd() {
        if (open > 0 && --open == 0) {
            long elapsed = SystemClock.elapsedRealtime() - startMs;
            if (elapsed > 0) {
                estimate = bytes * 8000 / elapsed;
            }
        }
    }
}
