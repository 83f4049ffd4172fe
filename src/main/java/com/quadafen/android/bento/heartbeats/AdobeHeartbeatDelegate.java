package com.quadafen.android.bento.heartbeats;

import com.adobe.primetime.va.HeartbeatDelegate;

/**
 * <p>
 *     The AdobeHeartbeatDelegate allows for you to change the basic functionality of the
 *     HeartbeatPluginDelegate Class for Adobe Primetime. To use this class you must
 *     extend it, override the functionality you wish to change, and set it on the
 *     HeartbeatPluginDelegate. Not setting a Custom implementation on the Plugin Delegate, it
 *     will default to the base behavior here.
 * </>
 *
 */
public class AdobeHeartbeatDelegate extends HeartbeatDelegate {

}
