/*
 * Fetches a player configuration JSON over HTTP for a media ID and app name, extracts its config
 * object, rejects responses carrying an error marker, and hands back the config as a string
 * through a future. getPlayerConfig submits fetchAndProcessJson to the executor, which chains
 * fetchJson, extractConfig and validate. A PlayerException from any of these is raised to critical
 * level and tagged with the URI and app name. Futures are cached per mgid and app-name pair under
 * a lock on the cache map, so concurrent callers for the same pair share one fetch.
 */
package com.quadafen.android.player.content;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.quadafen.android.R;
import com.quadafen.android.player.PlayerResources;
import com.quadafen.android.player.model.MGID;
import com.quadafen.concurrent.SignallingExecutor;
import com.quadafen.concurrent.SignallingFuture;
import com.quadafen.log.PLog;
import com.quadafen.net.HttpService;
import com.quadafen.net.URIBuilder;
import com.quadafen.player.content.PlayerConfigService;
import com.quadafen.util.ErrorCode;
import com.quadafen.util.Generics;
import com.quadafen.util.PlayerException;
import com.quadafen.util.Utils;

import java.net.URI;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerConfigServiceImpl implements PlayerConfigService {

    /**
     * Both the fetch and parse codes point at the same string resource.
     */
    public static final ErrorCode CONFIG_FETCH_ERROR = new ErrorCode("CONFIG_FETCH_ERROR", "Error collecting player config", R.string.config_fetch_error);
    public static final ErrorCode CONFIG_PARSE_ERROR = new ErrorCode("CONFIG_PARSE_ERROR", "Error parsing player config", R.string.config_fetch_error);

    /**
     * validate chooses between these two from the contents of errorSlateURL.
     */
    public static final ErrorCode CONFIG_CONTEXT_ERROR = new ErrorCode("CONFIG_CONTEXT_ERROR", "Player config service returned a site-related error", R.string.config_context_error);
    public static final ErrorCode CONFIG_LOCATION_ERROR = new ErrorCode("CONFIG_LOCATION_ERROR", "Player config service returned a location-related error", R.string.config_location_error);

    private final String TAG = Utils.generateTagFor(this);

    private final HttpService httpService;
    private final PlayerResources resources;
    private final SignallingExecutor executor;
    /**
     * Entries are found through Key.compareTo. A future whose fetch failed is removed, so a later
     * call with the same mgid and app name starts a new fetch.
     */
    private final Map<Key, SignallingFuture<String>> cache = new TreeMap<>();
    /**
     * Read once at construction; getPlayerConfigUrl appends the uri query parameter to it.
     */
    private final String pmtServiceUrl;

    public PlayerConfigServiceImpl(HttpService httpService, PlayerResources resources,
                                   SignallingExecutor executor) {
        this.executor = executor;
        this.httpService = Utils.requireArgument("httpService", httpService);
        this.resources = Utils.requireArgument("resources", resources);

        PLog.i(TAG, "Initialized service");

        pmtServiceUrl = resources.playerConfigServiceUrlBase();
    }

    @Override
    public URI getPlayerConfigUrl(MGID videoUri) throws PlayerException {
        // The MGID string becomes the "uri" query parameter of the base URL.
        return new URIBuilder(pmtServiceUrl).param("uri", videoUri.asString())
                                            .build();
    }

    @Override
    public SignallingFuture<String> getPlayerConfig(MGID mgid, String appName) throws PlayerException {
        Key key = new Key(mgid, appName);
        // Lookup, submission and return happen under one lock, so two threads asking for the same
        // key cannot both submit a fetch. The failing task's removal also locks the map, so it
        // cannot run before this block has put the future.
        synchronized (cache) {
            if (!cache.containsKey(key)) {
                cache.put(key, executor.submit(() -> {
                    try {
                        return fetchAndProcessJson(getPlayerConfigUrl(mgid), appName);
                    } catch (Exception e) {
                        synchronized (cache) {
                            cache.remove(key);
                        }
                        throw e;
                    }
                }));
            }
            // A future that already completed is still returned, so later calls for the same key
            // reuse its result without a new request.
            return cache.get(key);
        }
    }

    private String fetchAndProcessJson(URI uri, String appName) throws PlayerException {
        PLog.i(TAG, "Fetching player config from " + uri + " with app name " + appName);
        try {
            Object json = validate(extractConfig(fetchJson(uri, appName)));
            // A JSONObject is serialized through JSONObjectInstrumentation.toString, and any other
            // value falls back to String.valueOf.
            return (json instanceof JSONObject) ? JSONObjectInstrumentation.toString((JSONObject) json) : String.valueOf(json);
        } catch (PlayerException e) {
            // setLevel and addContext return the exception itself, which lets the whole chain sit
            // inside the throw.
            throw e.setLevel(PlayerException.Level.CRITICAL)
                   .addContext("uri", uri)
                   .addContext("appName", appName);
        }
    }

    /**
     * Requires a top-level "config" key holding an object. Malformed JSON or a missing or
     * non-object key becomes CONFIG_PARSE_ERROR.
     */
    protected JSONObject extractConfig(String json) throws PlayerException {
        try {
            return JSONObjectInstrumentation.init(json).getJSONObject("config");
        } catch (JSONException e) {
            throw PlayerException.make(CONFIG_PARSE_ERROR, e);
        }
    }

    /**
     * The Referer header is derived from the app name, and only a RuntimeException is wrapped as
     * CONFIG_FETCH_ERROR.
     */
    private String fetchJson(URI uri, String appName) throws PlayerException {
        try {
            return httpService.get(uri).header("Referer", resources.playerConfigRefererString(appName)).asString();
        } catch (RuntimeException e) {
            throw PlayerException.make(CONFIG_FETCH_ERROR, e);
        }
    }

    /**
     * Either key marks the response as an error. "loc" is tested before "site", so a slate URL
     * such as "x/site/loc" gives CONFIG_LOCATION_ERROR. The message and URL are attached only when
     * non-blank.
     */
    protected JSONObject validate(JSONObject json) throws PlayerException {
        if (json.has("errorMsg") || json.has("errorSlateURL")) {
            // optString yields an empty string when the key is absent, so a response with only
            // errorMsg falls through to CONFIG_PARSE_ERROR.
            String errorUrl = json.optString("errorSlateURL");

            PlayerException error;

            if (errorUrl.contains("loc")) {
                error = PlayerException.make(CONFIG_LOCATION_ERROR);

            } else if (errorUrl.contains("site")) {
                error = PlayerException.make(CONFIG_CONTEXT_ERROR);

            } else {
                error = PlayerException.make(CONFIG_PARSE_ERROR);
            }

            Generics.withNonblank(json.optString("errorMsg"), error::addMessage);
            Generics.withNonblank(errorUrl, (url) -> error.addContext("errorSlateURL", url));

            throw error;
        }

        return json;
    }

    /**
     * Orders by mgid, then appName; equals agrees with compareTo, and hashCode combines the same
     * two fields. Both fields must be non-null, since compareTo and hashCode dereference them.
     */
    private static class Key implements Comparable<Key> {

        final MGID mgid;
        final String appName;

        Key(MGID mgid, String appName) {
            this.mgid = mgid;
            this.appName = appName;
        }

        @Override
        public int compareTo(Key another) {
            int i = mgid.compareTo(another.mgid);
            if (i == 0) {
                i = appName.compareTo(another.appName);
            }
            return i;
        }

        @Override
        public boolean equals(Object o) {
            return (o instanceof Key) && (compareTo((Key) o) == 0);
        }

        @Override
        public int hashCode() {
            int result = mgid.hashCode();
            result = 31 * result + appName.hashCode();
            return result;
        }
    }
}
