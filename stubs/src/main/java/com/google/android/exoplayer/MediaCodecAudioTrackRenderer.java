// Stand-in for ExoPlayer 1.x (com.google.android.exoplayer), which is not served: only the members the project calls.
package com.google.android.exoplayer;

import android.os.Handler;

import com.google.android.exoplayer.hls.HlsSampleSource;

public class MediaCodecAudioTrackRenderer extends MediaCodecTrackRenderer {
    public interface EventListener {
    }

    public MediaCodecAudioTrackRenderer(HlsSampleSource source, MediaCodecSelector selector, Handler eventHandler,
            EventListener eventListener) {
        super(source);
    }
}
