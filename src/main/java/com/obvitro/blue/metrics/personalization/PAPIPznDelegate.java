/*
 * Implements PznDelegate on a PAPI instance. init turns the endpoint into a PAPIConfig, has
 * PAPIFactory combine it with the application, version name and shared services, then initializes
 * the result.
 */
package com.obvitro.blue.metrics.personalization;

import android.app.Application;

import com.obvitro.olmec.common.support.NickSharedPrefManager;
import com.obvitro.olmec.http.NickConnectivityManager;
import com.obvitro.olmec.personalization.PAPI;
import com.obvitro.olmec.personalization.PAPIConfig;
import com.obvitro.olmec.personalization.PAPIFactory;
import com.obvitro.olmec.rest.NickApi;

/**
 * {@link PznDelegate} backed by a {@link PAPI} instance
 */
class PAPIPznDelegate implements PznDelegate {
    /**
     * Null until init runs. Each later call to init replaces it with a freshly created and
     * initialized instance.
     */
    private PAPI papi;
    @Override
    public void init(Application application,
                     String appVersionName,
                     NickApi nickApi,
                     NickSharedPrefManager nickSharedPrefManager,
                     NickConnectivityManager connectivityManager,
                     String endpoint) {
        PAPIConfig config = PAPIConfig.create(endpoint);
        papi = PAPIFactory.create(
                application,
                appVersionName,
                config,
                nickApi,
                nickSharedPrefManager,
                connectivityManager);
        // Runs before init returns, so the stored instance has already been initialized once init
        // completes.
        papi.initialize();
    }
}
