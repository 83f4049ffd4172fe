// Stand-in for ExoPlayer 1.x (com.google.android.exoplayer), which is not served: only the members the project calls.
package com.google.android.exoplayer;

import com.google.android.exoplayer.hls.HlsSampleSource;

public abstract class SampleSourceTrackRenderer extends TrackRenderer {
    private final HlsSampleSource source;

    public SampleSourceTrackRenderer(HlsSampleSource source) {
        this.source = source;
    }

    @Override
    protected long getDurationUs() {
        return source == null ? -1 : source.getDurationUs();
    }
}
