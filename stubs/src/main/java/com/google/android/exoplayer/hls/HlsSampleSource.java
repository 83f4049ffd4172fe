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

    /** Registers a reader of this source; each registration is ended by one release(). */
    public HlsSampleSource register() {
        return this;
    }

    /** Ends a registration; the stand-in holds no loader or buffers to free. */
    public void release() {
    }

    /** The playlist's duration in microseconds; -1 when unknown (live). */
    public long getDurationUs() {
        return chunkSource.playlist.durationUs;
    }
}
