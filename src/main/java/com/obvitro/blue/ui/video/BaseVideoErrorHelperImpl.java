package com.obvitro.blue.ui.video;

import com.quadafen.util.PlayerException;

public abstract class BaseVideoErrorHelperImpl {

    /**
     * Only FATAL and CRITICAL count as won't-play; every other level returns false.
     */
    public boolean videoWontPlay(PlayerException error) {
        return PlayerException.Level.FATAL == error.getLevel() ||
                PlayerException.Level.CRITICAL == error.getLevel();
    }

    /**
     * Tells the user that the video could not be played.
     */
    public abstract void onVideoPlaybackFailed();
}
