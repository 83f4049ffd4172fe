package com.quadafen.android.player.megabeacon;

/**
 * The interface the MegaBeacon plugin offers to the player's users; beacons come from
 * instrumentation, so it has no members.
 */
public interface MegaBeaconInterface {
}
