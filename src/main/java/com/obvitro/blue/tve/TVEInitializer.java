/*
 * Starts TVEAuthManager with values read from app configuration: the TVE brand, whether to use the
 * staging environment, and the country of the current locale code. setupTVEAuthManager reads these
 * values when it is called, not at construction, so configuration or locale changes made before
 * that call are picked up.
 */
package com.obvitro.blue.tve;

import android.os.Handler;

import com.obvitro.blue.application.NickApplication;
import com.obvitro.blue.config.NickAppApiConfig;
import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.olmec.rest.http.location.LocaleCodeProvider;

@SuppressWarnings("UnusedDeclaration")
public class TVEInitializer {
    private final TVEAuthManager tveAuthManager;
    private final NickApplication nickApplication;
    private final NickAppConfig appConfig;
    private final LocaleCodeProvider localeCodeProvider;

    public TVEInitializer(TVEAuthManager tveAuthManager, NickApplication nickApplication,
                          NickAppApiConfig nickAppApiConfig, Handler mainHandler, NickAppConfig appConfig,
                          LocaleCodeProvider localeCodeProvider) {
        this.tveAuthManager = tveAuthManager;
        this.nickApplication = nickApplication;
        this.appConfig = appConfig;
        this.localeCodeProvider = localeCodeProvider;
    }

    public void setupTVEAuthManager() {
        initializeTVEAuthManager(nickApplication);
    }

    private void initializeTVEAuthManager(NickApplication application) {
        // country() of the locale code supplies the country code for the TVE configuration.
        tveAuthManager.initialize(application, appConfig.getTVEBrand(), appConfig.isTVEStaging(), localeCodeProvider.getLocaleCode().country());
    }
}
