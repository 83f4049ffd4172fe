package com.quadafen.android.bento.receiver;

import com.adobe.primetime.core.ICallback;
import com.adobe.primetime.core.plugin.IPlugin;
import com.adobe.primetime.va.Heartbeat;
import com.adobe.primetime.va.HeartbeatConfig;
import com.adobe.primetime.va.plugins.aa.AdobeAnalyticsPlugin;
import com.adobe.primetime.va.plugins.aa.AdobeAnalyticsPluginConfig;
import com.adobe.primetime.va.plugins.ah.AdobeHeartbeatPlugin;
import com.adobe.primetime.va.plugins.ah.AdobeHeartbeatPluginConfig;
import com.adobe.primetime.va.plugins.videoplayer.VideoPlayerPlugin;
import com.adobe.primetime.va.plugins.videoplayer.VideoPlayerPluginConfig;
import com.quadafen.android.bento.event.Event;
import com.quadafen.android.bento.event.EventReceiver;
import com.quadafen.android.bento.facade.Facade;
import com.quadafen.android.bento.heartbeats.AdobeHeartbeatDelegate;
import com.quadafen.android.bento.heartbeats.AdobeVideoPlayerPluginDelegate;
import com.quadafen.android.bento.heartbeats.AnalyticsPluginDelegate;
import com.quadafen.android.bento.heartbeats.HeartbeatPluginDelegate;
import com.quadafen.android.bento.logging.Logger;
import com.quadafen.android.bento.util.HashMapUtil;
import com.quadafen.android.bento.util.VUIDUtil;
import com.quadafen.android.bento.vo.AdobeContextDataVO;
import com.quadafen.android.bento.vo.PlayerConfig;
import com.quadafen.android.bento.vo.PlayheadVO;
import com.quadafen.android.bento.vo.VideoDataVO;
import com.quadafen.android.player.model.VMNContentItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * EventReceiver implementation that uses Adobe Primetime's generic APIs for video analytics.
 * The playhead values for the plugins are supplied through AdobeVideoPlayerPluginDelegate.
 * There are 3 plugins that this class sets up:
 * <p/>
 * 1) Video Player Plugin - Implements trackVideoLoad, trackSessionStart, trackPlay, trackPause,
 * trackSeekStart, trackSeekComplete, trackChapterStart, trackChapterComplete, trackAdStart,
 * trackAdComplete, trackComplete and trackVideoUnload calls.
 * <p/>
 * 2) Adobe Analytics Plugin - Carries the video, chapter and ad metadata.
 * <p/>
 * 3)Adobe Heartbeat Plugin - This plugin sends all standard video events for Heartbeats related tracking
 * <p/>
 * Matching megabacon video events are sent alongside the Adobe calls.
 * <p/>
 */
public class AdobeHeartbeat extends EventReceiver {

    /**
     * Constants
     */
    private final String NAME = "AdobeHeartbeat";
    /**
     * Adobe's APIs
     */
    private VideoPlayerPlugin videoPlayerPlugin;
    private AdobeAnalyticsPlugin adobeAnalyticsPlugin;
    private AdobeVideoPlayerPluginDelegate adobeVideoDelegate;
    /**
     * Adobe Specific configs
     */
    AdobeAnalyticsPluginConfig adobeAnalyticsPluginConfig = new AdobeAnalyticsPluginConfig();
    /**
     * Setup ivars
     */
    private boolean isInitialized;
    private boolean hasSentPlay;
    private VideoDataVO videoDataVO;
    private boolean fepStartSent;
    private VMNContentItem contentItem;

    public AdobeHeartbeat() {
        super();
    }

    /**
     * Load the Heartbeats API when the Activity is created
     */
    @Override
    protected void onActivityCreated() {
        // Initialization runs only once, so a re-created Activity reuses the existing plugins and
        // the playhead delegate instead of building a second set.
        if (!isInitialized) {
            initHeartbeatComponent();
        }
    }

