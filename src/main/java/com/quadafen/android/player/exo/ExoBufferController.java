/*
 * Turns renditions into prepared HLS sources for the ExoPlayer pipeline. prepare announces the
 * rendition through the repeater and returns an ExoPreparedRenditionImpl, which at once starts a
 * single manifest load on the handler's looper. That load completes a future with an
 * HlsSampleSource or with a CRITICAL PlayerException. Callers can then call startBuffering to
 * prepare the source at the stored position, consume to take the future, or close to release a
 * source that was never taken. The bandwidth meter, user agent and buffer depth built here are
 * shared by every rendition prepared. close unregisters the audio capabilities receiver and closes
 * the repeater.
 */
package com.quadafen.android.player.exo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer.DefaultLoadControl;
import com.google.android.exoplayer.LoadControl;
import com.google.android.exoplayer.audio.AudioCapabilitiesReceiver;
import com.google.android.exoplayer.hls.DefaultHlsTrackSelector;
import com.google.android.exoplayer.hls.HlsChunkSource;
import com.google.android.exoplayer.hls.HlsPlaylist;
import com.google.android.exoplayer.hls.HlsPlaylistParser;
import com.google.android.exoplayer.hls.HlsSampleSource;
import com.google.android.exoplayer.hls.PtsTimestampAdjusterProvider;
import com.google.android.exoplayer.upstream.BandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;
import com.google.android.exoplayer.upstream.UriDataSource;
import com.google.android.exoplayer.util.ManifestFetcher;
import com.google.android.exoplayer.util.ManifestFetcher.ManifestCallback;
import com.quadafen.android.player.BandwidthEstimator;
import com.quadafen.android.player.instrumentation.InstrumentationSession;
import com.quadafen.android.player.instrumentation.InstrumentationSession.MilestoneType;
import com.quadafen.android.player.model.VMNRendition;
import com.quadafen.android.player.rendition.BufferController;
import com.quadafen.concurrent.SettableSignallingFuture;
import com.quadafen.concurrent.SignallingFuture;
import com.quadafen.functional.Optional;
import com.quadafen.mgmt.Owned;
import com.quadafen.mgmt.RegisteringRepeater;
import com.quadafen.util.PlayerException;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import static com.quadafen.android.player.CorePlayer.PLAYBACK_ERROR;
import static com.quadafen.util.Utils.requireArgument;
import static com.quadafen.util.Utils.withDefault;
import static java.util.concurrent.TimeUnit.MILLISECONDS;

public class ExoBufferController implements BufferController<ExoPreparedRendition> {
    public static final MilestoneType HlsMasterManifestReceived
            = new MilestoneType("HlsMasterManifestReceived");

    @Owned
    private final RegisteringRepeater<Delegate> repeater = new RegisteringRepeater<>(Delegate.class);
    /**
     * Proxy obtained from the repeater; prepare announces each rendition through it.
     */
    private final Delegate delegator = repeater.get();
    private final Application application;
    private final Handler handler;
    private final String userAgent;
    private final int bufferDepth;
    private final HlsPlaylistParser hlsPlaylistParser;
    private final BandwidthMeter bandwidthMeter;
    private final AudioCapabilitiesReceiver audioCapabilitiesReceiver;

    private ExoBufferController(Builder builder) {
        this.application = requireArgument("application", builder.application);
        // The delegate looper is required, and the manifest fetch delivers its callbacks on it
        // through handler.getLooper().
        this.handler = new Handler(requireArgument("delegateLooper", builder.delegateLooper));
        this.userAgent = withDefault(builder.userAgent, "Default-user-agent");
        // bufferDepth counts 256 KiB units (see the HlsSampleSource below). The default of 64
        // gives 64 * 256 * 1024 = 16,777,216 bytes.
        this.bufferDepth = withDefault(builder.bufferSize, 64);
        hlsPlaylistParser = new HlsPlaylistParser();
        // With an estimator, ExoPlayer's transfer callbacks are forwarded to it and its estimate
        // is reported as the bitrate. Otherwise the library's DefaultBandwidthMeter is used.
        // Manifest and chunk data sources share this one meter.
        bandwidthMeter = builder.bandwidthEstimator != null
                ? new BandwidthMeter() { //wrap bandwidth estimator
                    private final BandwidthEstimator delegate = builder.bandwidthEstimator;

                    @Override public long getBitrateEstimate() {
                        return delegate.getCurrentBandwidthEstimate();
                    }
                    @Override public void onTransferStart() {
                        delegate.recordConnectionEstablished();
                    }
                    @Override public void onBytesTransferred(int i) {
                        delegate.recordBytes(i);
                    }
                    @Override public void onTransferEnd() {
                        delegate.recordConnectionEnded();
                    }
                }
                : new DefaultBandwidthMeter();

        // Registered with a no-op listener and only unregistered in close, so the controller must
        // be closed to release the receiver.
        audioCapabilitiesReceiver = new AudioCapabilitiesReceiver(application, cap -> {});
        audioCapabilitiesReceiver.register();
    }

