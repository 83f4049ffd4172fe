// Stand-in for ExoPlayer 1.x (com.google.android.exoplayer), which is not served: only the members the project calls.
package com.google.android.exoplayer.text.eia608;

import android.os.Looper;

import com.google.android.exoplayer.SampleSourceTrackRenderer;
import com.google.android.exoplayer.hls.HlsSampleSource;
import com.google.android.exoplayer.text.TextRenderer;

public class Eia608TrackRenderer extends SampleSourceTrackRenderer {
    public Eia608TrackRenderer(HlsSampleSource source, TextRenderer textRenderer, Looper textRendererLooper) {
        super(source);
    }
}