    @Override
    protected void onPlayerConfigLoaded() {
        PlayerConfig playerConfig = Facade.getInstance().getPlayerConfig();
        if (playerConfig == null) {
            if (Logger.debugMode()) {
                Logger.error(NAME, "getPlayerConfig returned null config");
            }
        }
    }

    /**
     * Initialize the Adobe plugins and create a plugin list to pass
     * to the Heartbeat component.
     */
    private void initHeartbeatComponent() {

        /**
         * Create the Adobe Video Player Plugin
         */
        adobeVideoDelegate = new AdobeVideoPlayerPluginDelegate();
        // This delegate instance is the only playhead source for the video player plugin; every
        // later setPlayheadValue call goes to it, so it must not be replaced after construction.
        videoPlayerPlugin = new VideoPlayerPlugin(adobeVideoDelegate);
        VideoPlayerPluginConfig videoPlayerPluginConfig = new VideoPlayerPluginConfig();
        videoPlayerPluginConfig.debugLogging = Logger.debugMode();
        videoPlayerPlugin.configure(videoPlayerPluginConfig);

        /**
         * Create the Adobe Analytics Plugin
         */
        adobeAnalyticsPlugin = new AdobeAnalyticsPlugin(new AnalyticsPluginDelegate());
        // This config is kept as a field because setVideoMetadata and setChapterMetadata later
        // change its channel and reapply it.
        adobeAnalyticsPluginConfig.debugLogging = Logger.debugMode();
        adobeAnalyticsPlugin.configure(adobeAnalyticsPluginConfig);

        /**
         * Create the Adobe Heartbeat Plugin.
         * "http://heartbeat-tracking.example" - is the the Primetime Heartbeat ServerURL
         * "sample-publisher" - is the supplied HeartbeatChannelName
         */
        AdobeHeartbeatPlugin adobeHeartbeatPlugin = new AdobeHeartbeatPlugin(new HeartbeatPluginDelegate());
        AdobeHeartbeatPluginConfig adobeHeartbeatPluginConfig = new AdobeHeartbeatPluginConfig("http://heartbeat-tracking.example", "sample-publisher");
        adobeHeartbeatPluginConfig.ovp = Facade.getInstance().getTargetOS();
        adobeHeartbeatPluginConfig.sdk = Facade.getInstance().getVersion();
        adobeHeartbeatPluginConfig.debugLogging = Logger.debugMode();
        adobeHeartbeatPlugin.configure(adobeHeartbeatPluginConfig);

        /**
         * Pass all 3 custom Adobe plugins to the new List object
         */
        List<IPlugin> plugins = new ArrayList<>();
        plugins.add(videoPlayerPlugin);
        plugins.add(adobeAnalyticsPlugin);
        plugins.add(adobeHeartbeatPlugin);

        /**
         * Create the Adobe Heartbeat Component with the plugins.
         */
        Heartbeat adobeHeartbeat = new Heartbeat(new AdobeHeartbeatDelegate(), plugins);
        // The Heartbeat object is held only in this local variable; this class keeps only the
        // plugins.
        HeartbeatConfig adobeHeartbeatConfig = new HeartbeatConfig();
        adobeHeartbeatConfig.debugLogging = Logger.debugMode();
        adobeHeartbeat.configure(adobeHeartbeatConfig);

        // Init ivars
        fepStartSent = false;
        // Set last, so if any plugin setup above throws, the next onActivityCreated tries again.
        isInitialized = true;

        if (Logger.debugMode()) {
            Logger.debug(NAME, "Initialized heartbeats component");
        }
    }


    /**
     * This is called when the content playable have changed
     */
    protected void onVideoMetadata() {
        // These cached values are read without null checks by onVideoPlayStart, onVideoPlayEnd and
        // onVideoContentItemUnloaded, so this must run before them.
        videoDataVO = Facade.getInstance().getVideoDataVO();
        contentItem = Facade.getInstance().getVMNContentItem();

        /**
         * Reset Adobe Heartbeats
         */
        adobeAnalyticsPlugin.setVideoMetadata(null);
        adobeAnalyticsPlugin.setChapterMetadata(null);
        adobeAnalyticsPlugin.setAdMetadata(null);

        /**
         * Reset the playhead in the delegate for the new content.
         */
        adobeVideoDelegate.setPlayheadValue(0.0d);

        if (Logger.debugMode()) {
            Logger.info(NAME, "onVideoMetadat: " + contentItem.getMgid().asString());
        }
    }

