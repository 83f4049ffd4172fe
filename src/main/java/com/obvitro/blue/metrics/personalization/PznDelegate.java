package com.obvitro.blue.metrics.personalization;

import android.app.Application;

import com.obvitro.olmec.common.support.NickSharedPrefManager;
import com.obvitro.olmec.http.NickConnectivityManager;
import com.obvitro.olmec.rest.NickApi;

/**
 * Defines how a PZN system should be configured
 */
public interface PznDelegate {
    /**
     * Initialize the PZN system giving the App context, application version name.
     *
     * @param application    The Android Application instance
     * @param appVersionName The current version string for the App
     * @param nickApi        The NickApi instance
     * @param endpoint       The endpoint of the PZN system
     */
    void init(Application application,
              String appVersionName,
              NickApi nickApi,
              NickSharedPrefManager nickSharedPrefManager,
              NickConnectivityManager connectivityManager,
              String endpoint);
}
