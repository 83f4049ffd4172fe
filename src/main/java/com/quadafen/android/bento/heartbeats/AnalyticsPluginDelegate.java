package com.quadafen.android.bento.heartbeats;

import com.adobe.primetime.va.ErrorInfo;
import com.adobe.primetime.va.plugins.aa.AdobeAnalyticsPluginDelegate;
import com.quadafen.android.bento.logging.Logger;

/**
 * <p>
 *     The AnalyticsPluginDelegate allows for you to change the basic functionality of the
 *     AdobeAnalyticsPluginDelegate Class for Adobe Primetime. To use this class you must
 *     extend it, override the functionality you wish to change, and set it on the
 *     AdobeAnalyticsPluginDelegate. Not setting a Custom implementation on the Plugin Delegate, it
 *     will default to the base behavior here.
 * </>
 *
 */
public class AnalyticsPluginDelegate extends AdobeAnalyticsPluginDelegate {

    /**
     * Logs errors reported by the plugin when debug mode is on.
     * @param errorInfo
     */
    @Override
    public void onError(ErrorInfo errorInfo) {
        // Errors are only logged in debug mode. Otherwise they are dropped, and nothing is passed
        // back to the plugin.
        if (Logger.debugMode()) {
            // The message and the details are joined with " | ".
            Logger.debug("AnalyticsPluginDelegate", errorInfo.getMessage() + " | " + errorInfo.getDetails());
        }
    }
}
