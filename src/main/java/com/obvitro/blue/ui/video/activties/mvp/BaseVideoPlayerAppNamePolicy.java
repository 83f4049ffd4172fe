/*
 * Reads the video player app name from app config once at construction and exposes it to callers
 * in this package.
 */
package com.obvitro.blue.ui.video.activties.mvp;

import com.obvitro.blue.config.NickAppConfig;

public class BaseVideoPlayerAppNamePolicy {

    private final String appName;

    public BaseVideoPlayerAppNamePolicy(NickAppConfig nickAppConfig) {
        this.appName = nickAppConfig.getVideoPlayerAppName();
    }

    String getAppName() {
        return appName;
    }
}
