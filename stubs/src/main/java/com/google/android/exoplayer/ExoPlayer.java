// Stand-in for ExoPlayer 1.x (com.google.android.exoplayer), which is not served: only the members the project calls.
// Its player moves through its states and its playhead over time and reports them to its listeners.
package com.google.android.exoplayer;

public interface ExoPlayer {
    int STATE_IDLE = 1;
    int STATE_PREPARING = 2;
    int STATE_BUFFERING = 3;
    int STATE_READY = 4;
    int STATE_ENDED = 5;
    int TRACK_DISABLED = -1;

    final class Factory {
        private Factory() {
        }

        /** A player calling back on the current thread's looper (the main looper if it has none). */
        public static ExoPlayer newInstance(int rendererCount) {
            return new SimulatedExoPlayer();
        }
    }

    interface Listener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayWhenReadyCommitted();

        void onPlayerError(ExoPlaybackException error);
    }

    interface ExoPlayerComponent {
        void handleMessage(int messageType, Object message) throws ExoPlaybackException;
    }

    void addListener(Listener listener);

    int getPlaybackState();

    void prepare(TrackRenderer... renderers);

    void setSelectedTrack(int rendererIndex, int trackIndex);

    void setPlayWhenReady(boolean playWhenReady);

    void seekTo(long positionMs);

    void stop();

    void release();

    void sendMessage(ExoPlayerComponent target, int messageType, Object message);

    void blockingSendMessage(ExoPlayerComponent target, int messageType, Object message);

    long getCurrentPosition();

    int getBufferedPercentage();
}
