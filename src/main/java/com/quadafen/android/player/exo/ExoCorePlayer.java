/*
 * Wraps a single ExoPlayer 1.x instance so HLS renditions can be loaded, played, paused, seeked
 * and shown on a SurfaceView, and reports what happens to registered delegates. setRendition
 * consumes a prepared rendition's sample source and prepares the player with video, audio, ID3 and
 * EIA-608 renderers. The ExoPlayer.Listener turns state transitions into
 * renditionStarted/renditionEnded and playheadChanged events, and the per-second update() adds
 * Advanced events while playing. The listener hands pendingContent over to currentContent and back
 * to empty, and setRendition and the live refresh task wait on those hand-offs through
 * BlockingReference. setRendition, setPosition and close check that they run on the control
 * thread.
 */
package com.quadafen.android.player.exo;

import android.media.MediaCodec;
import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecTrackRenderer;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.hls.HlsSampleSource;
import com.google.android.exoplayer.metadata.MetadataTrackRenderer;
import com.google.android.exoplayer.text.Cue;
import com.google.android.exoplayer.text.TextRenderer;
import com.google.android.exoplayer.text.eia608.Eia608TrackRenderer;
import com.quadafen.android.concurrent.LooperExecutor;
import com.quadafen.android.player.CorePlayer;
import com.quadafen.android.player.model.Model;
import com.quadafen.android.player.model.PlayheadChangeType;
import com.quadafen.android.player.model.VMNRendition;
import com.quadafen.android.player.view.VideoSurfaceView;
import com.quadafen.concurrent.BlockingReference;
import com.quadafen.concurrent.Signal;
import com.quadafen.concurrent.Updater;
import com.quadafen.functional.Consumer;
import com.quadafen.functional.Function;
import com.quadafen.functional.Optional;
import com.quadafen.log.PLog;
import com.quadafen.mgmt.Owned;
import com.quadafen.mgmt.ReflectiveCloser;
import com.quadafen.mgmt.RegisteringRepeater;
import com.quadafen.mgmt.Updatable;
import com.quadafen.util.PlayerException;
import com.quadafen.util.Utils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Registered as an Updatable with the module's per-second updater so that update() ticks once a
 * second while the player exists.
 */
public class ExoCorePlayer implements CorePlayer<ExoPreparedRendition>, Updatable {
    private final String TAG = Utils.generateTagFor(this);
    /**
     * close() calls disposer.close() only after the rendition is unloaded, and before the player
     * is released.
     */
    @Owned private final ReflectiveCloser disposer = new ReflectiveCloser(this);
    @Owned private final RegisteringRepeater<Delegate> repeater = new RegisteringRepeater<>(Delegate.class);
    /**
     * Every callback below goes through this Delegate taken from the repeater, and
     * registerDelegate and unregisterDelegate change the repeater's registrations.
     */
    @Owned final Delegate delegator = repeater.get();
    private final Object mutex = new Object();
    /**
     * Set by setRendition before prepare, and moved into currentContent by the listener once the
     * player first moves above PREPARING or reports an error.
     */
    Optional<VMNRendition> pendingContent = Optional.empty();
    /**
     * The last state and play flag seen by the listener. update(), setPosition and setRendition
     * read these instead of querying the player.
     */
    int lastPlaybackState;
    boolean lastPlayWhenReady;
    /**
     * True while a rendition with no duration is being re-prepared. Until it clears, the listener
     * drops every transition except the one that reaches BUFFERING or above.
     */
    final BlockingReference<Boolean> seekingToLive;
    /**
     * Empty when nothing is playing. setRendition waits on it, so only the listener should move it
     * between empty and a rendition while a wait is pending.
     */
    final BlockingReference<Optional<VMNRendition>> currentContent;
    private final ExoEmptyCueWorkaroundAdapter cueAdapter = new ExoEmptyCueWorkaroundAdapter(100L);
    @Owned private final Handler handler;

    /**
     * Forwards surface creation and destruction to updateSurface, so playback stops when the
     * surface goes away unless off-screen rendering is on.
     */
    private final SurfaceHolder.Callback surfaceHolderCallback = new SurfaceHolder.Callback() {
        @Override public void surfaceCreated(final SurfaceHolder holder) {
            updateSurface(holder.getSurface());
        }

        @Override public void surfaceChanged(final SurfaceHolder holder, final int format, final int width, final int height) {
        }

        @Override public void surfaceDestroyed(final SurfaceHolder holder) {
            updateSurface(null);
        }
    };

