package com.obvitro.blue.metrics.personalization;

import com.obvitro.blue.common.deeplink.NickContentHttpDeepLinkProvider;

/**
 * Use cases for interacting with the pzn deep link provider
 */
class EpisodesHubPznUseCase {
    private final NickContentHttpDeepLinkProvider deepLinkProvider;

    /**
     * PznModule provides it as a singleton wrapping the injected deep-link provider.
     */
    protected EpisodesHubPznUseCase(NickContentHttpDeepLinkProvider deepLinkProvider) {
        this.deepLinkProvider = deepLinkProvider;
    }
}
