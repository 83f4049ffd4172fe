/*
 * Entry point of the captions plugin. bindPlugin builds the plugin around a CaptionsModule, by
 * default one made from the app context, and registers it with the player context. The constructor
 * copies the HTTP service and error handler out of that context. For every player created,
 * playerCreated returns a fresh CaptionsPluginBinding that receives this plugin, the module and an
 * executor of its own.
 */
package com.quadafen.android.player.plugin.captions;

import com.quadafen.android.player.AndroidPlayerContext;
import com.quadafen.android.player.PlayerPluginManager;
import com.quadafen.android.player.VMNPlayerPluginBase;
import com.quadafen.android.player.VMNVideoPlayerImpl;
import com.quadafen.android.player.api.VMNPlayerDelegate;
import com.quadafen.android.player.captions.R;
import com.quadafen.concurrent.SignallingExecutors;
import com.quadafen.net.HttpService;
import com.quadafen.util.ErrorCode;
import com.quadafen.util.ErrorHandler;
import com.quadafen.util.PlayerException;

import java.util.concurrent.Executors;

public class CaptionsPlugin
        extends VMNPlayerPluginBase<CaptionsPluginBinding> {


    /**
     * Each code pairs an identifier and a message with a string resource id.
     */
    public static final ErrorCode CAPTION_LOAD_ERROR = new ErrorCode(
            "CAPTION_LOAD_ERROR",
            "Failed to fetch or process captions document",
            R.string.caption_load_error);
    public static final ErrorCode CAPTION_VIEW_ERROR = new ErrorCode(
            "CAPTION_VIEW_ERROR",
            "Problem with caption view",
            R.string.caption_view_error);

    final CaptionsModule module;
    final AndroidPlayerContext playerContext;
    final HttpService httpService;
    final ErrorHandler errorHandler;

    public static CaptionsPlugin bindPlugin(AndroidPlayerContext playerContext) {
        return bindPlugin(playerContext, new CaptionsModule(playerContext.getAppContext()));
    }

    public static CaptionsPlugin bindPlugin(AndroidPlayerContext playerContext, CaptionsModule module) {
        final CaptionsPlugin captionsPlugin = new CaptionsPlugin(playerContext, module);
        playerContext.registerPlugin(captionsPlugin);
        return captionsPlugin;
    }

    private CaptionsPlugin(AndroidPlayerContext playerContext, CaptionsModule module) {
        super(playerContext.getAppContext());
        this.playerContext = playerContext;
        this.module = module;
        httpService = playerContext.getHttpService();
        errorHandler = playerContext.getErrorHandler();
    }

    @Override
    public CaptionsPluginBinding playerCreated(
            final VMNVideoPlayerImpl player,
            final VMNPlayerDelegate delegateRepeater,
            final PlayerPluginManager playerPluginManager) {

        // Each binding gets a new single-thread executor wrapped as a signalling executor, so work
        // submitted for one binding runs in submission order on one thread.
        return new CaptionsPluginBinding(this, module, player, playerPluginManager, SignallingExecutors.signallingExecutor(Executors.newSingleThreadExecutor()));
    }

    @Override
    public void close() {
    }

    /**
     * Callbacks for caption state: whether captions are active, whether any are available, and
     * failures as PlayerException.
     */
    public interface Delegate {
        void captionActivityChanged(boolean active);
        void captionAvailabilityChanged(boolean available);
        void captionsFailed(PlayerException error);
    }
}
