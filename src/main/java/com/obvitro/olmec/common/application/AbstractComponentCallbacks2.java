package com.obvitro.olmec.common.application;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

/**
 * ComponentCallbacks2 with empty methods, so subclasses override only the callbacks they need.
 */
public abstract class AbstractComponentCallbacks2 implements ComponentCallbacks2 {

    @Override
    public void onTrimMemory(int level) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
