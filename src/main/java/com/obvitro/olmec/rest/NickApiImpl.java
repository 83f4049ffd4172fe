/*
 * Holds the seven modules NickApiFactory builds, and each accessor returns its module unchanged.
 * Repeated calls therefore give the same instance, and the modules keep sharing the collaborators
 * the factory wired into them. The class carries no logic of its own; all work happens in the
 * modules.
 */
package com.obvitro.olmec.rest;

import com.obvitro.olmec.rest.bala.NickApiBalaNotificationsModule;
import com.obvitro.olmec.rest.cache.NickApiCacheModule;
import com.obvitro.olmec.rest.settings.NickApiSettingsAsynchronousModule;
import com.obvitro.olmec.rest.settings.NickApiSettingsSynchronousModule;
import com.obvitro.olmec.rest.timetravel.NickApiTimeTravelModule;

/**
 * Package-private; callers get it from NickApiFactory.create typed as NickApi.
 */
class NickApiImpl implements NickApi {

    private final NickApiSynchronousModule synchronousModule;
    private final NickApiAsynchronousModule asynchronousModule;
    private final NickApiBalaNotificationsModule balaNotificationsModule;
    private final NickApiCacheModule cacheModule;
    private final NickApiTimeTravelModule timeTravelModule;
    private final NickApiSettingsSynchronousModule synchronousSettingsModule;
    private final NickApiSettingsAsynchronousModule asynchronousSettingsModule;

    /**
     * All seven parameter types differ, so a swapped argument fails to compile rather than wiring
     * the wrong module into a field.
     */
    NickApiImpl(final NickApiSynchronousModule synchronousModule,
                final NickApiAsynchronousModule asynchronousModule,
                final NickApiBalaNotificationsModule balaNotificationsModule,
                final NickApiCacheModule cacheModule,
                final NickApiTimeTravelModule timeTravelModule,
                final NickApiSettingsSynchronousModule synchronousSettingsModule,
                final NickApiSettingsAsynchronousModule asynchronousSettingsModule) {
        this.synchronousModule = synchronousModule;
        this.asynchronousModule = asynchronousModule;
        this.balaNotificationsModule = balaNotificationsModule;
        this.cacheModule = cacheModule;
        this.timeTravelModule = timeTravelModule;
        this.synchronousSettingsModule = synchronousSettingsModule;
        this.asynchronousSettingsModule = asynchronousSettingsModule;
    }

    @Override
    public NickApiSynchronousModule synchronousModule() {
        return synchronousModule;
    }

    @Override
    public NickApiAsynchronousModule asynchronousModule() {
        return asynchronousModule;
    }

    @Override
    public NickApiBalaNotificationsModule balaNotificationsModule() {
        return balaNotificationsModule;
    }

    @Override
    public NickApiCacheModule cacheModule() {
        return cacheModule;
    }

    @Override
    public NickApiTimeTravelModule timeTravelModule() {
        return timeTravelModule;
    }

    /**
     * NickApiFactory builds this module on the same task manager, config manager and task factory
     * as asynchronousModule(), so tags given to either reach the same managers.
     */
    @Override
    public NickApiSettingsAsynchronousModule asynchronousSettingsModule() {
        return asynchronousSettingsModule;
    }
}