    /**
     * The play flag the client asked for. The player's own flag can be false even when this is
     * true, because it also needs a surface or offScreenRender.
     */
    private boolean playWhenReady;
    private boolean offScreenRender;
    /**
     * The position, in milliseconds, reported as the new position of the last playheadChanged.
     * getPosition also returns it while the player is IDLE.
     */
    private long lastPosition;
    /**
     * Replaced on every prepare. It stays null until the first prepare, and until then
     * updateVideoSurface does nothing.
     */
    private MediaCodecVideoTrackRenderer videoTrackRenderer;
    private final ExoModule module;
    private final Updater updater;
    private final LooperExecutor controlThread;
    @Owned final ExoPlayer player;
    private ExoPreparedRendition preparedRendition;
    private VideoSurfaceView surfaceView;
    private Surface surface;
    private SurfaceHolder surfaceHolder;

    ///////////////////////////////////////////////////////////////////////////////////////////////

    public ExoCorePlayer(final ExoModule module, final LooperExecutor controlThread) {
        // The player is built and its listener attached within this constructor, so the listener
        // can rely on the fields above being set.
        PLog.i(TAG, "Creating new ExoPlayer player instance");
        this.module = module;
        this.updater = module.parent.getPerSecondUpdater();
        this.controlThread = controlThread;
        this.playWhenReady = true;
        this.lastPlayWhenReady = true;
        this.seekingToLive = module.blockingReferenceFor(false);
        this.currentContent = module.blockingReferenceFor(Optional.<VMNRendition>empty());
        this.handler = module.handlerFor(controlThread.getLooper());
        this.player = module.exoPlayer();
        // No rendition or surface exists yet and offScreenRender is false, so this starts the
        // player with playWhenReady false.
        updateExoPlayWhenReady(player);
        updater.registerDelegate(this);

        player.addListener(new ExoPlayer.Listener() {
            @Override public void onPlayerStateChanged(final boolean playWhenReady, final int playbackState) {
                // Both old values are kept before the fields are overwritten, because every check
                // below compares the old pair with the new pair.
                final boolean oldPlayWhenReady = lastPlayWhenReady;
                final int oldState = lastPlaybackState;
                lastPlayWhenReady = playWhenReady;
                lastPlaybackState = playbackState;
                // While a live refresh is in flight, only the jump from IDLE/PREPARING to
                // BUFFERING or above gets through. Clearing the flag on that jump releases the
                // refresh task waiting in waitFor(false).
                if (!seekingToLive.get() || (oldState < ExoPlayer.STATE_BUFFERING && playbackState >= ExoPlayer.STATE_BUFFERING)) {
                    if (seekingToLive.get()) {
                        seekingToLive.set(false);
                    }
                    // 2 is STATE_PREPARING. The first move past it promotes the pending rendition,
                    // and this hand-off is what lets setRendition's waitFor(pending) return.
                    if (oldState <= 2 && playbackState > 2 && pendingContent.isPresent()) {
                        delegator.renditionStarted(pendingContent.get(), player.getCurrentPosition(), TimeUnit.MILLISECONDS);
                        currentContent.set(pendingContent);
                        pendingContent = Optional.empty();
                    }
                    final long newPosition = getPosition(TimeUnit.MILLISECONDS);
                    // ENDED followed by BUFFERING means the player restarted after the end, for
                    // example after a seek, so the current rendition is announced as started
                    // again.
                    if (oldState == ExoPlayer.STATE_ENDED && playbackState == ExoPlayer.STATE_BUFFERING) {
                        currentContent.get().with(new Consumer<VMNRendition>() {
                            @Override public void accept(final VMNRendition rendition) {
                                delegator.renditionStarted(rendition, newPosition, TimeUnit.MILLISECONDS);
                            }
                        });
                    }
                    //if we were playing, but not ready to, and now we are, and we're either ready or buffering
                    if (playWhenReady && oldState != ExoPlayer.STATE_READY  && oldState != ExoPlayer.STATE_BUFFERING &&
                        (playbackState == ExoPlayer.STATE_READY || playbackState == ExoPlayer.STATE_BUFFERING)) {
                        emitPlayheadChangedAndCount(PlayheadChangeType.Started, newPosition);
                    }

                    //if we weren't playing, and now we are, and we're ready or buffering
                    if (!oldPlayWhenReady && playWhenReady && (playbackState == ExoPlayer.STATE_READY || playbackState == ExoPlayer.STATE_BUFFERING)) {
                        emitPlayheadChangedAndCount(PlayheadChangeType.Started, newPosition);
                    }

                    // Stalled fires when the player enters BUFFERING while asked to play, or when
                    // play is turned on while it is already buffering. READY to BUFFERING with
                    // play true emits it.
                    if ((!oldPlayWhenReady || oldState != ExoPlayer.STATE_BUFFERING) && playWhenReady && playbackState == ExoPlayer.STATE_BUFFERING) {
                        emitPlayheadChangedAndCount(PlayheadChangeType.Stalled, newPosition);
                    }

                    // Unstalled is the counterpart: the player leaves BUFFERING, or stops being
                    // asked to play. A pause during buffering emits Unstalled and then Stopped.
                    if (oldPlayWhenReady && oldState == ExoPlayer.STATE_BUFFERING && (!playWhenReady || playbackState != ExoPlayer.STATE_BUFFERING)) {
                        emitPlayheadChangedAndCount(PlayheadChangeType.Unstalled, newPosition);
                    }

                    if (oldPlayWhenReady && (oldState == ExoPlayer.STATE_BUFFERING || oldState == ExoPlayer.STATE_READY) && !playWhenReady) {
                        emitPlayheadChangedAndCount(PlayheadChangeType.Stopped, newPosition);
                    }

                    // Reaching ENDED reports a natural end (true) before the Stopped event.
                    if (oldState < ExoPlayer.STATE_ENDED && playbackState >= ExoPlayer.STATE_ENDED) {
                        delegator.renditionEnded(currentContent.get().get(), true);
                        emitPlayheadChangedAndCount(PlayheadChangeType.Stopped, newPosition);
                    }

                    // Falling back to IDLE/PREPARING, after stop() or a re-prepare, ends the
                    // rendition as not completed unless it had already ended. Emptying
                    // currentContent releases setRendition's waitFor(empty).
                    if (oldState > 2 && playbackState <= 2) {
                        if (oldState != ExoPlayer.STATE_ENDED) {
                            delegator.renditionEnded(currentContent.get().get(), false);
                            if (playWhenReady) {
                                emitPlayheadChangedAndCount(PlayheadChangeType.Stopped, newPosition);
                            }
                        }
                        currentContent.set(Optional.<VMNRendition>empty());
                    }
                }
            }

            @Override public void onPlayWhenReadyCommitted() {
            }

            @Override public void onPlayerError(final ExoPlaybackException error) {
                // The pending rendition is promoted even on error so that setRendition's
                // waitFor(pending) does not hang.
                if (pendingContent.isPresent()) {
                    currentContent.set(pendingContent);
                    pendingContent = Optional.empty();
                }
                // Clearing the flag lets a live refresh task waiting in waitFor(false) return.
                if (seekingToLive.get()) {
                    seekingToLive.set(false);
                }
                delegator.error(PlayerException.make(PLAYBACK_ERROR, error).setLevel(PlayerException.Level.CRITICAL));
            }
        });
    }

