package com.obvitro.olmec.sso;

import com.obvitro.olmec.sso.config.SSOApiConfig;

/**
 * Process-wide holder of the SSO API configuration that the SSO clients build their URLs from.
 */
public final class SSOManager {

    private static final SSOManager INSTANCE = new SSOManager();

    private SSOApiConfig apiConfig;

    private SSOManager() {
    }

    public static SSOManager getInstance() {
        return INSTANCE;
    }

    public void setApiConfig(SSOApiConfig apiConfig) {
        this.apiConfig = apiConfig;
    }

    public SSOApiConfig getApiConfig() {
        return apiConfig;
    }
}