    @Override
    public ExoPreparedRendition prepare(VMNRendition rendition, long position, TimeUnit posUnit) {
        // Overload with no instrumentation; a null session means no milestone is recorded.
        return prepare(null, rendition, position, posUnit);
    }

    @Override
    public ExoPreparedRendition prepare(InstrumentationSession sessionOrNull,
                                        VMNRendition rendition, long position, TimeUnit posUnit) {
        // Delegates are notified before construction, so they hear of the rendition even when the
        // constructor throws for a position past the end.
        delegator.renditionPrepared(rendition, position, posUnit);
        return new ExoPreparedRenditionImpl(sessionOrNull, rendition, position, posUnit);
    }

    @Override
    public void registerDelegate(Delegate delegate) { repeater.registerDelegate(delegate); }

    @Override
    public void unregisterDelegate(Delegate delegate) { repeater.unregisterDelegate(delegate); }

    public static class Builder {
        public final Looper delegateLooper;
        public final Application application;

        public Builder(Looper delegateLooper, Application application) {
            this.delegateLooper = delegateLooper;
            this.application = application;
        }

        public Builder bandwidthEstimator(BandwidthEstimator val) {
            this.bandwidthEstimator = val;
            return this;
        }
        public BandwidthEstimator bandwidthEstimator;

        public Builder userAgent(String val) {
            this.userAgent = val;
            return this;
        }
        private String userAgent;

        public Builder frameAccurateSeeking(Boolean val) {
            this.frameAccurateSeeking = val;
            return this;
        }
        public Boolean frameAccurateSeeking;

        public Builder bufferSize(Integer val) {
            this.bufferSize = val;
            return this;
        }
        public Integer bufferSize;

        public ExoBufferController build() {
            return new ExoBufferController(this);
        }
    }

    /**
     * Index is the ordinal, so Video, Audio, Text and ID3 map to 0 through 3. Reordering the
     * constants changes every index.
     */
    enum Renderer {
        Video, Audio, Text, ID3;

        public int getIndex() { return this.ordinal(); }
    }

    @Override
    public void close() {
        audioCapabilitiesReceiver.unregister();
        repeater.close();
    }

    public class ExoPreparedRenditionImpl implements ExoPreparedRendition {
        private final InstrumentationSession instrumentationSession;
        private final VMNRendition rendition;
        private final long preparedPosition;
        /**
         * Holds the pending future until consume takes it or close releases it, and is empty
         * afterwards. The constructor assigns it without taking futureMutex.
         */
        private Optional<SignallingFuture<HlsSampleSource>> optFuture = Optional.empty();
        private final Object futureMutex = new Object();

        ExoPreparedRenditionImpl(InstrumentationSession instrumentationSession,
                                 VMNRendition rendition, long position, TimeUnit posUnit) {
            this.instrumentationSession = instrumentationSession;
            this.rendition = rendition;

            final Optional<Long> optDurMs = rendition.getDuration(MILLISECONDS);
            // Rejects positions at or past a known duration. For example, 60000 ms on a 60000 ms
            // rendition throws. When no duration is known, any position is accepted.
            if ((optDurMs.isPresent()) && (posUnit.toMillis(position) >= optDurMs.get())) {
                throw new IndexOutOfBoundsException(
                        "Attempt to prepare past end of rendition");
            }
            // Stored in milliseconds whatever unit the caller used; getPreparedPosition converts
            // back with TimeUnit truncation.
            preparedPosition = posUnit.toMillis(position);

            // The manifest load starts here, so constructing a prepared rendition already begins
            // network work.
            optFuture = Optional.of(buildSampleSource());
        }

