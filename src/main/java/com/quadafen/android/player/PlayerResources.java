/*
 * Supplies the version, device, advertising and config-service strings that the content services
 * are built with.
 */
package com.quadafen.android.player;

public interface PlayerResources {

  String coreVersion();

  String playerVersion();

  String deviceCoreName();

  String advertisingId();

  String playerConfigServiceUrlBase();

  String playerConfigRefererString(String experienceId);
}
