// Stand-in for ExoPlayer 1.x (com.google.android.exoplayer), which is not served: only the members the project calls.
package com.google.android.exoplayer.metadata;

import android.os.Looper;

import com.google.android.exoplayer.SampleSourceTrackRenderer;
import com.google.android.exoplayer.hls.HlsSampleSource;

public class MetadataTrackRenderer<T> extends SampleSourceTrackRenderer {
    public interface MetadataRenderer<T> {
        void onMetadata(T metadata);
    }

    public MetadataTrackRenderer(HlsSampleSource source, MetadataParser<T> metadataParser,
            MetadataRenderer<T> metadataRenderer, Looper metadataRendererLooper) {
        super(source);
    }
}
