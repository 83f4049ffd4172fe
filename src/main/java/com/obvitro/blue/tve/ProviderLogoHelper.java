/*
 * Keeps a logo holder in step with the TV provider of the signed-in subscriber. startUpdatingLogo
 * applies the last known subscriber right away, then registers an internal listener with
 * TVEAuthManager and asks for a forced status check. Initialization, status and login events
 * refresh the logo, while logout hides it. stopUpdatingLogo unregisters the listener. When
 * showProviderLogo is false, only logout affects the holder.
 */
package com.obvitro.blue.tve;

import android.net.Uri;

import com.google.common.base.Optional;
import com.quadafen.android.tveauthcomponent.model.TVESubscriber;

public class ProviderLogoHelper {
    private final boolean showProviderLogo;
    private final TVEAuthManager tveAuthManager;
    private final ProviderLogoHolder providerLogoHolder;
    private final TVEEventListenerWrapper tveEventListener = new TVEEventListenerWrapper() {
        @Override
        public void checkStatusCompleted(TVESubscriber subscriber) {
            updateProviderLogo(subscriber);
        }

        @Override
        public void loginCompleted(TVESubscriber subscriber) {
            updateProviderLogo(subscriber);
        }

        @Override
        public void logoutCompleted() {
            providerLogoHolder.hideProviderLogo();
        }

        @Override
        public void initializationCompleted(TVESubscriber subscriber) {
            updateProviderLogo(subscriber);
        }
    };

    public ProviderLogoHelper(boolean showProviderLogo, TVEAuthManager authManager, ProviderLogoHolder providerLogoHolder) {
        this.showProviderLogo = showProviderLogo;
        this.tveAuthManager  = authManager;
        this.providerLogoHolder = providerLogoHolder;
    }

    public void startUpdatingLogo() {
        // The cached subscriber is applied first, so the logo reflects the known state before the
        // status check reports.
        if (tveAuthManager.getLatestSubscriber().isPresent()) {
            TVESubscriber latestSubscriber = tveAuthManager.getLatestSubscriber().get();
            updateProviderLogo(latestSubscriber);
        }
        tveAuthManager.subscribeListener(tveEventListener);
        // TVEAuthManager ignores this until it has received initializationCompleted.
        tveAuthManager.checkStatus(true);
    }

    public void stopUpdatingLogo() {
        tveAuthManager.unsubscribeListener(tveEventListener);
    }

    private void updateProviderLogo(TVESubscriber subscriber) {
        if (showProviderLogo) {
            Optional<Uri> logoUri = TVEAuthUtil.getProviderLogoUrlFromSubscriber(subscriber);
            if (logoUri.isPresent()) {
                providerLogoHolder.showProviderLogo(logoUri.get());
            } else {
                providerLogoHolder.hideProviderLogo();
            }
        }
    }
}
