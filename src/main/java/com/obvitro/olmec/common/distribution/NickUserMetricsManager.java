package com.obvitro.olmec.common.distribution;

import android.app.Application;
import android.content.Context;

/**
 * Registers the app with a user metrics service.
 */
public interface NickUserMetricsManager {

    void register(Context activityContext, Application application);
}
