/*
 * Builds and submits one FreeWheel ad request for a clip and blocks until the SDK reports the
 * outcome. The constructor configures a native AdContext from the manager's AdConfig, content item
 * and AdPolicy, then binds handlers for request-complete and error events. It hands the final
 * setup and submitRequest to the main-thread executor. The request-complete handler wraps the
 * policy's interstitial slots as FWAdSlot entries in prerollSlots and completes
 * initializedContext, so a constructor that returns has already received a successful response.
 */
package com.quadafen.android.freewheel.impl;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Looper;
import android.widget.FrameLayout;

import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.quadafen.android.auth.AuthBridge;
import com.quadafen.android.player.freewheel.AdConfig;
import com.quadafen.android.player.model.VMNClip;
import com.quadafen.android.player.model.VMNContentItem;
import com.quadafen.concurrent.SettableSignallingFuture;
import com.quadafen.functional.Optional;
import com.quadafen.functional.Supplier;
import com.quadafen.log.PLog;
import com.quadafen.mgmt.Owned;
import com.quadafen.mgmt.ReflectiveCloser;
import com.quadafen.mgmt.SafeCloseable;
import com.quadafen.util.ErrorHandler;
import com.quadafen.util.PlayerException;
import com.quadafen.util.Utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import tv.freewheel.ad.AdContext;
import tv.freewheel.ad.AdManager;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.ISlot;

class FWAdContext implements SafeCloseable {

    /**
     * Player-side playback states; setVideoPlaybackState maps each one to the matching SDK
     * video-state constant.
     */
    public enum VideoPlaybackState {
        STOPPED, 
        PLAYING, 
        PAUSED, 
        COMPLETED
    }

    private final String TAG = Utils.generateTagFor(this);
    
    @Owned
    private final ReflectiveCloser closer
        = new ReflectiveCloser(this);
    /**
     * Completed by the request-complete handler, with this instance on success or an exception on
     * failure; the constructor blocks on it.
     */
    @Owned
    private final SettableSignallingFuture<FWAdContext> initializedContext
        = new SettableSignallingFuture<FWAdContext>();
    /**
     * Keyed by the clip each interstitial slot belongs to; filled only on a successful request and
     * emptied by close.
     */
    @Owned
    private final Map<VMNClip, FWAdSlot> prerollSlots
        = new HashMap<VMNClip, FWAdSlot>();

    private final ErrorHandler errorHandler;
    private final AdContext adContext;
    private final IConstants constants;

    @Owned
    private final AdContextEventBinder eventBinder;
    @Owned
    final FrameLayout emptyDisplayBase;

