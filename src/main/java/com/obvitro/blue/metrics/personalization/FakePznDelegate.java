/*
 * Satisfies PznDelegate with an init that ignores every argument and sets nothing up, so code that
 * needs a PznDelegate can run with no PZN system behind it.
 */
package com.obvitro.blue.metrics.personalization;

import android.app.Application;

import com.obvitro.olmec.common.support.NickSharedPrefManager;
import com.obvitro.olmec.http.NickConnectivityManager;
import com.obvitro.olmec.rest.NickApi;

/**
 * Fake implementation for {@link PznDelegate}
 */
class FakePznDelegate implements PznDelegate {

    @Override
    public void init(Application application,
                     String appVersionName,
                     NickApi nickApi,
                     NickSharedPrefManager nickSharedPrefManager,
                     NickConnectivityManager connectivityManager,
                     String endpoint) {
        /* do nothing */
    }
}
