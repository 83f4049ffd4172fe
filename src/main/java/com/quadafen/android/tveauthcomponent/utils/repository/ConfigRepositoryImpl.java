/*
 * Serves the TVE configuration response either from a Reservoir disk cache or from the backend.
 * getConfigForConfiguration downloads whenever the stored app version differs from the
 * constructor's version. Otherwise it returns a cached copy that is less than a week old, or
 * downloads if there is none. A download hands the response to the caller first and then stores it
 * asynchronously. Only a successful store updates the "config_update_time" preference that the age
 * check reads.
 */
package com.quadafen.android.tveauthcomponent.utils.repository;

import android.util.Log;

import com.android.volley.VolleyError;
import com.anupcowkur.reservoir.Reservoir;
import com.anupcowkur.reservoir.ReservoirPutCallback;
import com.quadafen.android.tveauthcomponent.model.TVEConfiguration;
import com.quadafen.android.tveauthcomponent.model.gson.TveConfigResponse;
import com.quadafen.android.tveauthcomponent.utils.BackEnd;
import com.quadafen.android.tveauthcomponent.utils.SharedPreferencesUtils;

public class ConfigRepositoryImpl implements ConfigRepository {

    private static final String LOG_TAG = ConfigRepositoryImpl.class.getSimpleName();
    private BackEnd backEnd;
    /**
     * Built on first use and never rebuilt, so later calls with a different brand, environment or
     * country still read and write the first configuration's key.
     */
    private String compoundKey;
    private SharedPreferencesUtils prefs;
    /**
     * -1 is also the "nothing saved" value, so an instance given -1 with no stored version skips
     * the forced download and goes to the cache path.
     */
    private int appVersion = -1;

    /**
     * Stamps the cache time only after the write succeeds; on failure the previous timestamp is
     * left unchanged.
     */
    ReservoirPutCallback reservoirPutCallback = new ReservoirPutCallback() {
        @Override
        public void onSuccess() {
            prefs.writeLong("config_update_time", System.currentTimeMillis
                    ());
            Log.d(LOG_TAG, "Config is putting into prefs.");
        }

        @Override
        public void onFailure(Exception e) {
            Log.i(LOG_TAG, "Failed to put successfully downloaded configuration into" +
                    "reservoir.");
        }
    };

    public ConfigRepositoryImpl(BackEnd backEnd, SharedPreferencesUtils prefs, int version) {
        this.appVersion = version;
        this.backEnd = backEnd;
        this.prefs = prefs;
    }

    public void getConfigForConfiguration(final TVEConfiguration configuration, final
    ConfigRepository.OnConfigReadyCallback callback) {
        int savedAppVersion = -1;
        // check if saved app version differs from the current one
        if(prefs.hasKey("application_version")) {
            savedAppVersion = prefs.readInt("application_version");
        }
        // Example: saved 3, current 4 writes 4 and downloads even if a fresh cached copy exists.
        // Because the version is written before the download result is known, a failed download is
        // not forced again on the next call, and that call takes the cache path instead.
        if(appVersion != savedAppVersion) {
            Log.d(LOG_TAG, "App version has been updated from " + savedAppVersion + " to " +
                    appVersion + ". " + "Downloading the configuration from backend.");
            prefs.writeInt("application_version", appVersion);
            downloadFromNetwork(configuration, callback);
        } else {
            TveConfigResponse response = getFromReservoir(configuration);
            if(response != null) {
                Log.d(LOG_TAG, "Config has been read from cache.");
                // return data from the cache
                callback.onReady(response);
            } else {
                Log.d(LOG_TAG, "Downloading config from the backend.");
                // no data in local cache or cache is outdated - download config from backend
                downloadFromNetwork(configuration, callback);
            }
        }
    }

    /**
     * Returns null when the cached copy has expired or when reading the timestamp or the entry
     * throws, and the caller treats null as a cache miss. 604800000 ms is 7 × 24 × 3600 × 1000; a
     * copy stamped at T counts as outdated from T + 604800000 on, because the test uses <=.
     */
    TveConfigResponse getFromReservoir(TVEConfiguration configuration) {
        TveConfigResponse resp = null;
        try {
            long cacheTimestamp = prefs.readLong("config_update_time");
            // cached config stays valid for one week
            if(cacheTimestamp + 604800000L <= System.currentTimeMillis()) {
                // cache is outdated
                Log.d(LOG_TAG, "Config is outdated.");
            } else {
                resp = Reservoir.get(prepareCompoundKey(configuration), TveConfigResponse.class);
            }
        } catch(Exception ex) {
            Log.i(LOG_TAG, "Failed to get config from reservoir.", ex);
        }
        return resp;
    }

    void downloadFromNetwork(final TVEConfiguration configuration, final OnConfigReadyCallback
            callback) {
        backEnd.getConfigResponse(new BackEnd.TveResponseCallback<TveConfigResponse>() {
            @Override
            public void onSuccess(TveConfigResponse response) {
                Log.d(LOG_TAG, "Config download completed.");
                // The caller receives the response before it is cached, so its code can run while
                // the Reservoir write is still pending.
                callback.onReady(response);
                putIntoReservoir(configuration, response);
            }

            @Override
            public void onError(VolleyError volleyError) {
                // Errors reach the caller unchanged and leave both the cache and its timestamp
                // untouched.
                callback.onError(volleyError);
            }
        });
    }

    private String prepareCompoundKey(TVEConfiguration configuration) {
        if(compoundKey == null) {
            // The key has the form config_<brand>_<environment>_<countryCode>, using whatever the
            // getters return, including null, as text.
            StringBuilder tempKey = new StringBuilder("config");
            tempKey.append("_")
                    .append(configuration.getBrand())
                    .append("_")
                    .append(configuration.getEnvironment())
                    .append("_")
                    .append(configuration.getCountryCode());
            compoundKey = tempKey.toString();
        }
        return compoundKey;
    }

    void putIntoReservoir(TVEConfiguration configuration, TveConfigResponse response) {
        Reservoir.putAsync(prepareCompoundKey(configuration), response, reservoirPutCallback);
    }
}
