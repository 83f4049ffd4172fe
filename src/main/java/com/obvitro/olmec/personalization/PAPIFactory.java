/*
 * Wires the personalization object graph. It resolves a persistent user id and builds the event
 * base from it. It then builds the events pipeline with a file cache and returns a PAPIImpl, on
 * which callers then call initialize.
 */
package com.obvitro.olmec.personalization;

import android.app.Application;

import com.obvitro.olmec.common.support.NickSharedPrefManager;
import com.obvitro.olmec.extra.FileIOManager;
import com.obvitro.olmec.http.NickConnectivityManager;
import com.obvitro.olmec.rest.NickApi;

public final class PAPIFactory {

    public static PAPI create(Application application,
                              String appVersionName,
                              PAPIConfig config,
                              NickApi nickApi,
                              NickSharedPrefManager sharedPrefManager,
                              NickConnectivityManager connectivityManager) {

        // The event base comes first because the events cache is created from it; building it may
        // write a new user id to shared preferences on the first run.
        final PAPIEventBase eventBase = createEventBase(appVersionName, sharedPrefManager);
        final EventsPipeline eventsPipeline = createEventsPipeline(application, connectivityManager, nickApi, config, eventBase);

        return PAPIImpl.create(
                eventBase,
                eventsPipeline);
    }

    private static PAPIEventBase createEventBase(String appVersionName,
                                                 NickSharedPrefManager sharedPrefManager) {

        final UserIdentity userIdentity = UserIdentityFactory.fromRandom(sharedPrefManager);

        return PAPIEventBase.create(
                appVersionName,
                userIdentity.id());
    }

    private static EventsPipeline createEventsPipeline(Application application,
                                                       NickConnectivityManager connectivityManager,
                                                       NickApi nickApi,
                                                       PAPIConfig config,
                                                       PAPIEventBase eventBase) {

        // The cache directory comes from config.cacheDir through
        // FileIOManager.createExternalCacheManager, and the pipeline posts through the synchronous
        // module of NickApi.
        final FileIOManager fileIOManager = FileIOManager.createExternalCacheManager(application, config.cacheDir());
        final EventsCache eventsCache = EventsCache.create(eventBase, fileIOManager);
        return EventsPipeline.create(
                connectivityManager,
                nickApi.synchronousModule(),
                config,
                eventsCache);
    }
}
