/*
 * Answers build settings by reading the app's resources through the application context on every
 * call, with no caching, so each getter reflects the Resources current at that moment. The content
 * collection lists, the lobby row count and the support text are abstract and come from each
 * subclass. A few getters go beyond one resource value: the cache directory and version name come
 * from the context and package manager, and isBentoEnabled also consults the stored tracking
 * opt-out.
 */
package com.obvitro.blue.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.nick.android.nick.tv.R;
import com.obvitro.blue.ui.common.views.tracking.TrackingOptOutStorage;
import com.obvitro.olmec.common.support.NickSharedPrefManager;
import com.obvitro.olmec.device.NickDeviceInfo;

import java.io.File;
import java.util.List;

/**
 * The app's build-time settings. Values come from the app's resources (res/values/app_config.xml),
 * so a build or a test setup changes them without code changes; the content collection patterns
 * and types are left to the app config of each build.
 */
public abstract class DivisionNickBaseAppConfig {

    /**
     * The application context; it supplies the resources, the cache directory, the package manager
     * and the opt-out storage.
     */
    protected final Context appContext;
    protected final NickDeviceInfo deviceInfo;
    protected final NickSharedPrefManager nickSharedPrefManager;

    public DivisionNickBaseAppConfig(Context appContext,
                                     NickDeviceInfo deviceInfo,
                                     NickSharedPrefManager nickSharedPrefManager) {
        this.appContext = appContext;
        this.deviceInfo = deviceInfo;
        this.nickSharedPrefManager = nickSharedPrefManager;
    }

    /**
     * Fetched on each call rather than stored, so every getter uses the context's current
     * Resources.
     */
    private Resources res() {
        return appContext.getResources();
    }

    // region content collections

    public abstract int getTVLobbyInitialNumRowsRequiredToLoad();

    /**
     * Each list is abstract, so every concrete subclass must return it; nothing here supplies a
     * default or checks for null or an empty list.
     */
    public abstract List<String> getLobbyEpisodeContentCollectionPattern();

    public abstract List<String> getLobbyNewContentCollectionPattern();

    public abstract List<String> getHubsEpisodeContentCollectionPattern();

    public abstract List<String> getLobbyEpisodeContentCollectionTypes();

    public abstract List<String> getLobbyNewContentCollectionTypes();

    public abstract List<String> getHubsEpisodeContentCollectionTypes();

    public abstract List<String> getHubsNewContentCollectionTypes();

    public abstract List<String> getRelatedTrayContentCollectionTypes();

    public abstract String getDefaultSupportBody();

    // endregion

    // region API

    public String getApiBaseUrl() {
        // Resource getters return the resource value exactly, with no trimming or validation, so
        // trailing slashes and spaces pass through; a resource missing from the build throws
        // Resources.NotFoundException, since none has a fallback.
        return res().getString(R.string.config_api_base_url);
    }

    public String getApiBaseImageUrl() {
        return res().getString(R.string.config_api_base_image_url);
    }

    public String getApiKey() {
        return res().getString(R.string.config_api_key);
    }

    public String getApiConfigUrlKey() {
        return res().getString(R.string.config_api_config_url_key);
    }

    public String getApiOriginalsSeriesUrlKey() {
        return res().getString(R.string.config_api_originals_series_url_key);
    }

    /**
     * The HTTP cache of the API lives in the app's cache directory.
     */
    public String getApiCacheDir() {
        // Builds the path under the app cache directory without creating the folder; Android may
        // remove files under the cache directory when storage runs low.
        return new File(appContext.getCacheDir(), "nick-api").getAbsolutePath();
    }

    public int getApiMaxCacheSizeMB() {
        // The value is a count of megabytes, so 10 stands for 10485760 bytes.
        return res().getInteger(R.integer.config_api_max_cache_size_mb);
    }

    /**
     * The ages and timeouts in this region are whole seconds read as int.
     */
    public int getApiConfigCacheMaxAgeSeconds() {
        return res().getInteger(R.integer.config_api_config_cache_max_age_seconds);
    }

    public int getApiConfigConnectTimeoutSeconds() {
        return res().getInteger(R.integer.config_api_config_connect_timeout_seconds);
    }

    public int getApiDefaultCacheMaxAgeSeconds() {
        return res().getInteger(R.integer.config_api_default_cache_max_age_seconds);
    }

    public int getApiDefaultConnectTimeoutSeconds() {
        return res().getInteger(R.integer.config_api_default_connect_timeout_seconds);
    }

    public int getApiContentCollectionBatchCount() {
        return res().getInteger(R.integer.config_api_content_collection_batch_count);
    }

    public int apiDefaultMaxContentCollectionItemCount() {
        return res().getInteger(R.integer.config_api_default_max_content_collection_item_count);
    }

    // endregion

    // region app

