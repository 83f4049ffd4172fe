package com.obvitro.blue.metrics.personalization;

import com.obvitro.blue.common.deeplink.NickContentHttpDeepLinkProvider;

/**
 * Use cases for interacting with the pzn deep link provider
 */
class PropertySpacePznUseCase {
    private final NickContentHttpDeepLinkProvider deepLinkProvider;

    /**
     * PznModule provides it as a singleton wrapping the injected deep-link provider.
     */
    protected PropertySpacePznUseCase(NickContentHttpDeepLinkProvider deepLinkProvider) {
        this.deepLinkProvider = deepLinkProvider;
    }

}
