package com.quadafen.android.player.exo;

import com.google.android.exoplayer.hls.HlsSampleSource;
import com.quadafen.android.player.api.PreparedRendition;
import com.quadafen.concurrent.SignallingFuture;

/**
 * A rendition prepared for ExoPlayer: its HLS sample source, built from the fetched manifest.
 */
public interface ExoPreparedRendition extends PreparedRendition {
    /** Hands out the sample source; each source is handed out once, later calls build a new one. */
    SignallingFuture<HlsSampleSource> consume();
}
