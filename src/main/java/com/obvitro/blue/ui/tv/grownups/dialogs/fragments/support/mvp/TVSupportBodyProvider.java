/*
 * Chooses the support text for the TV support dialog: while the API configuration is not yet
 * initialized it returns the app configuration's default support body, and once initialized it
 * returns the API-provided one.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.mvp;

import android.content.Context;

import com.obvitro.blue.config.NickAppApiConfig;
import com.obvitro.blue.config.NickAppConfig;

public class TVSupportBodyProvider {

// ******************************* INSTANCE VARIABLES **************************************

    private final NickAppConfig appConfig;
    private final NickAppApiConfig apiConfig;

// *********************************** CONSTRUCTORS ****************************************

    public TVSupportBodyProvider(NickAppConfig appConfig, NickAppApiConfig apiConfig, Context context) {
        super();
        this.appConfig = appConfig;
        this.apiConfig = apiConfig;
    }

// *********************************** PUBLIC METHODS ****************************************

    public String get() {
        // The initialized check runs on every call and nothing is cached, so a call made after the
        // API configuration finishes initializing gets the API text instead of the default.
        return !apiConfig.isInitialized() ? appConfig.getDefaultSupportBody() : apiConfig.supportBody();
    }

}
