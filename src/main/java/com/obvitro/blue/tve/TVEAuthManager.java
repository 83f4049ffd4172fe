/*
 * Wraps the TVE authentication component and keeps the latest subscriber, provider and display
 * message that it reports. initialize subscribes an internal listener to the shared
 * NickTVEDelegate and starts the component with that delegate, so later callbacks update this
 * state. checkStatus is ignored until initializationCompleted arrives. Login results go to an
 * AuthBridge built at construction, which receives a runnable that forces a status check and a
 * supplier of the current provider. Other classes watch the same events through subscribeListener.
 */
package com.obvitro.blue.tve;

import android.app.Application;

import com.google.common.base.Optional;
import com.quadafen.android.auth.AuthBridge;
import com.quadafen.android.auth.AuthBridgeImpl;
import com.quadafen.android.auth.AuthProvider;
import com.quadafen.android.auth.AuthToken;
import com.quadafen.android.tveauthcomponent.component.TVEComponent;
import com.quadafen.android.tveauthcomponent.error.TVEException;
import com.quadafen.android.tveauthcomponent.error.TVEMessage;
import com.quadafen.android.tveauthcomponent.model.TVEConfiguration;
import com.quadafen.android.tveauthcomponent.model.TVEProvider;
import com.quadafen.android.tveauthcomponent.model.TVESubscriber;
import com.quadafen.functional.Supplier;

public class TVEAuthManager {

    private final TVEComponent tveInstance;
    private final NickTVEDelegate nickTVEDelegate;
    private final AuthBridge authBridge;

    /**
     * Set only by the initializationCompleted callback and never cleared.
     */
    private boolean isInitialized;
    /**
     * Set from the subscriber on each login; logout leaves it as is and clears only
     * latestSubscriber.
     */
    private Optional<TVEProvider> tveProvider = Optional.absent();
    private Optional<TVESubscriber> latestSubscriber = Optional.absent();
    /**
     * Replaced on every non-null message, and it becomes absent when the message's localized text
     * is null.
     */
    private Optional<String> lastDisplayMessage = Optional.absent();

    /**
     * The AuthBridge gets this as its reset action. It calls the component directly with a forced
     * check and bypasses the isInitialized guard in checkStatus.
     */
    private final Runnable checkStatusRunnable = new Runnable() {
        @Override
        public void run() {
            tveInstance.checkStatus(true);
        }
    };

    private final Supplier<AuthProvider> authProviderSupplier;

    {
        // The supplier is evaluated on each get, so the bridge sees the provider from the latest
        // login, and it yields AuthProvider.NO_NAME when there is none. It is assigned in an
        // instance initializer because the constructor passes it to the factory, and initializers
        // run before the constructor body.
        authProviderSupplier = () -> tveProvider.transform(provider ->
                        AuthProvider.make(provider.getId(), provider.getDisplayName())
                ).or(AuthProvider.NO_NAME)
        ;
    }

    private final TVEEventListener tveEventListener = new TVEEventListenerWrapper() {
        @Override
        public void initializationCompleted(TVESubscriber subscriber) {
            latestSubscriber = Optional.of(subscriber);
            isInitialized = true;
        }

        @Override
        public void checkStatusCompleted(TVESubscriber subscriber) {
            latestSubscriber = Optional.of(subscriber);
        }

        @Override
        public void loginCompleted(TVESubscriber subscriber) {
            latestSubscriber = Optional.of(subscriber);
            tveProvider = Optional.fromNullable(subscriber.getProvider());

            AuthToken authToken = AuthToken.make(subscriber.getToken());
            // Builds the same AuthProvider the supplier would return from the provider just
            // stored, which is NO_NAME when getProvider returned null.
            AuthProvider authProvider =
                    tveProvider.isPresent()
                            ? AuthProvider.make(tveProvider.get().getId(), tveProvider.get().getDisplayName())
                            : AuthProvider.NO_NAME;
            authBridge.authInfoProvided(authProvider, authToken);
        }

        @Override
        public void logoutCompleted() {
            latestSubscriber = Optional.absent();
        }

        @Override
        public void errorHappened(TVEException error) {
            // Every error callback is passed to the bridge as an auth failure.
            authBridge.authInfoFailed(error);
        }

        @Override
        public void onDisplayMessage(TVEMessage message) {
            if (message != null) {
                lastDisplayMessage = Optional.fromNullable(message.getLocalizedMessage());
            }
        }
    };

    public TVEAuthManager(final TVEComponent tveInstance, final NickTVEDelegate nickTVEDelegate, final AuthBridgeFactory authBridgeFactory) {
        this.tveInstance = tveInstance;
        this.nickTVEDelegate = nickTVEDelegate;
        this.authBridge = authBridgeFactory.make(checkStatusRunnable, authProviderSupplier);
    }

    public void initialize(Application application, String brand, boolean isStaging, String countryCode) {
        // The listener is subscribed before the component starts, so it is already present when
        // initializationCompleted arrives.
        nickTVEDelegate.subscribeListener(tveEventListener);

        TVEConfiguration configuration =
                new TVEConfiguration.Builder(brand)
                        .setEnvironment(isStaging
                                ? TVEConfiguration.Environment.STAGING
                                : TVEConfiguration.Environment.PRODUCTION)
                        .setCountryCode(countryCode)
                        .build();

        tveInstance.initialize(application, nickTVEDelegate, configuration);
    }

    public void login() {
        tveInstance.login();
    }

    public void checkStatus(boolean forceCheck) {
        // Calls made before initialization are dropped, not queued.
        if (isInitialized) {
            tveInstance.checkStatus(forceCheck);
        }
    }

    public void subscribeListener(TVEEventListener tveEventListener) {
        nickTVEDelegate.subscribeListener(tveEventListener);
    }

    public void unsubscribeListener(TVEEventListener tveEventListener) {
        nickTVEDelegate.unsubscribeListener(tveEventListener);
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    public void logout() {
        tveInstance.logout();
    }

    public AuthBridge getAuthBridge() {
        return authBridge;
    }

    public Optional<TVESubscriber> getLatestSubscriber() {
        return latestSubscriber;
    }

    @SuppressWarnings("UnusedDeclaration")
    public static class AuthBridgeFactory {
        public AuthBridge make(Runnable reset, Supplier<AuthProvider> authProviderSupplier) {
            return new AuthBridgeImpl(reset, authProviderSupplier);
        }
    }

}
