/*
 * Wraps an ExoPlayer so the player is created on one executor and the state-changing calls run
 * there, with the caller blocking until each call finishes. The constructor builds the executor
 * and then creates the delegate through it. prepare, track selection, play-when-ready, seek, stop,
 * release and both message sends each pass through inThread. addListener and the state, position
 * and buffer getters call the delegate directly on the calling thread.
 */
package com.quadafen.android.player.exo;

import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.TrackRenderer;
import com.quadafen.android.concurrent.SelfLooperExecutor;
import com.quadafen.mgmt.CollectionMonitor;
import com.quadafen.mgmt.Owned;

public class ThreadsafeExoPlayer implements ExoPlayer {

    private final SelfLooperExecutor executor;

    @Owned
    private final ExoPlayer delegate;


    public ThreadsafeExoPlayer(CollectionMonitor monitor, int rendererCount) {
        executor = new SelfLooperExecutor("ThreadsafeExoPlayer", monitor);
        // Creation is submitted to the executor and get() waits for it, so the delegate exists
        // before the constructor returns and every other method can use it.
        delegate = executor.submit(() -> ExoPlayer.Factory.newInstance(rendererCount)).get();
    }

    /**
     * Submits the runnable and waits on get(), so each wrapped delegate call has completed when
     * the public method returns.
     */
    private void inThread(final Runnable runnable) {
        executor.submit(runnable).get();
    }


    @Override
    public void addListener(Listener listener) {
        delegate.addListener(listener);
    }

    @Override
    public int getPlaybackState() {
        return delegate.getPlaybackState();
    }

    @Override
    public void prepare(TrackRenderer... renderers) {
        inThread(() -> {
            delegate.prepare(renderers);
        });
    }

    @Override
    public void setSelectedTrack(int rendererIndex, int track) {
        inThread(() -> {
            delegate.setSelectedTrack(rendererIndex, track);
        });

    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        inThread(() -> {
            delegate.setPlayWhenReady(playWhenReady);
        });

    }

    @Override
    public void seekTo(long positionMs) {
        inThread(() -> {
            delegate.seekTo(positionMs);
        });

    }

    @Override
    public void stop() {
        inThread(delegate::stop);
    }

    @Override
    public void release() {
        inThread(delegate::release);
    }

    @Override
    public void sendMessage(ExoPlayerComponent target, int messageType, Object message) {
        inThread(() -> {
            delegate.sendMessage(target, messageType, message);
        });
    }

    @Override
    public void blockingSendMessage(ExoPlayerComponent target, int messageType, Object message) {
        // The delegate call already blocks, and inThread waits for it as well, so the caller is
        // held until the message has been handled.
        inThread(() -> {
            delegate.blockingSendMessage(target, messageType, message);
        });
    }

    @Override
    public long getCurrentPosition() {
        return delegate.getCurrentPosition();
    }

    @Override
    public int getBufferedPercentage() {
        return delegate.getBufferedPercentage();
    }
}
