package com.quadafen.android.player.megabeacon;

import org.json.JSONObject;

/**
 * Delivers MegaBeacon beacons to their collector.
 */
public interface MegaBeaconMessenger {
    void deliverBeacon(JSONObject beacon);
}