    /**
     * Cues decoded by the EIA-608 renderer reach this signal only through cueAdapter.
     */
    public Signal<List<Cue>> subtitleCueSignal() {
        return cueAdapter.getSubtitleCueSignal();
    }

    /**
     * Emits nothing, and leaves lastPosition alone, when there is no current rendition. Each event
     * spans from the previously reported position to newPosition, which then becomes lastPosition.
     */
    final void emitPlayheadChangedAndCount(final PlayheadChangeType type, final long newPosition) {
        currentContent.get().with(new Consumer<VMNRendition>() {
            @Override public void accept(final VMNRendition content) {
                delegator.playheadChanged(type, content, lastPosition, newPosition, TimeUnit.MILLISECONDS);
                lastPosition = newPosition;
            }
        });
    }

    /**
     * A repeated value is ignored. A real change can also start a live refresh through
     * updateExoPlayWhenReady.
     */
    @Override public void setPlayWhenReady(final boolean playWhenReady) {
        if(this.playWhenReady != playWhenReady) {
            PLog.d(TAG, "playWhenReady changed to " + playWhenReady);
            this.playWhenReady = playWhenReady;
            updateExoPlayWhenReady(player);
        }
    }

    @Override public boolean willPlayWhenReady() {
        return playWhenReady;
    }

