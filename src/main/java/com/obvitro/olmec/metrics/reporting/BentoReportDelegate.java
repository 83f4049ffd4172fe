/*
 * Delegate backed by Bento. Initialization points Bento and its helpers at URLs read from string
 * resources, installs the exception callback, optionally subscribes to config-loaded events, and
 * then starts the SDK. Each report wraps the context map in a page report. In queue mode, Bento's
 * app-config-loaded event passes through the receiver into the base class, which releases the
 * queued reports. Failures in setup and reporting are logged and sent to the crash manager, not
 * thrown.
 */
package com.obvitro.olmec.metrics.reporting;

import android.content.Context;
import android.os.Build;

import com.adobe.mobile.Config;
import com.obvitro.olmec.R;
import com.obvitro.olmec.common.distribution.NickCrashManager;
import com.quadafen.android.bento.Bento;
import com.quadafen.android.bento.constants.AriaVars;
import com.quadafen.android.bento.event.EventReceiver;
import com.quadafen.android.bento.facade.IExceptionCallback;
import com.quadafen.android.bento.receiver.MegaBacon;
import com.quadafen.android.bento.report.BasicPageReport;
import com.quadafen.android.bento.util.VUIDUtil;
import com.quadafen.android.player.AndroidPlayerContext;

import java.util.HashMap;

import timber.log.Timber;

public class BentoReportDelegate extends AbstractReportDelegate<AndroidPlayerContext> {

    private final IExceptionCallback bentoExceptionCallback;

    BentoReportDelegate(NickCrashManager nickCrashManager, boolean isQueueEnabled) {
        super(nickCrashManager, isQueueEnabled);

        // Created once per delegate and installed into Bento during initializeReportingSDK.
        bentoExceptionCallback = new BentoExceptionCallback(nickCrashManager);
    }

    @Override
    public void setupVideoReporting(AndroidPlayerContext playerContext) {
        try {
            Bento.setPlayerContext(playerContext);
        } catch (Exception exception) {
            Timber.e(exception, exception.getMessage());
            if (nickCrashManager != null) {
                nickCrashManager.saveCaughtException(exception, "REPORTING");
            }
        }
    }

    @Override
    void initializeReportingSDK(Context context) throws Exception {
        // On Android N and above, the context is set on the Adobe Config explicitly
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Config.setContext(context);
        }

        // Bento fetches its configs and sends its beacons and VUID requests to these URLs; they are app settings.
        AriaVars.CONFIG_URL = context.getString(R.string.config_bento_config_url);
        AriaVars.ADB_CONFIG_URL = context.getString(R.string.config_bento_adb_config_url);
        MegaBacon.COLLECTOR_URL = context.getString(R.string.config_bento_beacon_url);
        VUIDUtil.AUTH_GEN_URL = context.getString(R.string.config_bento_vuid_url);
        // Set before Bento.init, so the callback is already in place for anything reported during
        // init.
        Bento.setExceptionHandler(bentoExceptionCallback);

        // Without this registration nothing calls handleAppConfigLoading, and in queue mode every
        // report would stay queued.
        if (isQueueEnabled) {
            // Observers are added before Bento.init() is called.
            Bento.addObserver(appConfigLoadedReceiver);
        }

        // Returning from here without an exception is what lets the base init set isInitialized.
        // Anything thrown here or above is caught there.
        Bento.init(context);
    }

    @Override
    void reportImmediately(HashMap<String, Object> contextData) {
        // In immediate mode, reports made before initialization succeeded are dropped without a
        // trace; only the base class's queue mode holds early data.
        if (isInitialized) {
            try {
                BasicPageReport pageReport = new BasicPageReport();
                // The caller's map is attached as the custom params directly, with no copy made
                // here.
                pageReport.customParams = contextData;
                Bento.report(pageReport);
            } catch (Exception exception) {
                Timber.e(exception, exception.getMessage());
                if (nickCrashManager != null) {
                    nickCrashManager.saveCaughtException(exception, "REPORTING");
                }
            }
        }
    }

    /**
     * Instance field initializers run after super() and before the constructor body, so this
     * receiver exists by the time initializeReportingSDK registers it.
     */
    private final EventReceiver appConfigLoadedReceiver = new EventReceiver() {
        @Override
        protected void onAppConfigLoaded() {
            // Hands off to the base class, which drains only on the first such event and only
            // while holding the queue lock.
            BentoReportDelegate.this.handleAppConfigLoading();
        }
    };
}
