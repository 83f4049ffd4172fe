/*
 * Closeable player context whose playerInitialized signal is typed on the VMNVideoPlayer it
 * provides.
 */
package com.quadafen.android.player.api;

import com.quadafen.concurrent.Signal;
import com.quadafen.mgmt.SafeCloseable;

public interface VMNPlayerContext extends SafeCloseable {

    Signal<VMNVideoPlayer> playerInitialized();
}
