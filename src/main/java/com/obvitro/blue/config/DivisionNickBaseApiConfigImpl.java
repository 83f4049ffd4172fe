/*
 * Reads each API setting as a key in the remote configuration held by BaseNickConfig, with a
 * per-key fallback that is either a fixed value or one taken from the app config. Three private
 * helpers convert whatever get returns into the type the getter needs, directly or by parsing its
 * text. Fallbacks are built before each lookup, so getters whose fallback comes from the app
 * config read it on every call, whether or not the key is present.
 */
package com.obvitro.blue.config;

import com.obvitro.olmec.common.config.BaseNickConfig;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The API configuration: what the remote configuration (fetched with the api key and config url
 * key) holds under the keys below. The API root, api key and config url key come from the app
 * config, since they are needed to fetch the remote configuration. Until it has been loaded, the
 * other values throw (see {@link BaseNickConfig#get}); a key it lacks gives the default here.
 */
public abstract class DivisionNickBaseApiConfigImpl<T extends NickBaseAppConfig> extends BaseNickConfig
        implements NickAppApiConfig {

    /**
     * Each key that a getter below reads appears here once, 36 in all; getConfigKeys returns this
     * list, wrapped so that callers cannot change it.
     */
    private static final List<String> CONFIG_KEYS = Collections.unmodifiableList(Arrays.asList(
            "hydraBaseApiUrl",
            "isHydraApiUsed",
            "defaultContentCollectionOrder",
            "propertySelectionUrlKey",
            "propertySelectionUrlPath",
            "propertyItemsUrlPath",
            "baseImageUrl",
            "lobbyPropertyItemsUrlKey",
            "lobbyPropertyItemsUrlPath",
            "propertyCarouselSeasonsUrlKey",
            "propertyCarouselSeasonsUrlPath",
            "contentCollectionRelatedVideosPath",
            "contentCollectionUrlPath",
            "contentCollectionSearchApiKey",
            "contentCollectionSearchUrlPath",
            "videoUrlPath",
            "episodeMGIDTemplate",
            "videoMGIDTemplate",
            "eulaUrl",
            "privacyPolicyUrl",
            "closedCaptionHelpUrl",
            "recentChangesUrl",
            "arbitrationFAQUrl",
            "balaNotificationDateUrl",
            "balaNotificationMessageUrl",
            "supportedMaxFeaturedItemCount",
            "contentCacheMaxAgeSeconds",
            "contentConnectTimeoutSeconds",
            "legalCacheMaxAgeSeconds",
            "legalConnectTimeoutSeconds",
            "propertySelectionCacheMaxAgeSeconds",
            "propertySelectionConnectTimeoutSeconds",
            "propertyItemsCacheMaxAgeSeconds",
            "propertyItemsConnectTimeoutSeconds",
            "videoRelatedTrayMaxContentCollectionItemCount",
            "supportBody"));

    /**
     * Source of the three values read before loading and of every fallback that is not a fixed
     * value; subclasses can read it as well.
     */
    protected final T appConfig;

    public DivisionNickBaseApiConfigImpl(T appConfig) {
        this.appConfig = appConfig;
    }

    @Override
    public Collection<String> getConfigKeys() {
        return CONFIG_KEYS;
    }

    /**
     * String.valueOf turns any stored value into text, so a stored number 5 reads as "5".
     */
    private String getString(String key, String defaultValue) {
        return String.valueOf(get(key, defaultValue));
    }

    /**
     * A Number is truncated to int, so 30.9 gives 30; anything else is parsed from its text, where
     * "30" gives 30 and "30.5" or "" throw NumberFormatException.
     */
    private int getInt(String key, int defaultValue) {
        Object value = get(key, defaultValue);
        return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString());
    }

    /**
     * Text counts as true only if it equals "true" ignoring case, so "TRUE" gives true while "yes"
     * or "1" give false.
     */
    private boolean getBoolean(String key, boolean defaultValue) {
        Object value = get(key, defaultValue);
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(value.toString());
    }

    // region needed before the remote configuration is loaded

    @Override
    public String baseApiUrl() {
        // These three never consult the remote values, so they work before loading and nothing
        // remote can override them.
        return appConfig.getApiBaseUrl();
    }

    @Override
    public String apiKey() {
        return appConfig.getApiKey();
    }

    @Override
    public String configUrlKey() {
        return appConfig.getApiConfigUrlKey();
    }

    // endregion

    @Override
    public String hydraBaseApiUrl() {
        // Without a remote value this equals baseApiUrl, since both come from the same app config
        // value.
        return getString("hydraBaseApiUrl", appConfig.getApiBaseUrl());
    }

    @Override
    public boolean isHydraApiUsed() {
        // Off unless the remote value is true or parses as true.
        return getBoolean("isHydraApiUsed", false);
    }

    @Override
    public String defaultContentCollectionOrder() {
        return getString("defaultContentCollectionOrder", "");
    }

    @Override
    public String propertySelectionUrlKey() {
        return getString("propertySelectionUrlKey", "property-selection");
    }

    @Override
    public String propertySelectionUrlPath() {
        // The path defaults are fixed relative strings with no leading slash.
        return getString("propertySelectionUrlPath", "api/v2/property-selection");
    }

    @Override
    public String propertyItemsUrlPath() {
        return getString("propertyItemsUrlPath", "api/v2/property-items");
    }

    /**
     * Unlike the other remote getters, it bypasses getString and reads through
     * getWithoutInitializationCheck, applying String.valueOf itself; the fallback is the app
     * config's image URL.
     */
    @Override
    public String baseImageUrl() {
        // Read before the remote configuration arrives too (the browse rows' presenters take it).
        return String.valueOf(getWithoutInitializationCheck("baseImageUrl", appConfig.getApiBaseImageUrl()));
    }

    @Override
    public String lobbyPropertyItemsUrlKey() {
        return getString("lobbyPropertyItemsUrlKey", "lobby");
    }

    @Override
    public String lobbyPropertyItemsUrlPath() {
        // The property items, lobby items and carousel seasons paths all default to
        // api/v2/property-items, so without remote values those three requests share one path.
        return getString("lobbyPropertyItemsUrlPath", "api/v2/property-items");
    }

    @Override
    public String propertyCarouselSeasonsUrlKey() {
        return getString("propertyCarouselSeasonsUrlKey", "seasons");
    }

    @Override
    public String propertyCarouselSeasonsUrlPath() {
        return getString("propertyCarouselSeasonsUrlPath", "api/v2/property-items");
    }

    @Override
    public String contentCollectionRelatedVideosPath() {
        return getString("contentCollectionRelatedVideosPath", "api/v2/related");
    }

    @Override
    public String contentCollectionUrlPath() {
        return getString("contentCollectionUrlPath", "api/v2/content-collection");
    }

    @Override
    public String contentCollectionSearchApiKey() {
        // Falls back to the main api key, so search uses the same key unless the remote
        // configuration names another.
        return getString("contentCollectionSearchApiKey", appConfig.getApiKey());
    }

    @Override
    public String contentCollectionSearchUrlPath() {
        return getString("contentCollectionSearchUrlPath", "api/v2/search");
    }

    @Override
    public String videoUrlPath() {
        return getString("videoUrlPath", "api/v2/video");
    }

    @Override
    public String episodeMGIDTemplate() {
        // The template comes back with its {episodeId} placeholder unfilled; substituting the id
        // is up to the caller.
        return getString("episodeMGIDTemplate", "mgid:arc:episode:nick.com:{episodeId}");
    }

    @Override
    public String videoMGIDTemplate() {
        return getString("videoMGIDTemplate", "mgid:arc:video:nick.com:{videoId}");
    }

    @Override
    public String eulaUrl() {
        // The legal URL fallbacks join the API root and a relative path with no separator, so the
        // root must end with a slash: a root ending in /v1/ gives /v1/legal/eula, while one ending
        // in /v1 gives /v1legal/eula.
        return getString("eulaUrl", appConfig.getApiBaseUrl() + "legal/eula");
    }

    @Override
    public String privacyPolicyUrl() {
        return getString("privacyPolicyUrl", appConfig.getApiBaseUrl() + "legal/privacy");
    }

    @Override
    public String closedCaptionHelpUrl() {
        return getString("closedCaptionHelpUrl", appConfig.getApiBaseUrl() + "legal/cc");
    }

    @Override
    public String recentChangesUrl() {
        return getString("recentChangesUrl", appConfig.getApiBaseUrl() + "legal/recent-changes");
    }

    @Override
    public String arbitrationFAQUrl() {
        return getString("arbitrationFAQUrl", appConfig.getApiBaseUrl() + "legal/arbitration-faq");
    }

    @Override
    public String balaNotificationDateUrl() {
        return getString("balaNotificationDateUrl", appConfig.getApiBaseUrl() + "legal/bala-date");
    }

    @Override
    public String balaNotificationMessageUrl() {
        return getString("balaNotificationMessageUrl", appConfig.getApiBaseUrl() + "legal/bala-message");
    }

    @Override
    public int supportedMaxFeaturedItemCount() {
        // A fixed 10, unlike the neighbouring limits, which fall back to app config values.
        return getInt("supportedMaxFeaturedItemCount", 10);
    }

    @Override
    public int contentCacheMaxAgeSeconds() {
        // All four cache ages share one app config default, as do all four connect timeouts, so
        // one resource value sets every group the remote configuration leaves out.
        return getInt("contentCacheMaxAgeSeconds", appConfig.getApiDefaultCacheMaxAgeSeconds());
    }

    @Override
    public int contentConnectTimeoutSeconds() {
        return getInt("contentConnectTimeoutSeconds", appConfig.getApiDefaultConnectTimeoutSeconds());
    }

    @Override
    public int legalCacheMaxAgeSeconds() {
        return getInt("legalCacheMaxAgeSeconds", appConfig.getApiDefaultCacheMaxAgeSeconds());
    }

    @Override
    public int legalConnectTimeoutSeconds() {
        return getInt("legalConnectTimeoutSeconds", appConfig.getApiDefaultConnectTimeoutSeconds());
    }

    @Override
    public int propertySelectionCacheMaxAgeSeconds() {
        return getInt("propertySelectionCacheMaxAgeSeconds", appConfig.getApiDefaultCacheMaxAgeSeconds());
    }

    @Override
    public int propertySelectionConnectTimeoutSeconds() {
        return getInt("propertySelectionConnectTimeoutSeconds", appConfig.getApiDefaultConnectTimeoutSeconds());
    }

    @Override
    public int propertyItemsCacheMaxAgeSeconds() {
        return getInt("propertyItemsCacheMaxAgeSeconds", appConfig.getApiDefaultCacheMaxAgeSeconds());
    }

    @Override
    public int propertyItemsConnectTimeoutSeconds() {
        return getInt("propertyItemsConnectTimeoutSeconds", appConfig.getApiDefaultConnectTimeoutSeconds());
    }

    @Override
    public int videoRelatedTrayMaxContentCollectionItemCount() {
        // The fallback is the app config's general maximum item count for a content collection.
        return getInt("videoRelatedTrayMaxContentCollectionItemCount",
                appConfig.apiDefaultMaxContentCollectionItemCount());
    }

    @Override
    public String supportBody() {
        // The fallback text comes from the app config and is read anew on each call.
        return getString("supportBody", appConfig.getDefaultSupportBody());
    }
}
