// Stand-in for ExoPlayer 1.x (com.google.android.exoplayer), which is not served: only the members the project calls.
package com.google.android.exoplayer.hls;

import com.google.android.exoplayer.LoadControl;

public class HlsSampleSource {
    private final HlsChunkSource chunkSource;
    private long positionUs;

    public HlsSampleSource(HlsChunkSource chunkSource, LoadControl loadControl, int bufferSizeContribution) {
        this.chunkSource = chunkSource;
    }

    public boolean prepare(long positionUs) {
        this.positionUs = positionUs;
        return true;
    }

    /** The playlist's duration in microseconds; -1 when unknown (live). */
    public long getDurationUs() {
        return chunkSource.playlist.durationUs;
    }
}
