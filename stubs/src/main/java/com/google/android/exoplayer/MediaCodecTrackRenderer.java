// Stand-in for ExoPlayer 1.x (com.google.android.exoplayer), which is not served: only the members the project calls.
package com.google.android.exoplayer;

import com.google.android.exoplayer.hls.HlsSampleSource;

public abstract class MediaCodecTrackRenderer extends SampleSourceTrackRenderer {
    public MediaCodecTrackRenderer(HlsSampleSource source) {
        super(source);
    }

    public static class DecoderInitializationException extends Exception {
        public DecoderInitializationException(String message) {
            super(message);
        }
    }
}
