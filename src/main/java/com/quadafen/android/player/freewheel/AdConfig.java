/*
 * Read-only settings for ad requests: site section, group, network and advertising ids, user
 * system, COPPA and planning flags, and time since the last ad.
 */
package com.quadafen.android.player.freewheel;

import com.quadafen.android.freewheel.impl.FWAdManager;

public interface AdConfig {
    long getTimeSinceLastAd();
    String getSiteSection();
    String getGroup();
    String getAdvertisingId();
    boolean isCoppaCompliant();
    boolean useRatingBasedPlanning();
    int getNetworkId();
    boolean useSharedMgid();
    FWAdManager.AdUserSystem getUserSystem();
}
