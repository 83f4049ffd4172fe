/*
 * Builds the two Flump managers and returns them as their interfaces, so callers supply the
 * dependencies without naming the implementation classes. The available-animations manager takes a
 * FlumpDataManager, so createDataManager is called first and its result is passed to
 * createAvailableAnimationsManager.
 */
package com.obvitro.olmec.media.flump.managing;

import com.obvitro.olmec.async.interfaces.NickExecutorService;
import com.obvitro.olmec.http.NickConnectivityManager;
import com.obvitro.olmec.rest.timetravel.NickApiTimeTravelDataRepo;
import com.squareup.okhttp.OkHttpClient;

public class FlumpManagerFactory {

    /**
     * Each call returns a new instance; nothing is cached or shared between calls.
     */
    public static FlumpDataManager createDataManager(NickExecutorService executorService,
                                                     FlumpAnimationCache animationCache,
                                                     FlumpAnimationBundle animationBundle,
                                                     OkHttpClient okHttpClient,
                                                     NickConnectivityManager connectivityManager,
                                                     NickApiTimeTravelDataRepo timeTravelDataRepo) {
        return new FlumpDataManagerImpl(
                executorService,
                animationCache,
                animationBundle,
                okHttpClient,
                connectivityManager,
                timeTravelDataRepo);
    }

    public static FlumpAvailableAnimationsManager createAvailableAnimationsManager(FlumpDataManager flumpDataManager) {
        return new FlumpAvailableAnimationsManagerImpl(flumpDataManager);
    }

}
