/*
 * Registers a plugin with the player context that builds one MediaControlsPlayerBinding for each
 * created player. Each binding gets the player, this plugin, the context's per-second updater and
 * the plugin manager. The plugin also holds a captions-active flag that bindings read and write
 * through package-private accessors. The flag is a plain field with no synchronization.
 */
package com.quadafen.android.player.controls;

import com.quadafen.android.player.AndroidPlayerContext;
import com.quadafen.android.player.PlayerPluginManager;
import com.quadafen.android.player.VMNPlayerPluginBase;
import com.quadafen.android.player.VMNVideoPlayerImpl;
import com.quadafen.android.player.api.VMNPlayerDelegate;
import com.quadafen.concurrent.Updater;

public class MediaControlsPlugin extends VMNPlayerPluginBase<MediaControlsPlayerBinding> {
    private final Updater updater;
    private boolean captionsActive;

    boolean areCaptionsActive() {
        return captionsActive;
    }

    void setCaptionsActive(boolean captionsActive) {
        this.captionsActive = captionsActive;
    }

    MediaControlsPlugin(AndroidPlayerContext context) {
        super(context.getAppContext());
        this.updater = context.getPerSecondUpdater();
    }

    @Override
    public MediaControlsPlayerBinding playerCreated(VMNVideoPlayerImpl player,
                                                    VMNPlayerDelegate delegate, PlayerPluginManager pluginManager) {
        return new MediaControlsPlayerBinding(player, this, updater, pluginManager);
    }

    @Override
    public void close() { }

    /**
     * Builds the plugin and registers it with the same context it was made from, so callers get a
     * registered instance from a single call.
     */
    public static MediaControlsPlugin bindPlugin(AndroidPlayerContext playerContext) {
        final MediaControlsPlugin out = new MediaControlsPlugin(playerContext);
        playerContext.registerPlugin(out);
        return out;
    }
}