    /**
     * This is called when the video item is loaded and ready to play
     */
    protected void onVideoContentItemLoaded() {

        // Metadata is applied before trackVideoLoad and trackSessionStart so both calls carry this
        // item's data.
        setVideoMetadata(HashMapUtil.objectToStringHashmap(AdobeContextDataVO.getVideoContextDataHashMap()));
        // The item's metadata does not count as the first chapter, which still reports fepStart.
        fepStartSent = false;
        videoPlayerPlugin.trackVideoLoad();
        videoPlayerPlugin.trackSessionStart();

        if (Logger.debugMode()) {
            Logger.debug(NAME, "trackVideoLoad()");
            Logger.debug(NAME, "trackSessionStart()");
        }
    }

    /**
     * This is called when the player starts a playable
     */
    protected void onVideoPlayStart(final PlayheadVO playheadVO) {

        // A null playhead keeps the last value, for example 0.0 right after onVideoMetadata.
        if (playheadVO != null) {
            adobeVideoDelegate.setPlayheadValue(playheadVO.getFullEpPlayhead());
        }

        // A playlist is checked first, so an item flagged both playlist and live reports chapter
        // and segment events, not liveStreamStart.
        if (videoDataVO.hasPlaylist) {
            setChapterMetadata(HashMapUtil.objectToStringHashmap(AdobeContextDataVO.getVideoContextDataHashMap()));
            videoPlayerPlugin.trackChapterStart();
            if (Logger.debugMode()) {
                Logger.debug(NAME, "trackChapterStart()");
            }
            // Clip index 1 is the first segment. The megabacon activity comes from the clip index,
            // while the Adobe "v.activity" comes from the fepStartSent flag in
            // retrieveActivityName.
            if (Facade.getInstance().getClipIndex() == 1) {
                trackMBData("fepStart");
            } else {
                trackMBData("segmentStart");
            }
        } else if (videoDataVO.isLive) {
            trackMBData("liveStreamStart");
        } else {
            trackMBData("clipStart");
        }

        // The first play per item is sent from here or from onAdPlayStart, whichever runs first.
        // The flag is cleared on unload.
        if (!hasSentPlay) {
            hasSentPlay = true;
            videoPlayerPlugin.trackPlay();
            if (Logger.debugMode()) {
                Logger.debug(NAME, "trackPlay()");
            }
        }
    }

    /**
     * Set the video metadata for the Adobe Analytics plugin
     */
    private void setVideoMetadata(HashMap<String, String> data) {
        // Null data skips the activity tag and leaves the metadata cleared.
        if (data != null) {
            data.put("v.activity", retrieveActivityName());
        }
        // Clear, reconfigure the channel, then set. The channel becomes "" when no video data is
        // cached.
        adobeAnalyticsPlugin.setVideoMetadata(null);
        adobeAnalyticsPluginConfig.channel = videoDataVO != null ? videoDataVO.owner : "";
        adobeAnalyticsPlugin.configure(adobeAnalyticsPluginConfig);
        adobeAnalyticsPlugin.setVideoMetadata(data);
    }

    /**
     * Set the chapter metadata for the Adobe Analytics plugin
     */
    private void setChapterMetadata(HashMap<String, String> data) {
        if (data != null) {
            data.put("v.activity", retrieveActivityName());
        }
        adobeAnalyticsPlugin.setChapterMetadata(null);
        adobeAnalyticsPluginConfig.channel = videoDataVO != null ? videoDataVO.owner : "";
        adobeAnalyticsPlugin.configure(adobeAnalyticsPluginConfig);
        adobeAnalyticsPlugin.setChapterMetadata(data);
    }