    /**
     * The versionName of the installed package, or "" when the package manager does not know it.
     */
    public String getVersionName() {
        try {
            String versionName = appContext.getPackageManager()
                    .getPackageInfo(appContext.getPackageName(), 0).versionName;
            // A versionName missing from the manifest comes back as null, which also ends as "".
            return versionName != null ? versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getBuildType() {
        return res().getString(R.string.config_build_type);
    }

    public String getFontsDefault() {
        return res().getString(R.string.config_fonts_default);
    }

    public boolean isTimberLoggingEnabled() {
        return res().getBoolean(R.bool.config_timber_logging_enabled);
    }

    public long getLoadingScreenMinDisplayMillis() {
        // getInteger gives an int widened to long, so the largest possible value is 2147483647 ms,
        // about 24.8 days.
        return res().getInteger(R.integer.config_loading_screen_min_display_millis);
    }

    public boolean isSoundBgmEnabled() {
        return res().getBoolean(R.bool.config_sound_bgm_enabled);
    }

    public boolean isSoundSfxEnabled() {
        return res().getBoolean(R.bool.config_sound_sfx_enabled);
    }

    // endregion

    // region flumps

    public boolean isFlumpsEnabled() {
        // Reading any flumps path or URL does not check this switch; the switch and the paths are
        // separate resources.
        return res().getBoolean(R.bool.config_flumps_enabled);
    }

    public boolean isFlumpsDownloadOnWifiOnly() {
        return res().getBoolean(R.bool.config_flumps_download_on_wifi_only);
    }

    public String getFlumpsListPath() {
        return res().getString(R.string.config_flumps_list_path);
    }

    public String getFlumpsListUrlKey() {
        return res().getString(R.string.config_flumps_list_url_key);
    }

    public String getFlumpsListPropertyPath() {
        return res().getString(R.string.config_flumps_list_property_path);
    }

    public String getFlumpsResourceBaseUrl() {
        return res().getString(R.string.config_flumps_resource_base_url);
    }

    public String getFlumpAssetImagePath() {
        return res().getString(R.string.config_flump_asset_image_path);
    }

    // endregion

    // region crashes and reporting

    public String getHockeyAppId() {
        // Ids are read as plain strings; an empty resource comes back as "" rather than null.
        return res().getString(R.string.config_hockey_app_id);
    }

    public boolean isDistAutoUploadCrashes() {
        return res().getBoolean(R.bool.config_dist_auto_upload_crashes);
    }

    public String getNewRelicId() {
        return res().getString(R.string.config_new_relic_id);
    }

    public boolean isNewRelicCrashReportEnabled() {
        return res().getBoolean(R.bool.config_new_relic_crash_report_enabled);
    }

    /** Off for a user who turned tracking off in Legal; read at the app's start (the opt-out asks for a restart). */
    public boolean isBentoEnabled() {
        // The && short-circuits: when the resource is false, no TrackingOptOutStorage is created
        // or read. Otherwise each call builds a new storage and reads the stored choice again.
        return res().getBoolean(R.bool.config_bento_enabled) && new TrackingOptOutStorage(appContext).isTrackingTurnedOn();
    }

    /**
     * Unlike isBentoEnabled, this switch ignores the tracking opt-out and reads only its resource.
     */
    public boolean isPersonalizationEnabled() {
        return res().getBoolean(R.bool.config_personalization_enabled);
    }

    public String personalizationReportingEndpointUrl() {
        return res().getString(R.string.config_personalization_reporting_endpoint_url);
    }

    // endregion

    // region TVE

    public String getTVEBrand() {
        return res().getString(R.string.config_tve_brand);
    }

    public boolean isTVEStaging() {
        return res().getBoolean(R.bool.config_tve_staging);
    }

    // endregion

    // region video

    public String getVideoPlayerAppName() {
        return res().getString(R.string.config_video_player_app_name);
    }

    public String getVideoAdvertisingId() {
        return res().getString(R.string.config_video_advertising_id);
    }

    public int getVideoMaxBufferSizeMegs() {
        return res().getInteger(R.integer.config_video_max_buffer_size_megs);
    }

    public boolean isVideoSkipPreroll() {
        return res().getBoolean(R.bool.config_video_skip_preroll);
    }

    public boolean isVideoAutoPlay() {
        return res().getBoolean(R.bool.config_video_auto_play);
    }

    public boolean isVideoOffscreenRender() {
        return res().getBoolean(R.bool.config_video_offscreen_render);
    }

    public boolean isVideoCoppaCompliant() {
        return res().getBoolean(R.bool.config_video_coppa_compliant);
    }

    public boolean isVideoDisplayAndScreenshotSecurityEnabled() {
        return res().getBoolean(R.bool.config_video_display_and_screenshot_security_enabled);
    }

    public long getVideoControlsNoUserInteractionTimeout() {
        // The resource holds milliseconds, as its name's _millis ending shows, and is returned
        // widened to long, so the 24.8-day ceiling above applies here too.
        return res().getInteger(R.integer.config_video_controls_no_user_interaction_timeout_millis);
    }

    public boolean isMegaBeaconEnabled() {
        return res().getBoolean(R.bool.config_mega_beacon_enabled);
    }

    public String getMegaBeaconTopic() {
        // Reading the topic does not consult isMegaBeaconEnabled.
        return res().getString(R.string.config_mega_beacon_topic);
    }

    // endregion
}
