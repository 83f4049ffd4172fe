/*
 * Supplies device and app details to the player. Display and URL strings come from Android
 * resources, the manufacturer, model and OS release come from Build, and the advertising id and
 * package name are fixed at construction.
 */
package com.quadafen.android.player;

import android.content.res.Resources;
import android.os.Build;

import com.quadafen.android.R;

public class AndroidPlayerResources implements PlayerResources {
    private final String advertisingId;
    private final String packageName;
    private final Resources resources;

    public AndroidPlayerResources(Resources resources, String advertisingId, String packageName) {
        this.resources = resources;
        this.advertisingId = advertisingId;
        this.packageName = packageName;
    }

    @Override
    public String deviceCoreName() {
        return resources.getString(R.string.android_device);
    }

    public String deviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public String deviceModel() {
        return Build.MODEL;
    }

    @Override
    public String playerVersion() {
        return "2.4.0";
    }

    @Override
    public String coreVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String playerConfigServiceUrlBase() {
        return resources.getString(R.string.pmt_service_url);
    }

    @Override
    public String playerConfigRefererString(String appName) {
        // Fills the base_appName_url format resource with four arguments, in order: the app name,
        // the manufacturer and model joined by a space, the OS release, and the player version.
        return resources.getString(
                R.string.base_appName_url,
                appName,
                deviceManufacturer() + " " + deviceModel(),
                coreVersion(),
                playerVersion()
        );
    }

    @Override
    public String advertisingId() {
        return advertisingId;
    }
}