    /**
     * Handles Adobe activityName logic
     */
    private String retrieveActivityName() {
        // For playlists this has a side effect: the first call per item returns fepStart and sets
        // fepStartSent, and later calls return segmentStart. Calling it more than once per chapter
        // shifts the result.
        String activityName;
        if (videoDataVO == null) {
            activityName = null;
        } else if (videoDataVO.isLive) {
            activityName = "liveStreamStart";
        } else if (!videoDataVO.hasPlaylist) {
            activityName = "clipStart";
        } else {
            if (!fepStartSent) {
                fepStartSent = true;
                activityName = "fepStart";
            } else {
                activityName = "segmentStart";
            }
        }
        return activityName;
    }

    /**
     * Track chapter complete for playlists
     */
    protected void onVideoPlayEnd(final boolean complete) {
        // Only playlists track chapter ends; single clips and live streams are closed on unload.
        if (videoDataVO.hasPlaylist) {
            videoPlayerPlugin.trackChapterComplete();
            if (Logger.debugMode()) {
                Logger.debug(NAME, "trackChapterComplete()");
            }

            // the completed last segment is covered by fepComplete on unload
            if (Facade.getInstance().getClipIndex() != videoDataVO.playlistLength || !complete) {
                // Example with playlistLength 3: clip 3 completed sends nothing here, clip 3
                // aborted sends segmentEnd, and clip 1 completed sends segmentEnd.
                trackMBDataEnd("segmentEnd");
            }
        }
    }

    /**
     * Track Play Pause event
     */
    protected void onVideoPause(final PlayheadVO playheadVO) {
        if (playheadVO != null) {
            adobeVideoDelegate.setPlayheadValue(playheadVO.getFullEpPlayhead());
        }
        // The playhead is updated first so the pause is reported at the current position.
        videoPlayerPlugin.trackPause();
        if (Logger.debugMode()) {
            Logger.debug(NAME, "trackPause()");
        }
    }

    /**
     * Track Play Resume event
     */
    protected void onVideoResumePlay(final PlayheadVO playheadVO) {
        if (playheadVO != null) {
            adobeVideoDelegate.setPlayheadValue(playheadVO.getFullEpPlayhead());
        }
        // Unlike play start, resume sends trackPlay every time, with no hasSentPlay check.
        videoPlayerPlugin.trackPlay();
        if (Logger.debugMode()) {
            Logger.debug(NAME, "trackPlay()");
        }
    }

    /**
     * updates TC position to return dynamic values to Adobe Analytics during a session
     */
    protected void onVideoPlayheadUpdate(final PlayheadVO playheadVO) {
        // Makes no Adobe call; the plugins read this value through the delegate.
        if (playheadVO != null) {
            adobeVideoDelegate.setPlayheadValue(playheadVO.getFullEpPlayhead());
        }
    }

    /**
     * Track seek scrubbing event start
     */
    protected void onVideoSeekStart(final PlayheadVO playheadVO) {
        if (playheadVO != null) {
            adobeVideoDelegate.setPlayheadValue(playheadVO.getFullEpPlayhead());
        }
        videoPlayerPlugin.trackSeekStart();
        if (Logger.debugMode()) {
            Logger.debug(NAME, "trackSeekStart()");
        }
    }

    /**
     * Track seek scrubbing event complete
     */
    protected void onVideoSeekComplete(final PlayheadVO playheadVO) {
        if (playheadVO != null) {
            adobeVideoDelegate.setPlayheadValue(playheadVO.getFullEpPlayhead());
        }
        videoPlayerPlugin.trackSeekComplete();
        if (Logger.debugMode()) {
            Logger.debug(NAME, "trackSeekComplete()");
        }
    }

