package com.quadafen.android.bento.heartbeats;

import com.adobe.primetime.va.ErrorInfo;
import com.adobe.primetime.va.plugins.ah.AdobeHeartbeatPluginDelegate;
import com.quadafen.android.bento.logging.Logger;

/**
 * <p>
 *     The HeartbeatPluginDelegate allows for you to change the basic functionality of the
 *     AdobeHeartbeatPluginDelegate Class for Adobe Primetime. To use this class you must
 *     extend it, override the functionality you wish to change, and set it on the
 *     AdobeHeartbeatPluginDelegate. Not setting a Custom implementation on the Plugin Delegate,
 *     it will default to the base behavior here.
 * </>
 *
 */
public class HeartbeatPluginDelegate extends AdobeHeartbeatPluginDelegate {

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
            Logger.debug("HeartbeatPluginDelegate", errorInfo.getMessage() + " | " + errorInfo.getDetails());
        }
    }
}
