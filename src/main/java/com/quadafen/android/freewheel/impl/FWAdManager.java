/*
 * Holds the per-item FreeWheel setup that FWAdContext reads: the content item, the native
 * IAdManager obtained from the module, the AdConfig and the AdPolicy. The constructor records the
 * config in the error handler context and points the native manager at the user-system URL. It
 * wraps any RuntimeException as a non-fatal player error. AdUserSystem derives the group, server
 * URL, profile and test flag from publisher, group and network id.
 */
package com.quadafen.android.freewheel.impl;

import com.quadafen.android.player.freewheel.AdConfig;
import com.quadafen.android.player.model.VMNContentItem;
import com.quadafen.mgmt.Owned;
import com.quadafen.util.ErrorHandler;
import com.quadafen.util.PlayerException;

import tv.freewheel.ad.interfaces.IAdManager;

public class FWAdManager {

    public static class AdUserSystem {
        private static final String DOMESTIC_URL = "http://140cc.v.fwmrm.net/ad/p/1?";
        private static final String INTL_URL = "http://2ab7f.v.fwmrm.net/ad/p/1?";

        public final String group;
        public final String url;
        public final String profile;
        public final boolean test;

        private AdUserSystem(String group, String url, String profile, boolean test) {
            this.group = group;
            this.url = url;
            this.profile = profile;
            this.test = test;
        }

        /**
         * Publisher is checked before group, so that one publisher keeps its own profile base even
         * in the "intl" group, while URL and group still follow group alone. For example, group
         * "intl" with networkId 5 gives group "intl", INTL_URL, the intl base plus "_live" and
         * test false. NetworkId 82124 gives "_test" and test true.
         */
        public static AdUserSystem forParams(String publisherId, String group, int networkId) {
            final String profileBase;
            if ("BET_App_Android".equals(publisherId))
                profileBase = "BET_android";
            else if("intl".equals(group))
                profileBase = "mtvn_intl_app_android";
            else
                profileBase = "MTVN_android";

            return new AdUserSystem("intl".equals(group) ? group : "",
                                    "intl".equals(group) ? INTL_URL : DOMESTIC_URL,
                                    profileBase + '_' + (networkId == 82124 ? "test" : "live"),
                                    networkId == 82124);
        }
    }

    private final VMNContentItem item;
    private final IAdManager manager;
    private final AdConfig adConfig;

    @Owned
    private final AdPolicy adPolicy;

    public FWAdManager(FreewheelModule module,
            VMNContentItem item,
            AdPolicy policy, 
            AdConfig config) {
        // The try also covers field assignment; any failure is rethrown as a non-fatal
        // PlayerException that carries the cause.
        try {
            this.item = item;
            this.manager = module.obtainNativeAdManager();
            this.adPolicy = policy;
            final ErrorHandler errorHandler = module.parent.getErrorHandler();

            adConfig = config;
            errorHandler.setContext("adConfig", config);
            manager.setServer(config.getUserSystem().url);
        } catch(RuntimeException ex) {
            throw PlayerException.make(FreewheelPlugin.FREEWHEEL_ERROR, ex)
                .setLevel(PlayerException.Level.NONFATAL);
        }
    }

    public VMNContentItem getContentItem() {
        return item;
    }

    AdConfig getAdConfig() {
        return adConfig;
    }

    AdPolicy getAdPolicy() {
        return adPolicy;
    }

    IAdManager getAdManager() { 
        return manager; 
    }
}
