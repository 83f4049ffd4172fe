/*
 * Connects the FreeWheel ad component to the player as a plugin. The constructor takes the error
 * handler, instrumentation finder and executors from the module's parent context. It also
 * registers a content-preload delegate that remembers prepared items and, when a clip is
 * preloaded, asks that item's ad policy for an ad context before playback. Each created player
 * gets its own FreewheelPlayerBinding backed by this plugin, and close releases the delegate
 * registration, the module and the holiday counter.
 */
package com.quadafen.android.freewheel.impl;

import com.quadafen.android.freewheel.FreewheelPluginController;
import com.quadafen.android.freewheel.R;
import com.quadafen.android.player.AndroidPlayerContext;
import com.quadafen.android.player.ContentPreloadController;
import com.quadafen.android.player.PlayerPluginManager;
import com.quadafen.android.player.VMNPlayerPlugin;
import com.quadafen.android.player.VMNPlayerPluginBase;
import com.quadafen.android.player.VMNVideoPlayerImpl;
import com.quadafen.android.player.api.PreparedContentItem;
import com.quadafen.android.player.api.VMNPlayerDelegate;
import com.quadafen.android.player.controls.MediaControlsPlugin;
import com.quadafen.android.player.freewheel.AdConfig;
import com.quadafen.android.player.instrumentation.InstrumentationSession;
import com.quadafen.android.player.instrumentation.InstrumentationSessionFinder;
import com.quadafen.android.player.model.MGID;
import com.quadafen.android.player.model.VMNClip;
import com.quadafen.android.player.model.VMNContentItem;
import com.quadafen.functional.Optional;
import com.quadafen.log.PLog;
import com.quadafen.mgmt.DelegateManager;
import com.quadafen.mgmt.Owned;
import com.quadafen.mgmt.RegisteringRepeater;
import com.quadafen.util.ErrorCode;
import com.quadafen.util.ErrorHandler;
import com.quadafen.util.Generics;
import com.quadafen.util.Utils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import tv.freewheel.utils.Logger;

public class FreewheelPlugin extends VMNPlayerPluginBase<FreewheelPluginController>
{
    /**
     * Error code for failures in the ad component, carrying its message from the string resource
     * freewheel_error.
     */
    public static final ErrorCode FREEWHEEL_ERROR = new ErrorCode("FREEWHEEL_ERROR", "Error in Freewheel component", R.string.freewheel_error);
    /**
     * Passed unchanged to the ad policy when a clip is preloaded; nothing in this class assigns
     * it.
     */
    String lastAssetId;
    private final String TAG = Utils.generateTagFor(this);
    @Owned
    private final DelegateManager delegateManager = new DelegateManager();
    @Owned
    final FreewheelModule module;
    final ErrorHandler errorHandler;
    final InstrumentationSessionFinder instrumentationSessionFinder;
    /**
     * Only stored and reported by willSkipPreroll; this class takes no other action on it.
     */
    private final boolean skipPreroll;
    @Owned
    final AdHolidayCounter adHolidayCounter;

