package com.obvitro.olmec.device;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;

import com.facebook.device.yearclass.YearClass;

/**
 * Facts about the device the app runs on.
 */
public class NickDeviceInfo {

    /**
     * Amazon Fire TV models are named AFT* (AFTB, AFTS, AFTM...) and made by Amazon.
     */
    public boolean isFireTVDevice() {
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER) && Build.MODEL != null && Build.MODEL.startsWith("AFT");
    }

    /**
     * True when the UI runs in television mode or the device has the leanback feature.
     */
    public boolean isTVDevice(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return true;
        }
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }

    /**
     * The year in which the device's hardware (RAM, cores, clock) would have been high end.
     */
    public int getDeviceYear(Context context) {
        return YearClass.get(context);
    }
}