    /**
     * Blocks the calling thread twice, first for the main-thread task that submits the request and
     * then for the request outcome. On failure the context is closed and the RuntimeException from
     * initializedContext is rethrown.
     */
    FWAdContext(FreewheelModule module, FWAdManager manager, VMNClip videoClip, int requestTimeout, String lastAssetId) {
        errorHandler = module.parent.getErrorHandler();
        final AdConfig adConfig = manager.getAdConfig();
        adContext = new AdContext(adConfig.getNetworkId(), adConfig.getUserSystem().url, ((AdManager)manager.getAdManager()).adManagerVersion, -1);
        adContext.loadedExtensions = new HashMap<>();
        eventBinder = new AdContextEventBinder(adContext, errorHandler);
        constants = adContext.getConstants();
        emptyDisplayBase = new FrameLayout(module.parent.getAppContext());

        final AuthBridge authBridge = module.parent.getAuthBridge();
        final VMNContentItem contentItem = manager.getContentItem();
        final AdPolicy policy = manager.getAdPolicy();
        adContext.setProfile(adConfig.getUserSystem().profile, null, null, null);
        adContext.setSiteSection(adConfig.getSiteSection(), random(), 0, constants.ID_TYPE_CUSTOM(), 0);

        // Each key/value goes through safeSetKeyValue, so one that fails to compute is reported
        // and skipped while the request still goes out.
        safeSetKeyValue("_vmn_ar", () -> Boolean.valueOf(contentItem.isAuthRequired()).toString());
        safeSetKeyValue("_fw_ae", () -> authBridge.getCurrentProvider().getHashedProviderCode());
        // The value is "0" only when rating-based planning is on and the config is not COPPA
        // compliant; with planning off it is "1" whatever the compliance flag says.
        safeSetKeyValue("_fw_coppa", () -> !adConfig.useRatingBasedPlanning() || adConfig.isCoppaCompliant() ? "1" : "0");
        // The advertising id is sent only for content that is not COPPA compliant.
        if(!contentItem.isCOPPACompliant())
            safeSetKeyValue("_fw_did_google_advertising_id", adConfig::getAdvertisingId);
        // Needs both the "kids" group and a previous asset id; a null lastAssetId skips the key.
        if("kids".equals(adConfig.getGroup()) && lastAssetId != null)
            safeSetKeyValue("_fw_ara", () -> FreewheelPlugin.shortenMGID(lastAssetId));

        policy.buildAdRequest(adContext, videoClip);

        adContext.setParameter(constants.PARAMETER_CLICK_DETECTION(), 
                               module.handleClickthroughs, 
                               constants.PARAMETER_LEVEL_GLOBAL());
        // The bandwidth estimate is divided by 1000 with integer division, so 2500999 is sent as
        // "2500".
        adContext.setParameter("desiredBitrate", 
                               Long.toString(module.parent.getBandwidthEstimator().getCurrentBandwidthEstimate() / 1000), 
                               constants.PARAMETER_LEVEL_OVERRIDE());
        eventBinder.bind(constants.EVENT_REQUEST_COMPLETE(), (data) -> {
            final Map properties = (Map)data;
            // A missing success key defaults to "false", so an incomplete event counts as failure;
            // an absent message is printed as "null".
            if(!Boolean.valueOf(Utils.withDefault(properties, constants.INFO_KEY_SUCCESS(), "false"))) {
                final Object errorMessage = properties.get("message");
                initializedContext.setException(PlayerException.make(FreewheelPlugin.FREEWHEEL_ERROR)
                                                    .addMessage(String.valueOf(errorMessage)));
            } else {
                // Slots are wrapped before initializedContext is set, so they are all in place
                // when the constructor resumes.
                final Map<VMNClip, ISlot> newSlots = policy.getInterstitialAds(adContext, videoClip);
                for(Map.Entry<VMNClip, ISlot> pair: newSlots.entrySet())
                    prerollSlots.put(pair.getKey(), new FWAdSlot(this, pair.getValue()));
                policy.getOverlayAds(adContext, videoClip);
                initializedContext.set(this);
                PLog.i(TAG, "Ad configuration collected for " + contentItem);
            }
        });

        // SDK error events are reported as non-fatal, with code and info defaulting to empty
        // strings; they do not complete initializedContext.
        eventBinder.bind(constants.EVENT_ERROR(), (data) -> {
            final Map properties = (Map)data;
            errorHandler.fail(PlayerException.make(FreewheelPlugin.FREEWHEEL_ERROR)
                                                 .addContext("freewheelErrorCode", 
                                                             Utils.withDefault(properties, constants.INFO_KEY_ERROR_CODE(), ""))
                                                 .addMessage(Utils.withDefault(properties, constants.INFO_KEY_ERROR_INFO(), ""))
                                                 .setLevel(PlayerException.Level.NONFATAL));
        });
        
        // setActivity, display-base registration and submitRequest run on the main thread; get()
        // waits for that task to finish before the wait for the request result.
        module.parent.getMainThreadExecutor().submit(() -> {
            // Stand-in Activity for the FreeWheel SDK, backed by the application context
            adContext.setActivity(new Activity() {
                    @Override public Context getApplicationContext() { return module.parent.getAppContext(); }
                    @Override public boolean isFinishing() { return false; }
                    @Override public Looper getMainLooper() { return Looper.getMainLooper(); }
                    @Override public ContentResolver getContentResolver() { return module.parent.getAppContext().getContentResolver(); }
                    @Override public String getPackageName() { return module.parent.getAppContext().getPackageName(); }
                    @Override public PackageManager getPackageManager() { return module.parent.getAppContext().getPackageManager(); }
                    @Override public Object getSystemService(String name) { return module.parent.getAppContext().getSystemService(name); }
                    @Override public Resources getResources() { return module.parent.getAppContext().getResources(); }
                    // Start and stop of the anonymous Activity are forwarded to
                    // ApplicationStateMonitor after the superclass call.
                    @Override protected void onStart() { 
                        super.onStart(); 
                        ApplicationStateMonitor.getInstance().activityStarted();
                    }
                    @Override protected void onStop() { 
                        super.onStop(); 
                        ApplicationStateMonitor.getInstance().activityStopped();
                    }
                });
            adContext.registerVideoDisplayBase(emptyDisplayBase);
            PLog.d(TAG, "Dispatching FW ad request for " + contentItem);
            adContext.submitRequest(requestTimeout);
        }).get();

        try {
            initializedContext.get();
        } catch(RuntimeException ex) {
            // Disposes the half-built native context before the failure propagates, since the
            // caller gets no instance to close.
            close();
            throw ex;
        }
    }