    /**
     * Track ad start
     */
    protected void onAdPlayStart(final HashMap<String, Object> data) {

        /**
         * Set the ad metadata
         */
        data.put("v.activity", "adStart");
        // The caller's map is modified by adding "v.activity", and it must not be null.
        adobeAnalyticsPlugin.setAdMetadata(HashMapUtil.objectToStringHashmap(data));

        /**
         * Send the TrackAdStart event to Adobe Analytics
         */
        videoPlayerPlugin.trackAdStart();
        if (Logger.debugMode()) {
            Logger.debug(NAME, "trackAdStart()");
        }
        // A pre-roll ad can come before content start, so the item's first play may be sent here.
        if (!hasSentPlay) {
            hasSentPlay = true;
            videoPlayerPlugin.trackPlay();
            if (Logger.debugMode()) {
                Logger.debug(NAME, "trackPlay()");
            }
        }
        // The megabacon event carries the video context data, not the ad data.
        trackMBData("adStart");
    }

    /**
     * Ad play complete callback
     */
    protected void onAdPlayEnd() {
        /**
         * Reset ad metadata
         */
        adobeAnalyticsPlugin.setAdMetadata(null);

        /**
         * Send the TrackAdComplete event to Adobe Analytics
         */
        videoPlayerPlugin.trackAdComplete();
        if (Logger.debugMode()) {
            Logger.debug(NAME, "trackAdComplete()");
        }
    }

    /**
     * Handle complete or aborted item
     */
    protected void onVideoContentItemUnloaded(boolean complete) {
        // Reset so the next item's first chapter reports fepStart again.
        fepStartSent = false;
        ICallback completeCallback = new ICallback() {
            @Override
            public Object call(Object param) {
                if (Logger.debugMode()) {
                    Logger.debug(NAME, "The completion of the content has been tracked.");
                }
                return null;
            }
        };
        // trackComplete is sent even when complete is false; the callback only logs.
        videoPlayerPlugin.trackComplete(completeCallback);
        videoPlayerPlugin.trackVideoUnload();
        // Cleared so the next item's first start or ad sends trackPlay again.
        hasSentPlay = false;
        if (Logger.debugMode()) {
            Logger.debug(NAME, "trackComplete()");
            Logger.debug(NAME, "trackVideoUnload()");
        }
        // Live is checked before playlist. An incomplete item sends no megabacon end event.
        if (videoDataVO.isLive && complete) {
            trackMBDataEnd("liveStreamComplete");
        } else if (videoDataVO.hasPlaylist && complete) {
            trackMBDataEnd("fepComplete");
        } else if (complete) {
            trackMBDataEnd("clipComplete");
        }
    }

    /**
     * Handle start of ad pod
     */
    protected void onAdPodPlayStart() {
        // Pod events use trackMBDataEnd, so they carry no video context fields.
        trackMBDataEnd("podStart");
    }

    /**
     * Handle end of ad pod
     */
    protected void onAdPodPlayEnd() {
        trackMBDataEnd("podEnd");
    }

    private void trackMBData(String activity) {
        // The video context fields are sent with namespaces removed. beaconType is required,
        // because MegaBacon drops events without it.
        HashMap<String, Object> data = AdobeContextDataVO.getVideoContextDataHashMap();
        data.put("v.activity", activity);
        data.put("timeStamp", Facade.getInstance().getCurrentTimeUTC());
        // The vuid is left out entirely when the app is COPPA compliant.
        if (!Facade.getInstance().getAppConfig().isCoppaCompliant) {
            data.put("vuid", VUIDUtil.getVUID());
        }
        data.put("beaconType", "videoEvent");
        Facade.getInstance().sendNotification(Event.MEGABACON_DATA_READY, HashMapUtil.removeNamespace(data));
    }

    private void trackMBDataEnd(String activity) {
        // A fresh map holding only activity, timestamp, optional vuid and beaconType, with no
        // video context.
        HashMap<String, Object> data = new HashMap<>();
        data.put("v.activity", activity);
        data.put("timeStamp", Facade.getInstance().getCurrentTimeUTC());
        if (!Facade.getInstance().getAppConfig().isCoppaCompliant) {
            data.put("vuid", VUIDUtil.getVUID());
        }
        data.put("beaconType", "videoEvent");
        Facade.getInstance().sendNotification(Event.MEGABACON_DATA_READY, HashMapUtil.removeNamespace(data));
    }
}
