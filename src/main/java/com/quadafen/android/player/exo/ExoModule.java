/*
 * Builds the ExoPlayer pieces for the player: the player itself, the core player wrapper, and
 * renderers for video, audio, EIA-608 captions and metadata, each bound to an HlsSampleSource,
 * plus Handlers and blocking references. Video renderers take the configured maximum join time and
 * dropped-frame count. Public exoPlayer and exoCorePlayer are final and delegate to protected
 * provide methods, so subclasses substitute those methods instead. The core player is handed this
 * module itself.
 */
package com.quadafen.android.player.exo;

import android.content.Context;
import android.media.MediaCodec;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer.EventListener;
import com.google.android.exoplayer.hls.HlsSampleSource;
import com.google.android.exoplayer.metadata.MetadataParser;
import com.google.android.exoplayer.metadata.MetadataTrackRenderer;
import com.google.android.exoplayer.metadata.MetadataTrackRenderer.MetadataRenderer;
import com.google.android.exoplayer.text.TextRenderer;
import com.google.android.exoplayer.text.eia608.Eia608TrackRenderer;
import com.quadafen.android.concurrent.LooperExecutor;
import com.quadafen.android.player.JavaPlayerContext;
import com.quadafen.concurrent.BlockingReference;
import com.quadafen.concurrent.BlockingReferenceImpl;

public class ExoModule {
    public final JavaPlayerContext parent;
    private final Context context;
    private final long maxJoinTime;
    private final int maxDroppedFrameCount;

    public ExoModule(JavaPlayerContext parent, Context context) {
        // Defaults are a 5000 ms maximum join time and a 30-frame dropped-frame count for the
        // video renderer.
        this(parent, context, 5000, 30);
    }

    public ExoModule(JavaPlayerContext parent, Context context,
                     long maxJoinTime, int maxDroppedFrameCount) {
        this.parent = parent;
        this.context = context;
        this.maxJoinTime = maxJoinTime;
        this.maxDroppedFrameCount = maxDroppedFrameCount;
    }

    /**
     * Each call builds a new player through provideExoPlayer; nothing is cached.
     */
    public final ExoPlayer exoPlayer() { return provideExoPlayer(); }

    public final ExoCorePlayer exoCorePlayer(LooperExecutor deliveryContext,
                                             boolean renderOffscreen) {
        return provideExoCorePlayer(deliveryContext, renderOffscreen);
    }

    public MediaCodecVideoTrackRenderer videoRendererFor(HlsSampleSource sampleSource,
                                                         Handler handler,
                                                         EventListener listener) {
        // Uses the default codec selector and scale-to-fit scaling, and reports video events to
        // listener on handler.
        return new MediaCodecVideoTrackRenderer(
                context, sampleSource, MediaCodecSelector.DEFAULT,
                MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT, maxJoinTime, handler,
                listener, maxDroppedFrameCount);
    }

    public Eia608TrackRenderer eia608RendererFor(HlsSampleSource sampleSource,
                                                 TextRenderer textRenderer, Looper looper) {
        return new Eia608TrackRenderer(sampleSource, textRenderer, looper);
    }

    public MediaCodecAudioTrackRenderer audioRendererFor(HlsSampleSource sampleSource,
                                                         Handler handler) {
        // A null event listener is passed, so no audio renderer events are delivered to the
        // handler.
        return new MediaCodecAudioTrackRenderer(sampleSource, MediaCodecSelector.DEFAULT,
                handler, null);
    }

    public <T> MetadataTrackRenderer<T> metadataRendererFor(HlsSampleSource sampleSource,
                                                            MetadataParser<T> metadataParser,
                                                            MetadataRenderer<T> metadataRenderer,
                                                            Looper looper) {
        return new MetadataTrackRenderer<>(sampleSource, metadataParser, metadataRenderer, looper);
    }

    public Handler handlerFor(Looper looper) { return new Handler(looper); }

    public <T> BlockingReference<T> blockingReferenceFor(T initialValue) {
        return new BlockingReferenceImpl<>(initialValue);
    }

    protected ExoPlayer provideExoPlayer() {
        // Each call returns a new ThreadsafeExoPlayer that uses the parent context's collection
        // monitor.
        return new ThreadsafeExoPlayer(parent.getCollectionMonitor(), 4);
    }

    protected ExoCorePlayer provideExoCorePlayer(LooperExecutor deliveryContext,
                                                 boolean renderOffscreen) {
        ExoCorePlayer corePlayer = new ExoCorePlayer(this, deliveryContext);
        // The offscreen-render flag is applied right after construction, before the core player is
        // returned.
        corePlayer.setOffScreenRender(renderOffscreen);
        return corePlayer;
    }
}
