// Stand-in for ExoPlayer 1.x (com.google.android.exoplayer), which is not served: only the members the project calls.
package com.google.android.exoplayer.hls;

public class HlsPlaylist {
    public final String baseUri;
    /** The total duration of a closed (#EXT-X-ENDLIST) media playlist, in microseconds; -1 otherwise. */
    public final long durationUs;

    HlsPlaylist(String baseUri, long durationUs) {
        this.baseUri = baseUri;
        this.durationUs = durationUs;
    }
}