    /**
     * When true, the player may play without any surface attached.
     */
    public void setOffScreenRender(final boolean offScreenRender) {
        if (this.offScreenRender != offScreenRender) {
            PLog.d(TAG, "offScreenRender changed to " + offScreenRender);
            this.offScreenRender = offScreenRender;
            updateExoPlayWhenReady(player);
        }
    }

    /**
     * Returns -1 when there is no rendition. For a 60000 ms rendition the cap is 59999, so ENDED
     * reports 59999 and a READY position of 60010 also reports 59999. With no duration the cap is
     * the current position, so min changes nothing.
     */
    @Override public long getPosition(final TimeUnit unit) {
        final Optional<VMNRendition> optRendition = currentContent.get();
        if (!optRendition.isPresent()) {
            return -1;
        } else {
            // the last reachable position is one unit below the duration
            final long duration = optRendition.get().getDuration(unit).transform(new Function<Long, Long>() {
                @Override public Long apply(final Long dur) {
                    return dur - 1L;
                }
            }).orElse(unit.convert(player.getCurrentPosition(), TimeUnit.MILLISECONDS));
            long position;
            switch (player.getPlaybackState()) {
            case ExoPlayer.STATE_IDLE:
                position = unit.convert(lastPosition, TimeUnit.MILLISECONDS);
                break;
            case ExoPlayer.STATE_ENDED:
                position = duration;
                break;
            default:
                position = Math.min(unit.convert(player.getCurrentPosition(), TimeUnit.MILLISECONDS), duration);
                break;
            }
            return position;
        }
    }

    /**
     * Ignored when there is no current rendition. The target is converted to milliseconds and
     * passed through Model.clampToRendition. A seek that equals lastPosition sends nothing to the
     * player.
     */
    @Override public void setPosition(final long position, final TimeUnit unit) {
        controlThread.checkCurrent();
        currentContent.get().with(new Consumer<VMNRendition>() {
            @Override public void accept(final VMNRendition rend) {
                final long newPosition = Model.clampToRendition(rend, unit.toMillis(position), TimeUnit.MILLISECONDS);
                if (newPosition != lastPosition) {
                    PLog.d(TAG, "Setting position to " + newPosition + " " + unit);
                    // Seeked is emitted before seekTo so that it still carries the old
                    // lastPosition. After ENDED it is skipped, and the listener's
                    // ENDED-to-BUFFERING branch announces the restart instead.
                    if (lastPlaybackState != ExoPlayer.STATE_ENDED) {
                        emitPlayheadChangedAndCount(PlayheadChangeType.Seeked, newPosition);
                    }
                    player.seekTo(newPosition);
                }
            }
        });
    }

    @Override public int getBufferedPercentage() {
        return player.getBufferedPercentage();
    }

    /**
     * Unloads any current rendition first and then loads the new one. An empty argument only
     * unloads, which is how close() uses it. Both phases can block this thread until the listener
     * makes the matching transition.
     */
    @Override public void setRendition(final Optional<ExoPreparedRendition> optContent) {
        controlThread.checkCurrent();
        currentContent.get().with(new Consumer<VMNRendition>() {
            @Override public void accept(final VMNRendition rendition) {
                PLog.d(TAG, "Unloading current rendition");
                // A player past IDLE is stopped, and the wait lasts until the listener's drop to
                // IDLE empties currentContent and reports renditionEnded(false). An idle player
                // never fires that transition, so it is cleared directly.
                if (lastPlaybackState > ExoPlayer.STATE_IDLE) {
                    player.stop();
                    currentContent.waitFor(Optional.<VMNRendition>empty());
                } else {
                    currentContent.set(Optional.<VMNRendition>empty());
                }
                preparedRendition = null;
                delegator.renditionUnloaded(rendition);
            }
        });

        optContent.with(new Consumer<ExoPreparedRendition>() {
            @Override public void accept(final ExoPreparedRendition newRendition) {
                // Assigned before anything else because updateExoPlayWhenReady reads
                // preparedRendition to detect a rendition with no duration.
                preparedRendition = newRendition;
                final HlsSampleSource sampleSource = preparedRendition.consume().get();
                final VMNRendition rendition = preparedRendition.getRendition();
                PLog.d(TAG, "Setting rendition to " + rendition);
                final Optional<VMNRendition> pending = Optional.of(rendition);
                pendingContent = pending;
                // The seek happens before prepare so playback starts at the prepared position.
                // lastPosition matches it so the first playhead event starts from there.
                lastPosition = Model.clampToRendition(rendition, preparedRendition.getPreparedPosition(TimeUnit.MILLISECONDS),
                        TimeUnit.MILLISECONDS);
                player.seekTo(lastPosition);
                delegator.renditionLoaded(rendition);
                player.prepare(setupRenderers(sampleSource));
                updateVideoSurface();
                // Returns once the listener promotes this rendition on leaving PREPARING, or on a
                // player error.
                currentContent.waitFor(pending);
            }
        });

    }

