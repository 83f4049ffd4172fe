package com.quadafen.player.content;

import com.quadafen.android.player.model.MGID;
import com.quadafen.concurrent.SignallingFuture;
import com.quadafen.util.PlayerException;

import java.net.URI;

/**
 * Looks up the player configuration of a video.
 */
public interface PlayerConfigService {
    URI getPlayerConfigUrl(MGID videoUri) throws PlayerException;

    /** The video's player configuration (a JSON document), fetched for the given app. */
    SignallingFuture<String> getPlayerConfig(MGID mgid, String appName) throws PlayerException;
}
