// Stand-in for ExoPlayer 1.x (com.google.android.exoplayer), which is not served: only the members the project calls.
// A simulated player: no decoding; after prepare it goes PREPARING, BUFFERING, READY, advances its playhead
// in real (uptime) time while it plays and reaches ENDED at the duration the renderers' source reports.
package com.google.android.exoplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;

final class SimulatedExoPlayer implements ExoPlayer {
    private static final long STEP_MS = 100;
    private final Handler handler;
    private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();
    private final Runnable tick = this::tick;
    private volatile int state = STATE_IDLE;
    private volatile boolean playWhenReady;
    private long positionMs;
    private long basisMs;
    private long durationMs = -1;
    private TrackRenderer[] renderers = new TrackRenderer[0];

    SimulatedExoPlayer() {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    @Override public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override public int getPlaybackState() {
        return state;
    }

    @Override public synchronized void prepare(TrackRenderer... renderers) {
        if (state != STATE_IDLE) {
            throw new IllegalStateException("prepare called while not idle");
        }
        this.renderers = renderers;
        durationMs = -1;
        for (TrackRenderer r : renderers) {
            if (r != null && r.getDurationUs() >= 0) {
                durationMs = r.getDurationUs() / 1000;
                break;
            }
        }
        setState(STATE_PREPARING);
        handler.postDelayed(() -> {
            if (state == STATE_PREPARING) {
                setState(STATE_BUFFERING);
                handler.postDelayed(tick, STEP_MS);
            }
        }, STEP_MS);
    }

    /**
     * Ignores its arguments, so no track is ever enabled or disabled, where the library switches
     * the renderer to the chosen track or turns it off for TRACK_DISABLED.
     */
    @Override public void setSelectedTrack(int rendererIndex, int trackIndex) {
    }

    @Override public synchronized void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            positionMs = getCurrentPosition();
            basisMs = SystemClock.uptimeMillis();
            this.playWhenReady = playWhenReady;
            notifyState();
            handler.post(() -> {
                for (Listener l : listeners) {
                    l.onPlayWhenReadyCommitted();
                }
            });
        }
    }

    @Override public synchronized void seekTo(long positionMs) {
        this.positionMs = Math.max(0, positionMs);
        basisMs = SystemClock.uptimeMillis();
        if (state == STATE_READY || state == STATE_ENDED) {
            setState(STATE_BUFFERING);
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, STEP_MS);
        }
    }

    @Override public synchronized void stop() {
        if (state != STATE_IDLE) {
            positionMs = getCurrentPosition();
            handler.removeCallbacksAndMessages(null);
            setState(STATE_IDLE);
        }
    }

    @Override public synchronized void release() {
        positionMs = getCurrentPosition();
        handler.removeCallbacksAndMessages(null);
        state = STATE_IDLE;
        listeners.clear();
    }

    /**
     * Runs handleMessage on this handler's looper, the thread that made the player, not on a
     * separate playback thread as the library does.
     */
    @Override public void sendMessage(ExoPlayerComponent target, int messageType, Object message) {
        handler.post(() -> deliver(target, messageType, message));
    }

    @Override public void blockingSendMessage(ExoPlayerComponent target, int messageType, Object message) {
        if (Looper.myLooper() == handler.getLooper()) {
            deliver(target, messageType, message);
            return;
        }
        CountDownLatch done = new CountDownLatch(1);
        handler.post(() -> {
            deliver(target, messageType, message);
            done.countDown();
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override public synchronized long getCurrentPosition() {
        long pos = positionMs;
        if (state == STATE_READY && playWhenReady) {
            pos += SystemClock.uptimeMillis() - basisMs;
        }
        return durationMs >= 0 ? Math.min(pos, durationMs) : pos;
    }

    /**
     * Gives only 0 or 100, from the state alone, since nothing is loaded; the library reports how
     * far the buffered position reaches into the duration.
     */
    @Override public int getBufferedPercentage() {
        if (state == STATE_READY || state == STATE_ENDED) {
            return 100;
        }
        return 0;
    }

    private void deliver(ExoPlayerComponent target, int messageType, Object message) {
        try {
            if (target != null) {
                target.handleMessage(messageType, message);
            }
        } catch (ExoPlaybackException e) {
            for (Listener l : listeners) {
                l.onPlayerError(e);
            }
        }
    }

    /** Runs on the handler: leaves BUFFERING, advances the playhead and ends at the duration. */
    private synchronized void tick() {
        if (state == STATE_BUFFERING) {
            basisMs = SystemClock.uptimeMillis();
            setState(STATE_READY);
        }
        if (state == STATE_READY) {
            if (durationMs >= 0 && getCurrentPosition() >= durationMs) {
                positionMs = durationMs;
                setState(STATE_ENDED);
                return;
            }
            handler.postDelayed(tick, STEP_MS);
        }
    }

    private void setState(int newState) {
        if (state != newState) {
            if (state == STATE_READY && playWhenReady) {
                positionMs = getCurrentPosition();
            }
            basisMs = SystemClock.uptimeMillis();
            state = newState;
            notifyState();
        }
    }

    private void notifyState() {
        final boolean pwr = playWhenReady;
        final int st = state;
        handler.post(() -> {
            for (Listener l : listeners) {
                l.onPlayerStateChanged(pwr, st);
            }
        });
    }
}