    FreewheelPlugin(final FreewheelModule module, final boolean skipPreroll)
    {
        super(module.parent.getAppContext());
        PLog.i(TAG, "Initializing");
        this.module = module;
        this.errorHandler = module.parent.getErrorHandler();
        this.instrumentationSessionFinder = module.parent.getInstrumentationSessionFinder();
        this.skipPreroll = skipPreroll;
        // The counter keeps its state in a file under the app cache directory and is given the
        // background executor from the parent context.
        this.adHolidayCounter = new AdHolidayCounter(new File(appContext.getCacheDir(), "adHolidayTimerCache"), module.parent.getBackgroundExecutor());
        // Makes the FreeWheel library log at the same minimum level as the app's own logger.
        Logger.setLogLevel(PLog.getMinimumLevel());
        
        // The preload delegate stays registered for the plugin's lifetime; delegateManager holds
        // the registration so close can release it.
        delegateManager.register(module.parent.contentPreloadController.get(), new ContentPreloadController.DelegateBase()
        {
            /**
             * Weak so we can garbage collect content items; values too, since a prepared item's
             * data holds its content item
             */
            @Owned
            private final Map<VMNContentItem, WeakReference<PreparedContentItem<?>>> preparedContentMap = new WeakHashMap<>();
            
            @Override
            public void contentPrepared(final PreparedContentItem<?> preparedItem)
            {
                // The prepared item's data is not read directly: the mapping and instrumentation
                // are recorded in a callback once the data is delivered.
                preparedItem.getData().notify(data -> {
                    preparedContentMap.put(data.get().getContentItem(), new WeakReference<>(preparedItem));
                    final Optional<AdConfig> maybeAdConfig = module.obtainAdConfig(data.get().getContentItem());
                    // Ad properties go onto the instrumentation session only when an ad config
                    // exists for the content item and a session is found for the prepared item;
                    // otherwise nothing is recorded.
                    maybeAdConfig.with(adConfig -> instrumentationSessionFinder.sessionFor(preparedItem).with(session -> {
                        session.propertySet(InstrumentationSession.AdServiceUrlKey, adConfig.getUserSystem().url);
                        session.propertySet(InstrumentationSession.AdUserProfileKey, adConfig.getUserSystem().profile);
                        session.propertySet(InstrumentationSession.AdNetworkIdKey, Integer.toString(adConfig.getNetworkId()));
                    }));
                });
            }
            
            @Override
            public void clipPreloaded(final VMNContentItem item, final VMNClip clip)
            {
                final Optional<AdConfig> adConfig = module.obtainAdConfig(item);
                // Warms up ads for the clip: if the item has an ad config and a prepared item was
                // recorded for it and not yet collected, the ad manager's policy is asked for the
                // clip's ad context; if either is missing, nothing is requested.
                adConfig.with(config -> Optional.from(preparedContentMap, item).transform(WeakReference::get)
                                                .with(preparedItem -> module.obtainAdManager(config, item).get().getAdPolicy()
                                                                            .obtainContextFor(preparedItem, clip, lastAssetId)));
            }
        });
    }
    
    @Override
    public Set<Class<? extends VMNPlayerPlugin<?>>> getDependencies()
    {
        return Generics.setOf(MediaControlsPlugin.class);
    }
    
    public static FreewheelPlugin bindPlugin(final AndroidPlayerContext playerContext, final HandleClicks handleClickthroughs,
                                             final boolean skipPreroll)
    {
        // The module's flag is true only for HandleClicks.FREEWHEEL, and the plugin is registered
        // with the player context before it is returned.
        final FreewheelPlugin out = new FreewheelPlugin(new FreewheelModule(playerContext, handleClickthroughs == HandleClicks.FREEWHEEL), skipPreroll);
        playerContext.registerPlugin(out);
        return out;
    }
    
    @Override
    public FreewheelPlayerBinding playerCreated(final VMNVideoPlayerImpl player, final VMNPlayerDelegate playerRepeater,
                                                final PlayerPluginManager playerPluginManager)
    {
        // Each player gets a new binding, whose controller delegate repeater is tied to the
        // main-thread executor from the parent context.
        return new FreewheelPlayerBinding(this, playerRepeater, player, new RegisteringRepeater<>(FreewheelPluginController.Delegate.class, module.parent.getMainThreadExecutor()));
    }
    
    public boolean willSkipPreroll()
    {
        return skipPreroll;
    }
    
    @Override
    public void close()
    {
        PLog.i(TAG, "Closing");
        // The delegate registration, whose callbacks call into the module, is closed before the
        // module itself.
        delegateManager.close();
        module.close();
        adHolidayCounter.close();
    }
    
    public static String shortenMGID(final MGID mgid)
    {
        return shortenMGID(mgid.asString());
    }
    
    public static String shortenMGID(final String assetId)
    {
        // Keeps only the part after the last colon, and only for ids containing ":arc:"; for
        // example "mgid:arc:video:site:abc" becomes "abc", while "mgid:cms:video:site:42" is
        // returned unchanged.
        final int index = assetId.lastIndexOf(':');
        final int arcIndex = assetId.indexOf(":arc:");
        if(index != -1 && arcIndex != -1)
        {
            return assetId.substring(index + 1);
        }
        return assetId;
    }
    
    /**
     * Chooses who handles ad clickthroughs; freewheelHandles is true only for FREEWHEEL.
     */
    public static enum HandleClicks
    {
        APPLICATION(false),
        FREEWHEEL(true);
        
        public final boolean freewheelHandles;
        
        HandleClicks(final boolean freewheelHandles)
        {
            this.freewheelHandles = freewheelHandles;
        }
    }
}
