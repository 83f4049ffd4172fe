/*
 * Carries per-install values that each event built from it inherits: platform, app version, device
 * model and user id, plus an authentication flag.
 */
package com.obvitro.olmec.personalization;

import android.os.Build;

/**
 * Per-instance event data
 */
public class PAPIEventBase {

    /**
     * Read once, when the class initializes, from the Android device model string.
     */
    private static final String DEVICE = Build.MODEL;

    private final String appVersionName;
    private final String platform;
    private final String device;
    private final String userId;

    // setting default to false
    private boolean isUserAuthenticated;

    private PAPIEventBase(final String platform,
                          final String appVersionName,
                          final String device,
                          final String userId) {
        this.appVersionName = appVersionName;
        this.platform = platform;
        this.device = device;
        this.userId = userId;
    }

    String platform() {
        return platform;
    }

    String appVersionName() {
        return appVersionName;
    }

    String device() {
        return device;
    }

    String userId() {
        return userId;
    }

    boolean isUserAuthenticated() {
        return isUserAuthenticated;
    }

    /**
     * Fixes the platform to Android and the device to the model read at class load, so callers
     * supply only the app version and user id.
     */
    static PAPIEventBase create(final String appVersionName, final String userId) {
        return new PAPIEventBase("Android",
                appVersionName,
                DEVICE,
                userId);
    }
}
