package com.quadafen.android.player.controls;

/**
 * Player state that the media controls read to decide what to show and enable.
 */
public interface ViewAdapter {
    int getCurrentPosition();

    boolean areCaptionsActive();

    /**
     * Returns whether or not the current media supports on-screen captions or not.  Does not indicate whether any currently playable media
     * actually includes captions.
     */
    boolean areCaptionsSupported();

    /**
     * Indicates whether the current media has caption files associated with it.
     */
    boolean areCaptionsAvailable();

    boolean willPlayWhenReady();

    boolean isSeekable();

    boolean isLive();

    boolean isDvr();

    boolean isInAd();

    boolean isChromedPlayer();

    /**
     * @return The position in milliseconds where we should consider the current media to have ended.
     */
    int getEndPosition();

    boolean hasFullscreen();

    /**
     * SegmentedSeekBar divides each value by its getMax(), so the values must use the seek bar's
     * progress scale.
     */
    int[] getSegmentBoundaries();
}