    /**
     * The array order sets the renderer indices that setSelectedTrack uses in updateVideoSurface.
     * A fresh video renderer replaces the old one on every prepare.
     */
    private TrackRenderer[] setupRenderers(final HlsSampleSource sampleSource) {
        videoTrackRenderer = module.videoRendererFor(sampleSource, handler, new MediaCodecVideoTrackRenderer.EventListener() {
            @Override public void onVideoSizeChanged(final int width, final int height, final int unappliedRotationDegrees, final float pixelWidthHeightRatio) {
                // surfaceView is null when no view is attached, and the size hint is then dropped.
                if (surfaceView != null) {
                    surfaceView.setPreferredSize(width, height);
                }
            }

            @Override public void onDroppedFrames(final int count, final long elapsed) {
            }

            @Override public void onDrawnToSurface(final Surface surface) {
            }

            @Override public void onDecoderInitializationError(final MediaCodecTrackRenderer.DecoderInitializationException err) {
            }

            @Override public void onCryptoError(final MediaCodec.CryptoException err) {
            }

            @Override public void onDecoderInitialized(final String decoderName, final long elapsedRealtimeMs, final long initializationDurationMs) {
            }
        });
        final MediaCodecAudioTrackRenderer audioTrackRenderer = module.audioRendererFor(sampleSource, handler);
        final TextRenderer eia608Renderer = new TextRenderer() {
            @Override public void onCues(final List cues) {
                // The current player position goes along with the cues so that cueAdapter can
                // decide whether to pass them on.
                cueAdapter.signalCuesIfValid(cues, player.getCurrentPosition());
            }
        };
        final Eia608TrackRenderer eia608TrackRenderer = module.eia608RendererFor(sampleSource, eia608Renderer, handler.getLooper());
        final MetadataTrackRenderer.MetadataRenderer<Map<String, byte[]>> metadataRenderer = new MetadataTrackRenderer.MetadataRenderer<Map<String, byte[]>>() {
            @Override public void onMetadata(final Map<String, byte[]> objMap) {
                // Each ID3 entry becomes its own temporalTagCrossed call, and all of them carry
                // the same position.
                for (Map.Entry<String, byte[]> entry : objMap.entrySet()) {
                    delegator.temporalTagCrossed(player.getCurrentPosition(), entry.getKey(), entry.getValue());
                }
            }
        };
        final MetadataTrackRenderer<Map<String, byte[]>> id3Renderer = module.metadataRendererFor(sampleSource, new Id3RawParser(), metadataRenderer, handler.getLooper());
        return new TrackRenderer[] { videoTrackRenderer, audioTrackRenderer, id3Renderer, eia608TrackRenderer};
    }

    /**
     * Called by the per-second updater and moved onto the control thread. Advanced fires only when
     * play is requested, the player last reported READY with play on, and the position moved. For
     * example, lastPosition 5000 and now 6000 emits Advanced 5000→6000.
     */
    @Override public void update() {
        controlThread.submit(new Runnable() {
            @Override public void run() {
                if (playWhenReady) {
                    currentContent.get().with(new Consumer<VMNRendition>() {
                        @Override public void accept(final VMNRendition rendition) {
                            final long newPosition = getPosition(TimeUnit.MILLISECONDS);
                            if (lastPlayWhenReady && lastPlaybackState == ExoPlayer.STATE_READY && lastPosition != newPosition) {
                                emitPlayheadChangedAndCount(PlayheadChangeType.Advanced, newPosition);
                            }
                        }
                    });
                }
            }
        });
    }

