package com.obvitro.olmec.rest;

import com.obvitro.olmec.rest.bala.NickApiBalaNotificationsModule;
import com.obvitro.olmec.rest.cache.NickApiCacheModule;
import com.obvitro.olmec.rest.settings.NickApiSettingsAsynchronousModule;
import com.obvitro.olmec.rest.timetravel.NickApiTimeTravelModule;

/**
 * Entry point of the NICK API; build one with {@link NickApiFactory#create}. Each accessor returns
 * one of the modules the factory wired together.
 */
public interface NickApi {

    NickApiSynchronousModule synchronousModule();

    NickApiAsynchronousModule asynchronousModule();

    NickApiBalaNotificationsModule balaNotificationsModule();

    NickApiCacheModule cacheModule();

    NickApiTimeTravelModule timeTravelModule();

    NickApiSettingsAsynchronousModule asynchronousSettingsModule();
}
