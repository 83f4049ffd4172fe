package com.obvitro.blue.metrics.personalization;

import com.obvitro.blue.common.deeplink.NickContentHttpDeepLinkProvider;

/**
 * Use cases for interacting with the pzn deep link provider
 */
class GamesHubPznUseCase {
    private final NickContentHttpDeepLinkProvider deepLinkProvider;

    /**
     * PznModule provides it as a singleton wrapping the injected deep-link provider.
     */
    protected GamesHubPznUseCase(NickContentHttpDeepLinkProvider deepLinkProvider) {
        this.deepLinkProvider = deepLinkProvider;
    }
}