        @Override public VMNRendition getRendition() { return rendition; }

        @Override
        public long getPreparedPosition(TimeUnit outUnits) {
            return outUnits.convert(preparedPosition, MILLISECONDS);
        }

        private SignallingFuture<HlsSampleSource> buildSampleSource() {
            final SettableSignallingFuture<HlsSampleSource> future
                    = new SettableSignallingFuture<>();

            try {
                final String src = rendition.getSource().toString();
                final UriDataSource dataSource = new DefaultUriDataSource(
                        application, bandwidthMeter, userAgent, true);
                final ManifestFetcher<HlsPlaylist> fetcher
                        = new ManifestFetcher<>(src, dataSource, hlsPlaylistParser);
                final LoadControl loadControl
                        = new DefaultLoadControl(new DefaultAllocator(256*1024));

                // On success the future is set. A manifest IOException, or a RuntimeException
                // while building the chunk or sample source, sets a CRITICAL PlayerException
                // instead.
                fetcher.singleLoad(handler.getLooper(), new ManifestCallback<HlsPlaylist>() {
                    @Override public void onSingleManifest(HlsPlaylist playlist) {
                        if (instrumentationSession != null) {
                            instrumentationSession.milestoneReached(HlsMasterManifestReceived);
                        }
                        try {
                            // The chunk source gets its own data source but shares the bandwidth
                            // meter, so manifest and segment transfers feed one estimate.
                            final HlsChunkSource chunkSource = new HlsChunkSource(
                                    true,
                                    new DefaultUriDataSource(
                                            application, bandwidthMeter, userAgent, true),
                                    src, playlist,
                                    DefaultHlsTrackSelector.newDefaultInstance(application),
                                    bandwidthMeter, new PtsTimestampAdjusterProvider(), 3);
                            // The buffer size in bytes is bufferDepth blocks of 256 KiB, for
                            // example 64 gives 16 MiB.
                            HlsSampleSource sampleSource = new HlsSampleSource(
                                    chunkSource, loadControl, bufferDepth * 256 * 1024);
                            future.set(sampleSource);
                        } catch (RuntimeException e) {
                            future.setException(PlayerException.make(PLAYBACK_ERROR, e)
                                    .setLevel(PlayerException.Level.CRITICAL));
                        }
                    }

                    @Override public void onSingleManifestError(IOException e) {
                        future.setException(PlayerException.make(PLAYBACK_ERROR, e)
                                .setLevel(PlayerException.Level.CRITICAL));
                    }
                });
            } catch (RuntimeException e) {
                // Failures while setting up the fetch, such as from getSource or the data source,
                // are reported through the future instead of being thrown from the constructor.
                future.setException(PlayerException.make(PLAYBACK_ERROR, e)
                        .setLevel(PlayerException.Level.CRITICAL));
            }
            return future;
        }

        @Override public void startBuffering() {
            optFuture.with(future -> {
                future.notify(sf -> {
                    // prepare expects microseconds, so 1500 ms becomes 1,500,000. This does
                    // nothing once the future has been consumed or closed, and it does not take
                    // futureMutex.
                    sf.get().prepare(MILLISECONDS.toMicros(preparedPosition));
                });
            });
        }

        @Override
        public SignallingFuture<HlsSampleSource> consume() {
            synchronized (futureMutex) {
                try {
                    final SignallingFuture<HlsSampleSource> future;
                    if (optFuture.isPresent()) {
                        future = optFuture.get();
                    } else {
                        future = buildSampleSource();
                    }
                    return future;
                } finally {
                    optFuture = Optional.empty();
                }
            }
        }

        @Override
        public void close() {
            synchronized (futureMutex) {
                optFuture.with(future -> {
                    future.notify(sf -> {
                        // A future still held here is released once it resolves: register() yields
                        // a reader, which is released at once. Futures already handed out by
                        // consume are not touched.
                        sf.get().register().release();
                    });
                });
                optFuture = Optional.empty();
            }
        }

        @Override
        public String toString() {
            return "ExoPreparedRendition{" +
                    "rendition=" + rendition +
                    '}';
        }
    }
}
