/*
 * Sets up the comScore SDK once, using the app context and the customer and publisher IDs from the
 * app config. It also forwards each activity pause or resume to the SDK as a foreground exit or
 * entry.
 */
package com.quadafen.android.bento.receiver;

import com.comscore.analytics.comScore;
import com.quadafen.android.bento.event.EventReceiver;
import com.quadafen.android.bento.facade.Facade;
import com.quadafen.android.bento.logging.Logger;

/**
 * EventReceiver that uses the ComScore SDK
 */
public class Comscore extends EventReceiver {

    /**
     * Becomes true only after every setup call has run. If the app config was still null at
     * launch, it stays false so a later onAppLaunched can retry.
     */
    private boolean hasSDKInit;

    protected void onAppLaunched() {
        if (!hasSDKInit && Facade.getInstance().getAppConfig() != null) {
            if (Logger.debugMode()) {
                Logger.info("Comscore", "Starting up SDK");
            }
            comScore.setAppContext(Facade.getInstance().getContext());
            comScore.setCustomerC2(Facade.getInstance().getAppConfig().comScorePrimaryID);
            comScore.setPublisherSecret(Facade.getInstance().getAppConfig().comScorePublisherSecret);
            comScore.enableAutoUpdate();
            hasSDKInit = true;
        }
    }

    /**
     * ComScore conventional lifecycle methods
     */

    protected void onActivityPaused() {
        if (Logger.debugMode()) {
            Logger.info("Comscore", "Invoking SDK onExitForeground");
        }
        comScore.onExitForeground();
    }

    protected void onActivityResumed() {
        if (Logger.debugMode()) {
            Logger.info("Comscore", "Invoking SDK onEnterForeground");
        }
        comScore.onEnterForeground();
    }
}
