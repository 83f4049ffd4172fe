package com.quadafen.android.bento.facade;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;

import com.adobe.primetime.va.plugins.videoplayer.AdBreakInfo;
import com.adobe.primetime.va.plugins.videoplayer.AdInfo;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.quadafen.android.bento.R;
import com.quadafen.android.bento.config.ADBMobileConfigOverride;
import com.quadafen.android.bento.config.ConfigManager;
import com.quadafen.android.bento.constants.AriaVars;
import com.quadafen.android.bento.event.Event;
import com.quadafen.android.bento.event.EventBundle;
import com.quadafen.android.bento.event.EventReceiver;
import com.quadafen.android.bento.event.Notifier;
import com.quadafen.android.bento.lifecycle.AppLifeCycle;
import com.quadafen.android.bento.logging.Logger;
import com.quadafen.android.bento.receiver.ADMSAudienceManager;
import com.quadafen.android.bento.receiver.AdTrackingManager;
import com.quadafen.android.bento.receiver.AdobeAnalytics;
import com.quadafen.android.bento.receiver.AdobeHeartbeat;
import com.quadafen.android.bento.receiver.AdobeTargeting;
import com.quadafen.android.bento.receiver.Comscore;
import com.quadafen.android.bento.receiver.DoubleClick;
import com.quadafen.android.bento.receiver.EventMonitor;
import com.quadafen.android.bento.receiver.MegaBacon;
import com.quadafen.android.bento.receiver.Nielsen;
import com.quadafen.android.bento.receiver.TVEverywhere;
import com.quadafen.android.bento.receiver.megabacon.MegaBaconPlayhead;
import com.quadafen.android.bento.report.CoreReport;
import com.quadafen.android.bento.util.JSONUtil;
import com.quadafen.android.bento.util.SharedPrefEditor;
import com.quadafen.android.bento.util.VUIDUtil;
import com.quadafen.android.bento.vmnplayerapi.PlayerDelegate;
import com.quadafen.android.bento.vo.AdobeMobileConfig;
import com.quadafen.android.bento.vo.AppConfig;
import com.quadafen.android.bento.vo.PlayerConfig;
import com.quadafen.android.bento.vo.VideoDataVO;
import com.quadafen.android.freewheel.FreewheelPluginController;
import com.quadafen.android.freewheel.impl.FreewheelPlugin;
import com.quadafen.android.player.AndroidPlayerContext;
import com.quadafen.android.player.api.VMNPlayerContext;
import com.quadafen.android.player.api.VMNVideoPlayer;
import com.quadafen.android.player.model.VMNClip;
import com.quadafen.android.player.model.VMNContentItem;
import com.quadafen.functional.Consumer;
import com.quadafen.functional.Optional;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class Facade {

    /**** Singleton *****************************************************************************************************************************************************************************/
    /**
     * Facade is a Singleton class designed to do the following:
     * <p>
     * - Create lifecycle events that notify observers.
     * - Creating A mechanism for notifying observers
     * - Provide interface methods for interacting with observers.
     */
    private static Facade instance = null;

    /**** Vars **********************************************************************************************************************************************************************************/
    private final Notifier notifier = new Notifier();
    // Holding weak references to contexts increases their chances of being garbage collected.
    private WeakReference<Context> context;

    /**** SDK Info ******************************************************************************************************************************************************************************/
    private String version = ""; //bento_android_version in strings
    /**** ARIA Vars *****************************************************************************************************************************************************************************/
    private String applicationId = "";
    /**** Domain Vars ***************************************************************************************************************************************************************************/
    private AppConfig appConfig;// Contains app config data
    private PlayerConfig playerConfig;
    private VMNContentItem vmnContentItem;
    private VMNClip vmnClip;
    private long clipIndex;
    private AdobeMobileConfig adobeMobileConfig;// Config data for ADBMobile.
    /**** App Configs ****/
    private ConfigManager configManager = new ConfigManager();
    /**** Helper classes ************************************************************************************************************************************************************************/
    private SharedPrefEditor sharedPref;
    /**** Other *********************************************************************************************************************************************************************************/
    private Activity activity;
    /**
     * Tracks whether the app has already launched once or if this is the first launch.
     */
    private boolean hasAppLaunched;
    private String BASE_COUNTRY_CODE = "BASE";

    /**
     * The two internal observers are added on every construction, before any config arrives. The
     * config-driven observers below are added later in onAppConfigLoaded. Field initializers such
     * as notifier run before this body, so addObserver has a Notifier to use.
     */
    protected Facade() {
        // Register application internal observers.
        addObserver(new EventMonitor());
        addObserver(new AdTrackingManager());
    }

    /**
     * Created lazily on the first call and reused afterwards. There is no locking, so the first
     * call should come from one thread.
     */
    public static Facade getInstance() {
        if (instance == null) {
            instance = new Facade();
        }
        return instance;
    }

    /**** Exception Handling ********************************************************************************************************************************************************************/
    private IExceptionCallback exceptionHandler;

    public void setExceptionHandler(IExceptionCallback callback) {
        exceptionHandler = callback;
    }

    /**
     * With no handler set and debug mode off, the exception is dropped without any output.
     */
    public void handleException(Throwable e) {
        // Pass to the handler if there is one
        if (exceptionHandler != null)
            exceptionHandler.handleException(e);
            // Otherwise handle it if its a debug
        else if (Logger.debugMode()) {
            Logger.error("Facade", "An exception occured : " + e.getMessage());
        }
    }

    /**** Observable  ***************************************************************************************************************************************************************************/
    /**
     * Add an observer to listen for notifications from the Facade.
     */
    public void addObserver(EventReceiver observer) {
        notifier.addObserver(observer);
    }

    /**
     * Removes an observers ability to be notified.
     */
    public void deleteObserver(EventReceiver observer) {
        notifier.deleteObserver(observer);
    }

    /**
     * Notifies all observers of a change in the Facade's state.
     */
    public void notifyObservers(EventBundle bundle) {
        notifier.notify(bundle);
    }

    /**
     * Notifies all the observers of a change in the Facade's state.
     */
    public void sendNotification(Event event, Object body) {
        notifier.sendNotification(event, body);
    }

    /**
     * Notifies all the observers of a change in the Facade's state.
     */
    public void sendNotification(Event event) {
        notifier.sendNotification(event);
    }

    public void loadWithAppId(String applicationId) {
        // A null id is ignored. An empty id, which getApplicationIdByLocale returns when no ids
        // load, is still sent to the config manager.
        if (applicationId == null)
            return;
        configManager.requestConfigWithAppId(applicationId);
    }

    public void init(final Context context) {
        // The context must be stored first, because the app id lookup, the resources and the
        // shared preferences all read it.
        setContext(context);

        applicationId = getApplicationIdByLocale();
        version = getContext().getResources().getString(R.string.bento_android_version);

        // Enable live ADBMobile config file.
        new ADBMobileConfigOverride(context).overrideWithAppId(applicationId);

        // Private preferences file shared with onAppConfigLoaded, which creates it itself if
        // config arrives before init.
        sharedPref = new SharedPrefEditor(this.context.get().getSharedPreferences("com.quadafen.android.bento", Context.MODE_PRIVATE));

        //load config
        loadWithAppId(applicationId);
    }

    public String getApplicationIdByLocale() {
        String id = "";
        HashMap<String, Object> ids = loadAppIdsFromAssets();
        // Null means the asset could not be opened or parsed. The id then stays empty.
        if(ids == null){
            if (Logger.debugMode()) {
                Logger.error("Facade", "No app ids given" );
            }
        }
        else{
            Configuration config = context.get().getResources().getConfiguration();
            // "BASE" is both the key used when the configuration has no locale and the fallback
            // key when the country has no entry.
            String locale = BASE_COUNTRY_CODE;
            if (config.locale != null) {
                // The country can be empty for a language-only locale. That key is then looked up
                // like any other and usually falls back to BASE.
                locale = config.locale.getCountry();
            }
            if (ids.get(locale) != null) {
                id = ids.get(locale).toString();
            }
            else{
                id = ids.get(BASE_COUNTRY_CODE).toString();
            }
        }
        return id;
    }

    public HashMap<String,Object> loadAppIdsFromAssets(){
        HashMap<String,Object> ids = null;
        try {
            AssetManager manager = context.get().getAssets();
            InputStream is = manager.open(AriaVars.APP_IDS_ASSET_LOCATION);
            // The buffer is sized from available() and filled by a single read.
            int fileSize = is.available();

            byte[] buffer = new byte[fileSize];
            is.read(buffer);
            is.close();

            String json = new String(buffer, "UTF-8");
            JSONObject jo = JSONObjectInstrumentation.init(json);
            // Only the object under APP_ID_KEY is kept. It maps country codes to app ids.
            jo = jo.getJSONObject(AriaVars.APP_ID_KEY);
            ids = JSONUtil.objectToHashMap(jo);
        } catch (IOException ex) {
            handleException(ex);
        } catch (JSONException e) {
            handleException(e);
        }
        return ids;
    }

    public void onAppConfigLoaded(AppConfig appConfig) {
        if (appConfig == null) {
            return;
        }

        // Logging is only ever switched on here, never off.
        if (appConfig.loggingEnabled) {
            Logger.setLoggingOn();
        }

        // Register all listeners so they recieve the SDK's notifications.
        // Listeners for ADBMobile
        if (appConfig.omnitureEnabled) {
            // Each flag both adds and removes, so a later config can switch a receiver off again.
            // Observers are registered before APP_CONFIG_LOADED is sent, so the enabled ones
            // receive it.
            addObserver(adobeAnalytics);
            addObserver(adobeHeartbeat);
            addObserver(adobeTargeting);
        } else {
            deleteObserver(adobeAnalytics);
            deleteObserver(adobeHeartbeat);
            deleteObserver(adobeTargeting);
        }

        // Listener for ADBMA
        if (appConfig.audienceManagerEnabled) {
            addObserver(admsAudienceManager);
        } else {
            deleteObserver(admsAudienceManager);
        }

        // Listener for ComScore
        if (appConfig.comScoreEnabled) {
            addObserver(comscore);
        } else {
            deleteObserver(comscore);
        }

        // Listener for Nielsen
        if (appConfig.nielsenEnabled) {
            addObserver(nielsen);
        } else {
            deleteObserver(nielsen);
        }

        // Listener for tveeverywhere
        if (appConfig.tveEnabled) {
            addObserver(tvEverywhere);
        } else {
            deleteObserver(tvEverywhere);
        }

        // Listener for DoubleClick
        if (!appConfig.disableDisplayAds) {
            addObserver(doubleClick);
        } else {
            deleteObserver(doubleClick);
        }

        // Listeners for MegaBacon
        if (appConfig.megabaconEnabled) {
            addObserver(megaBacon);
            addObserver(megaBaconPlayhead);
        } else {
            deleteObserver(megaBacon);
            deleteObserver(megaBaconPlayhead);
        }

        // If the sharedPref hasnt been initialized then initialize it now
        if (sharedPref == null)
            sharedPref = new SharedPrefEditor(this.context.get().getSharedPreferences("com.quadafen.android.bento", Context.MODE_PRIVATE));

        // Set the config file.
        setAppConfig(appConfig);

        // Setup if the app has launched for the first time.
        doAppLaunchedSetUp();

        // setAppConfig must run before doAppLaunchedSetUp, because that method reads
        // appConfig.isCoppaCompliant.
        notifier.sendNotificationImmediately(Event.APP_CONFIG_LOADED);

        // The queue is released here only after an async config call. Otherwise it waits for
        // onPlayerConfigLoaded.
        if (configManager.getHasMadeAsyncCall())
            notifier.flagQueueReadyToDispatch();
    }

    /**
     * Runs once per initialized player. It attaches one PlayerDelegate to the player and, when the
     * Freewheel plugin is present, to that player's Freewheel controller too. It reads the
     * playerContext field at call time.
     */
    private final Consumer<VMNVideoPlayer> videoPlayerCallback = new Consumer<VMNVideoPlayer>() {
        @Override public void accept(final VMNVideoPlayer videoPlayer) {
            PlayerDelegate playListener = new PlayerDelegate(videoPlayer);
            videoPlayer.registerDelegate(playListener);

            Optional<FreewheelPlugin> fw = ((AndroidPlayerContext) playerContext).findPlugin(FreewheelPlugin.class);
            if (fw.isPresent()) {
                Optional<FreewheelPluginController> fwp = fw.get().interfaceFor(videoPlayer);
                if (fwp.isPresent()) {
                    fwp.get().registerDelegate(playListener);
                }
            }
        }
    };

    /**
     * Notification that the player config has loaded and the ready status as well.
     */
    public void onPlayerConfigLoaded(PlayerConfig config) {
        if (config == null)
            return;

        // doAppLaunchedSetUp reads appConfig, so it runs here only once the app config is set.
        // Otherwise onAppConfigLoaded runs it later.
        if (appConfig != null)
            doAppLaunchedSetUp();
        setPlayerConfig(config);

        // Player config is set so tell the Notifier that data is ready to flow.
        notifier.flagQueueReadyToDispatch();
        notifier.sendNotification(Event.PLAYER_CONFIG_LOADED, config);
    }

    public void report(CoreReport coreReport) {

        if (coreReport == null)
            return;

        // Any v.pv value other than exactly "FALSE" counts as a page view. For example, "false" or
        // "TRUE" both go to trackState. A missing v.pv goes to trackAction.
        if (coreReport.getReportingParams().get("v.pv") != null && !coreReport.getReportingParams().get("v.pv").toString().equals("FALSE")) {
            trackState(coreReport);
        } else {
            trackAction(coreReport);
        }

    }

    /**
     * Track an action named by the report's v.activity.
     */
    public void trackAction(CoreReport data) {
        // The notification carries a copy of the reporting params with one extra key. If
        // v.activity is absent, get throws, the trace is printed and nothing is sent.
        JSONObject actionData = new JSONObject(data.getReportingParams());
        try {
            actionData.put("trackAction", actionData.get("v.activity"));
            notifier.sendNotification(Event.ADMS_TRACK_ACTION, actionData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Track a state named by the report's pageName.
     */
    public void trackState(CoreReport data) {
        JSONObject stateData = new JSONObject(data.getReportingParams());
        try {
            // A missing or JSON-null pageName becomes an empty state name, so a state notification
            // is always sent.
            stateData.put("trackState", !stateData.isNull("pageName") ? stateData.get("pageName") : "");
            notifier.sendNotification(Event.ADMS_TRACK_STATE, stateData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean hasAppLaunched() {
        return hasAppLaunched;
    }

    public void setActivity(final Activity activity) {
        // The activity is held strongly, unlike the context, until it is replaced.
        this.activity = activity;
    }

    public Activity getActivity() {
        if (activity == null)
            if (Logger.debugMode())
                Logger.warn("Facade", "getActivity() returned null");
        return activity;
    }

    /**
     * Set the application context.
     */
    public void setContext(final Context context) {
        // Each call replaces the reference. Callers such as getTargetOS and
        // getAppIdWithCountryCode dereference it directly, so it must be set and still alive.
        this.context = new WeakReference<>(context);
    }

    /**
     * Get the application context so that it can be used in the plugins.
     */
    public Context getContext() {

        Context context;
        //verify context is not null
        if (this.context != null) {
            context = this.context.get();
        } else {
            if (Logger.debugMode()) {
                Logger.error("Facade", "Context is Null");
            }
            context = null;
        }
        return context;
    }

    VMNPlayerContext  playerContext;

    /**
     * The host application will set this once they have done all initializations.
     */
    public void setPlayerContext(VMNPlayerContext playerContext) {
        // The callback is registered before the field is assigned.
        playerContext.playerInitialized().notify(videoPlayerCallback);
        this.playerContext = playerContext;
    }

    /**
     * Set the application specific config file.
     */
    public void setAppConfig(final AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    /**
     * Accessing the application specific config.
     */
    public AppConfig getAppConfig() {
        return appConfig;
    }

    /**
     * Set the config file for ADBMobile
     */
    public void setAdobeMobileConfig(final AdobeMobileConfig ADBMobileConfig) {
        this.adobeMobileConfig = ADBMobileConfig;
    }

    /**
     * Get the ADBMobile specific config.
     */
    public AdobeMobileConfig getAdobeMobileConfig() {
        return adobeMobileConfig;
    }

    /**
     * Accessing the bento android version.
     */
    public String getVersion() {
        return version;
    }

    /**
     * Accessing the short version of bento android mobile.
     * only major and feature version, no bugfix version.
     */
    public String getShortVersion(){
        // Keeps the first two dot-separated parts. For example, "3.12.4" becomes "3.12". A version
        // without a dot is returned unchanged.
        String shortVersion = version;
        if (version != null && version.contains(".")) {
            String[] splitted = version.split("\\.");
            shortVersion = splitted[0]+"."+splitted[1];
        }
        return shortVersion;
    }

    /**
     * Set the player specific config object for media player.
     */
    public void setPlayerConfig(final PlayerConfig config) {
        playerConfig = config;
    }

    /**
     * Accessing the application ID for the specific application.
     */
    public String getApplicationId() {
        return applicationId;
    }

    /**
     * Accessing the config file for the player.
     */
    public PlayerConfig getPlayerConfig() {
        return playerConfig;
    }

    /**
     * Set the VMNContentItem if the app uses the VMN Mobile Core API.
     */
    public void setVMNContentItem(final VMNContentItem vmnContentItem) {
        // videoDataVO is rebuilt from the item before its player config is parsed. If parsing
        // gives null, onPlayerConfigLoaded returns and nothing else changes.
        videoDataVO = VideoDataVO.fromVMNContentItem(vmnContentItem);
        this.vmnContentItem = vmnContentItem;
        onPlayerConfigLoaded(PlayerConfig.fromJSONString(vmnContentItem.getPlayerConfig()));
    }

    public VMNContentItem getVMNContentItem() {
        return vmnContentItem;
    }

    public void setVMNClip(final VMNClip vmnClip) {
        this.vmnClip = vmnClip;
        if (null != vmnContentItem) {
            // The position is stored 1-based. For example, the first clip gives 0 + 1 = 1. Without
            // a content item, clipIndex keeps its previous value.
            clipIndex = vmnContentItem.getClipIndex(vmnClip) + 1; //initial value is 0, increases by 1 to posB at least be 1 not 0
        }
    }

    public VMNClip getVMNClip() {
        return vmnClip;
    }

    public long getClipIndex() {
        return clipIndex;
    }

    /**
     * Used for accessing all ADBMobile related variables.
     */
    private VideoDataVO videoDataVO;

    public VideoDataVO getVideoDataVO() {
        return videoDataVO;
    }

    /**
     * AdBreakInfo should have everything needed for a heartbeat ad...
     */
    private AdBreakInfo adBreakInfo;

    public void setAdBreakInfo(final AdBreakInfo adInfo) {
        this.adBreakInfo = adInfo;
    }

    public AdBreakInfo getAdBreakInfo() {
        return adBreakInfo;
    }

    private AdInfo adInfo;

    public void setAdInfo(final AdInfo info) {
        this.adInfo = info;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public SharedPrefEditor getSharedPref() {
        return sharedPref;
    }

    /**
     * Runs its body only once per Facade instance, whichever of the two config callbacks reaches
     * it first.
     */
    private void doAppLaunchedSetUp() {
        // Setup if the app has launched for the first time.
        if (!hasAppLaunched) {
            if (Logger.debugMode()) {
                Logger.info("Facade", "doAppLaunchedSetUp App Launched for the first time.");
            }
            hasAppLaunched = true;
            new AppLifeCycle(context.get());
            // Only set the vuid if it is not coppa compliant
            if (!appConfig.isCoppaCompliant) {
                // A COPPA-compliant app never gets a VUID set here.
                VUIDUtil.setVUID();
            }

            // Send a local notification to let internal observers know that the app has launched. EG tracking.
            notifier.sendNotificationImmediately(Event.APP_LAUNCHED);

            if (configManager.getHasMadeAsyncCall()) {
                // The three activity events are sent in created, started, resumed order, and only
                // when config came from an async call.
                notifier.sendNotificationImmediately(Event.ACTIVITY_CREATED);
                notifier.sendNotificationImmediately(Event.ACTIVITY_STARTED);
                notifier.sendNotificationImmediately(Event.ACTIVITY_RESUMED);
            }
        }
    }

    public String getCurrentTimeUTC() {

        String timeStamp = "";
        // A new formatter is made per call, since SimpleDateFormat instances are not thread-safe.
        // The zone is forced to UTC, so the zone name printed is always the UTC one, with
        // milliseconds.
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS zzz");
        formater.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = new Date();
        timeStamp = formater.format(date);

        return timeStamp;
    }

    /**
     * URL-encoded app id with the country code appended.
     */
    public String getAppIdEncoded() {

        String appEncoded = "";
        try {
            // UTF-8 is always supported by Java, so the catch does not run in practice. Characters
            // outside the URL-safe set are percent-encoded.
            appEncoded = URLEncoder.encode(getAppIdWithCountryCode(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return appEncoded;
    }

    public String getAppIdWithCountryCode() {
        String code = applicationId;

        Configuration config = context.get().getResources().getConfiguration();

        if (config.locale != null) {
            // The country is appended even when empty. For example, an id "abc" with country "US"
            // gives "abc_US", and with an empty country it gives "abc_".
            code += "_" + config.locale.getCountry();
        }
        return code;
    }

    /**
     * Detects whether the app runs on a TV, a watch or a regular Android device.
     */
    public String getTargetOS() {

        Context context = this.context.get();

        //check if UiModeManager is available to detect what app is running on.
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);

        // default is Android targetOS
        String targetOS = "Android";

        if (null != uiModeManager) {
            // Any other mode type, such as car or desk, keeps the default "Android".
            switch (uiModeManager.getCurrentModeType()) {
                case Configuration.UI_MODE_TYPE_TELEVISION:
                    targetOS = "AndroidTV";
                    break;
                case Configuration.UI_MODE_TYPE_WATCH:
                    targetOS = "AndroidWatch";
                    break;
            }
        }

        return targetOS;
    }

    /**** External *****************************************************************************************************************************************************************************/

    ADMSAudienceManager admsAudienceManager = new ADMSAudienceManager();
    /**
     * Each receiver is created once with the Facade, so repeated config loads add and remove these
     * same instances.
     */
    Comscore comscore = new Comscore();
    AdobeAnalytics adobeAnalytics = new AdobeAnalytics();
    Nielsen nielsen = new Nielsen();
    TVEverywhere tvEverywhere = new TVEverywhere();
    DoubleClick doubleClick = new DoubleClick();
    AdobeHeartbeat adobeHeartbeat = new AdobeHeartbeat();
    AdobeTargeting adobeTargeting = new AdobeTargeting();
    MegaBacon megaBacon = new MegaBacon();
    MegaBaconPlayhead megaBaconPlayhead = new MegaBaconPlayhead();

}
