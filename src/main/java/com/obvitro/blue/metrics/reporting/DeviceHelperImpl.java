/*
 * Reports the screen orientation as text, reading the current configuration from the stored
 * Context on every call, so rotation changes are reflected.
 */
package com.obvitro.blue.metrics.reporting;

import android.content.Context;
import android.content.res.Configuration;

public class DeviceHelperImpl implements DeviceHelper {

    private Context context;

    public DeviceHelperImpl(Context context) {
        this.context = context;
    }

    @Override
    public String getOrientation() {
        // Only ORIENTATION_LANDSCAPE maps to "Landscape"; square or undefined values also fall
        // through to "Portrait".
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE?
                "Landscape" : "Portrait";
    }
}