    private void updateExoPlayWhenReady(final ExoPlayer player) {
        // A prepared rendition with no duration, while play is requested, gets a refresh. Since
        // this runs on every play, off-screen or surface change, a re-attached surface also
        // refreshes it.
        if (playWhenReady && preparedRendition != null && !preparedRendition.getRendition().getDuration(TimeUnit.MILLISECONDS).isPresent()) {
            // compareAndSet keeps a second refresh from being queued while one is still running.
            if (seekingToLive.compareAndSet(false, true)) {
                controlThread.submit(new Runnable() {
                    @Override public void run() {
                        // preparedRendition is read when the task runs, because setRendition or
                        // close may have cleared it after the task was queued.
                        final ExoPreparedRendition rend = preparedRendition;
                        if (rend != null) {
                            try {
                                PLog.d(TAG, "Refreshing rendition");
                                final HlsSampleSource sampleSource = rend.consume().get();
                                // Restarts from 0 with a freshly consumed sample source and new
                                // renderers, and the next playhead events count from 0.
                                lastPosition = 0L;
                                player.seekTo(lastPosition);
                                player.prepare(setupRenderers(sampleSource));
                                updateVideoSurface();
                                // Blocks until the listener sees the re-prepared player reach
                                // BUFFERING or above, or an error clears the flag.
                                seekingToLive.waitFor(false);
                            } catch (RuntimeException e) {
                                // A failed manifest fetch or prepare must not leave the flag set.
                                seekingToLive.set(false);
                                throw e;
                            }
                        } else {
                            seekingToLive.set(false);
                        }
                    }
                });
            }
        }
        // The player really plays only when it is asked to and can draw somewhere, on a surface or
        // off-screen.
        player.setPlayWhenReady(playWhenReady && (offScreenRender || surface != null));
    }

    /**
     * Does nothing before the first prepare. Clearing uses a blocking send so the renderer has let
     * go of the old surface before the caller, such as surfaceDestroyed, returns. A new surface is
     * sent while the video track is disabled, and the track is then selected again.
     */
    private void updateVideoSurface() {
        if (videoTrackRenderer != null) {
            if (surface == null) {
                player.blockingSendMessage(videoTrackRenderer, MediaCodecVideoTrackRenderer.MSG_SET_SURFACE, null);
            } else {
                player.setSelectedTrack(ExoBufferController.Renderer.Video.getIndex(), ExoPlayer.TRACK_DISABLED);
                player.sendMessage(videoTrackRenderer, MediaCodecVideoTrackRenderer.MSG_SET_SURFACE, surface);
                player.setSelectedTrack(ExoBufferController.Renderer.Video.getIndex(), 0);
            }
        }
    }

    @Override public void registerDelegate(final Delegate playheadDelegate) {
        repeater.registerDelegate(playheadDelegate);
    }

    @Override public void unregisterDelegate(final Delegate playheadDelegate) {
        repeater.unregisterDelegate(playheadDelegate);
    }

    //we need to be able to remove and replace the holder callback.  And we need to handle the case where the surface is destroyed
    @Override public void setVideoSurface(final VideoSurfaceView view) {
        surfaceView = view;
        doSetSurfaceHolder(view == null ? null : view.getHolder());
    }

    private void doSetSurfaceHolder(final SurfaceHolder h) {
        // The mutex keeps holder swaps from interleaving, so the callback is never left registered
        // on two holders.
        synchronized (mutex) {
            PLog.d(TAG, "Updating SurfaceHolder to " + h);
            if (surfaceHolder != null) {
                surfaceHolder.removeCallback(surfaceHolderCallback);
            }
            surfaceHolder = h;
            if (surfaceHolder != null) {
                surfaceHolder.addCallback(surfaceHolderCallback);
            }
            // The holder's surface is applied at once because surfaceCreated may have fired before
            // the callback was added.
            updateSurface(surfaceHolder == null ? null : surfaceHolder.getSurface());
        }
    }

    private void updateSurface(final Surface s) {
        // Runtime errors while switching surfaces are reported as a FATAL render error and are not
        // thrown back into SurfaceHolder callbacks.
        try {
            surface = s;
            updateExoPlayWhenReady(player);
            updateVideoSurface();
        } catch (final RuntimeException e) {
            delegator.error(PlayerException.make(RENDER_ERROR, e).setLevel(PlayerException.Level.FATAL));
        }
    }
    @Override public void close() {
        // The order matters: the rendition is unloaded while the player still works, because that
        // step may wait for the listener. Owned members are closed next, then the surface
        // callbacks are detached, then the player is released, and finally queued handler messages
        // are dropped.
        PLog.i(TAG, "Cleaning up ExoPlayer and related content");
        controlThread.checkCurrent();
        setRendition(Optional.<ExoPreparedRendition>empty());
        disposer.close();
        updater.unregisterDelegate(this);
        surface = null;
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(surfaceHolderCallback);
        }
        surfaceHolder = null;
        player.release();
        handler.removeCallbacksAndMessages(null);
    }
}
