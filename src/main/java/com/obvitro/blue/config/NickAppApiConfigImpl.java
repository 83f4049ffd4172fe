package com.obvitro.blue.config;

/**
 * The app's API configuration, with its defaults from the app's {@link NickAppConfig}.
 */
public class NickAppApiConfigImpl extends NickBaseApiConfigImpl<NickAppConfig> implements NickAppApiConfig {

    public NickAppApiConfigImpl(NickAppConfig appConfig) {
        super(appConfig);
    }
}
