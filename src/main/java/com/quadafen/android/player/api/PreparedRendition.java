package com.quadafen.android.player.api;

import com.quadafen.android.player.model.VMNRendition;
import com.quadafen.mgmt.SafeCloseable;

import java.util.concurrent.TimeUnit;

/**
 * A rendition made ready to play from a given position; it may start buffering before it is played.
 */
public interface PreparedRendition extends SafeCloseable {
    VMNRendition getRendition();

    long getPreparedPosition(TimeUnit outUnits);

    void startBuffering();
}
