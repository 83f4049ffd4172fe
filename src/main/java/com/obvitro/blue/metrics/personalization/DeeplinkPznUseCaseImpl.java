package com.obvitro.blue.metrics.personalization;

import com.obvitro.blue.common.deeplink.NickContentHttpDeepLinkProvider;

/**
 * Use cases for interacting with the pzn deep link provider
 */
class DeeplinkPznUseCaseImpl implements DeeplinkPznUseCase {
    private final NickContentHttpDeepLinkProvider deepLinkProvider;

    /**
     * Package-private; PznModule creates it as the DeeplinkPznUseCase singleton around the
     * injected deep-link provider.
     */
    DeeplinkPznUseCaseImpl(NickContentHttpDeepLinkProvider deepLinkProvider) {
        this.deepLinkProvider = deepLinkProvider;
    }
}