    /**
     * The supplier is evaluated inside the try, so an exception raised while computing the value,
     * and not only while adding it, becomes a non-fatal error tagged with the key.
     */
    private void safeSetKeyValue(String key, Supplier<String> value) {
        try {
            adContext.addKeyValue(key, value.get());
        }
        catch(RuntimeException ex) {
            errorHandler.fail(PlayerException.make(FreewheelPlugin.FREEWHEEL_ERROR, ex)
                              .addContext("keyValue", key)
                              .addMessage("Failed to set key/value for FW request")
                              .setLevel(PlayerException.Level.NONFATAL));
        }
    }

    /**
     * Read-only view, so it reflects later changes such as the clear in close.
     */
    public Map<VMNClip, FWAdSlot> getPrerollSlots() {
        return Collections.unmodifiableMap(prerollSlots);
    }

    AdContext getNativeContext() {
        return adContext;
    }

    IConstants getBaseConstants() {
        return constants;
    }

    public Optional<FWAdSlot> findSlotFor(VMNClip clip) {
        return Optional.from(prerollSlots, clip);
    }

    /**
     * Runs the closer before clearing the slot map and disposing the native AdContext; views from
     * getPrerollSlots are empty afterwards.
     */
    @Override
    public void close() {
        PLog.i(TAG, "Disposing");
        closer.close();
        prerollSlots.clear();
        adContext.dispose();
    }

    public void setVideoPlaybackState(VideoPlaybackState state) {
        int freewheelState;
        switch(state) {
        case STOPPED:
            freewheelState = constants.VIDEO_STATE_STOPPED();
            break;
            
        case PLAYING:
            freewheelState = constants.VIDEO_STATE_PLAYING();
            break;
            
        case PAUSED:
            freewheelState = constants.VIDEO_STATE_PAUSED();
            break;
            
        case COMPLETED:
            freewheelState = constants.VIDEO_STATE_COMPLETED();
            break;
            
        // Unreachable for the four declared values; a null state fails at the switch with a
        // NullPointerException before this point.
        default:
            throw new IllegalArgumentException("Unknown VideoPlaybackState value");
        }
        adContext.setVideoState(freewheelState);
    }

    /**
     * Math.random is in [0, 1), so after scaling and floor the result lies in 0..2147483646 and
     * fits the int cast.
     */
    private static int random() {
        return (int)Math.floor(Math.random() * 2147483647);
    }
}
