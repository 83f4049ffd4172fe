package com.obvitro.olmec.rest;

import android.content.Context;

import com.obvitro.olmec.async.interfaces.NickExecutorService;
import com.obvitro.olmec.common.support.NickSharedPrefManager;
import com.obvitro.olmec.rest.bala.NickApiBalaNotificationsModule;
import com.obvitro.olmec.rest.bala.NickApiBalaNotificationsModuleFactory;
import com.obvitro.olmec.rest.cache.NickApiCacheModule;
import com.obvitro.olmec.rest.cache.NickApiCacheModuleConfiguration;
import com.obvitro.olmec.rest.cache.NickApiCacheModuleFactory;
import com.obvitro.olmec.rest.config.NickApiConfig;
import com.obvitro.olmec.rest.http.NickApiHttpPolicies;
import com.obvitro.olmec.rest.http.converters.ConverterFactory;
import com.obvitro.olmec.rest.http.location.LocaleCodeProvider;
import com.obvitro.olmec.rest.http.parsers.ParserFactory;
import com.obvitro.olmec.rest.settings.NickApiSettingsAsynchronousModule;
import com.obvitro.olmec.rest.settings.NickApiSettingsAsynchronousModuleImpl;
import com.obvitro.olmec.rest.settings.NickApiSettingsSynchronousModule;
import com.obvitro.olmec.rest.settings.NickApiSettingsSynchronousModuleImpl;
import com.obvitro.olmec.rest.tasks.async.AsyncTaskFactory;
import com.obvitro.olmec.rest.tasks.async.AsyncTaskManager;
import com.obvitro.olmec.rest.tasks.async.UpdateApiConfigAsyncManager;
import com.obvitro.olmec.rest.timetravel.NickApiTimeTravelModule;
import com.obvitro.olmec.rest.timetravel.NickApiTimeTravelModuleFactory;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;

import timber.log.Timber;

/**
 * Call create() to get an instance of the NickApi
 */
public final class NickApiFactory {

    /**
     * Builds a {@link NickApi} object that can be used to access the NICK API.
     *
     * If the cache cannot be created, the API works without a cache.
     *
     * @param nickApiConfig the config that defines which NICK API to access
     * @param nickExecutorService the executor service that asynchronous calls will run on
     * @param applicationContext the application context whose external cache directory holds the cache files
     * @param cacheModuleConfig the cache configuration to be used
     * @param sharedPrefManager the Shared Preferences Manager to be used for persistence
     * @param httpPolicy the Http Policy of the NICK API.
     * @param localeCodeProvider provides the locale code
     * @return instance of {@link NickApi} to access the NICK API with the designated configuration
     */
    public static NickApi create(final NickApiConfig nickApiConfig,
                                 final NickExecutorService nickExecutorService,
                                 final Context applicationContext,
                                 final NickApiCacheModuleConfiguration cacheModuleConfig,
                                 final NickSharedPrefManager sharedPrefManager,
                                 final NickApiHttpPolicies httpPolicy,
                                 final LocaleCodeProvider localeCodeProvider) {
        OkHttpClient client = new OkHttpClient();

        // Stays null if building the cache fails. The cache module is then created with null and
        // the client has no cache.
        Cache cache = null;
        try {
            // The size is converted from MB to bytes; for example, maxCacheSizeMB 10 gives 10 *
            // 1024 * 1024 = 10485760 bytes.
            cache = new Cache(new File(applicationContext.getExternalCacheDir(), cacheModuleConfig.cacheDir()),
                    cacheModuleConfig.maxCacheSizeMB() * 1024 * 1024);
            // The cache is attached only if the Cache constructor returned without throwing.
            client.setCache(cache);
        } catch (Exception exception) {
            Timber.e(exception, "NickApi: Could not create cache!");
        }

        final NickApiCacheModule cacheModule = NickApiCacheModuleFactory.create(cache);

        final NickApiTimeTravelModule timeTravelModule = NickApiTimeTravelModuleFactory.create(sharedPrefManager);

        // A single manager is shared by the bala, async, settings and config-update code, so
        // pausing or cancelling a tag reaches every module.
        final AsyncTaskManager asyncTaskManager = new AsyncTaskManager(nickExecutorService);
        // The factory is created before the manager and config-update manager it needs. They are
        // supplied later through init.
        final AsyncTaskFactory asyncTaskFactory = new AsyncTaskFactory(nickApiConfig);

        final ConverterFactory converterFactory = ConverterFactory.create(ParserFactory.create(nickApiConfig));

        // The client is captured here, so the cache must already be set on it before this point.
        final SharedAttributes sharedAttributes = new SharedAttributes(
                client, nickApiConfig, timeTravelModule, converterFactory, localeCodeProvider);

        final NickApiBalaNotificationsModule balaNotificationsModule = NickApiBalaNotificationsModuleFactory.create(asyncTaskManager,
                asyncTaskFactory,
                sharedAttributes,
                sharedPrefManager);

        final NickApiSynchronousModule synchronousModule = new NickApiSynchronousModuleImpl(sharedAttributes, httpPolicy);

        // This needs synchronousModule, so it has to be built after it.
        final UpdateApiConfigAsyncManager updateApiConfigAsyncManager = new UpdateApiConfigAsyncManager(asyncTaskManager,
                asyncTaskFactory,
                synchronousModule);

        final NickApiAsynchronousModule asynchronousModule = new NickApiAsynchronousModuleImpl(
                synchronousModule,
                asyncTaskManager,
                updateApiConfigAsyncManager,
                asyncTaskFactory);

        final NickApiSettingsSynchronousModule settingsSynchronousModule =
                new NickApiSettingsSynchronousModuleImpl(sharedAttributes, httpPolicy);

        final NickApiSettingsAsynchronousModule settingsAsynchronousModule =
                new NickApiSettingsAsynchronousModuleImpl(
                        settingsSynchronousModule,
                        asyncTaskManager,
                        updateApiConfigAsyncManager,
                        asyncTaskFactory);

        // Breaks the cycle: the config-update manager needs the factory, and the factory needs
        // that manager. This must run before any async request is created, and it comes after
        // every module is built.
        asyncTaskFactory.init(asyncTaskManager, updateApiConfigAsyncManager);

        return new NickApiImpl(
                synchronousModule,
                asynchronousModule,
                balaNotificationsModule,
                cacheModule,
                timeTravelModule,
                settingsSynchronousModule,
                settingsAsynchronousModule);
    }

}
