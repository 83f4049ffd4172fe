/*
 * Keeps one process-wide instance from getInstance. init must come before loginEmail or
 * loginFacebook; without it they only log a warning, although loginEmail still records the
 * provider. The controller given to init is cast to NewApiController when a sign-in succeeds, so
 * it must implement that interface. Failures, including the fixed Twitter one, go through
 * sendFailure, which hides progress and sends a SOCIAL_MEDIA_ERROR.
 */
package com.quadafen.android.tveauthcomponent.component;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.quadafen.android.tveauthcomponent.error.TVEException;

import java.lang.ref.WeakReference;

/**
 * Runs social sign-in (email, Facebook, Twitter) through the configured social session and, when
 * it succeeds, starts the preview it was asked for: the special free preview (Elvis) for the
 * selected provider, or the ordinary Free Preview. The success screen is then asked for with a
 * local broadcast carrying the selected provider.
 */
public class SocialMediator {
    private static final String LOG_TAG = SocialMediator.class.getSimpleName();

    /**
     * A single static instance means every caller shares one session, one country code and one
     * provider selection.
     */
    private static SocialMediator instance;

    private PassController controller;
    private ISocialSession session;
    private String countryCode;
    /**
     * Held weakly so the long-lived singleton does not keep an Activity alive; starting with an
     * empty reference makes getActivity fall back to the controller's activity.
     */
    private WeakReference<Activity> activityRef = new WeakReference<>(null);
    private boolean isSpecialPreview;
    private boolean isSelectedProviderActive;
    private String selectedProviderId;
    private String selectedProviderName;

    /**
     * Synchronized so two threads cannot each create an instance.
     */
    public static synchronized SocialMediator getInstance() {
        if (instance == null) {
            instance = new SocialMediator();
        }
        return instance;
    }

    public void init(PassController controller, ISocialSession session,
                     ISocialSession.InitializationCompleteListener listener) {
        this.controller = controller;
        this.session = session;
        // A country code set before init is kept in the field and applied here; after init,
        // setCountryCode forwards it at once, so either order works.
        if (countryCode != null) {
            session.setCountryCode(countryCode);
        }
        // A null listener is replaced by one that only logs the outcome.
        session.initialize(listener != null ? listener : new ISocialSession.InitializationCompleteListener() {
            @Override
            public void onCompleted() {
                Log.d(LOG_TAG, "Social session initialized.");
            }

            @Override
            public void onFailed() {
                Log.w(LOG_TAG, "Social session failed to initialize.");
            }
        });
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        if (session != null) {
            session.setCountryCode(countryCode);
        }
    }

    /**
     * Returns this for chaining, as in getInstance().with(activity).loginEmail(id, name).
     */
    public SocialMediator with(Activity activity) {
        activityRef = new WeakReference<>(activity);
        return this;
    }

    public void logoutAll() {
        if (session != null) {
            session.signOut();
        }
    }

    public void loginEmail(String providerId, String providerName) {
        select(providerId, providerName);
        if (isSessionReady()) {
            // Two separate LoginListener objects, both tagged BRAND, are passed; a success on
            // either one calls onSocialLoginSuccess.
            session.loginEmail(getActivity(), new LoginListener("BRAND"), new LoginListener("BRAND"));
        }
    }

    public void loginTwitter(String providerId, String providerName) {
        // The provider is recorded even though the attempt fails at once.
        select(providerId, providerName);
        // No Twitter client is built into the component, so there are no Twitter tokens to sign in with.
        sendFailure(new SocialException(101, "Twitter sign-in is not available."));
    }

    /**
     * Does not call select, so the provider chosen earlier stays selected.
     */
    public void loginFacebook(String accessToken) {
        if (isSessionReady()) {
            session.loginFB(getActivity(), accessToken, new LoginListener("FACEBOOK"));
        }
    }

    public void setSpecialPreview(boolean isSpecialPreview) {
        this.isSpecialPreview = isSpecialPreview;
    }

    public void setSelectedProviderActive(boolean isActive) {
        isSelectedProviderActive = isActive;
    }

    public boolean getSelectedProviderIsActive() {
        return isSelectedProviderActive;
    }

    public void setSelectedProviderId(String providerId) {
        selectedProviderId = providerId;
    }

    public void setSelectedProviderName(String providerName) {
        selectedProviderName = providerName;
    }

    /**
     * The id is always overwritten, even with null, but a null name keeps the previous one.
     */
    private void select(String providerId, String providerName) {
        selectedProviderId = providerId;
        if (providerName != null) {
            selectedProviderName = providerName;
        }
    }

    private Activity getActivity() {
        Activity activity = activityRef.get();
        return activity != null ? activity : controller.getActivity();
    }

    private boolean isSessionReady() {
        if (controller == null || session == null) {
            Log.w(LOG_TAG, "Social sign-in used before init.");
            return false;
        }
        return true;
    }

    private void sendFailure(SocialException e) {
        // Before init there is no controller, so the failure is not reported.
        if (controller != null) {
            controller.hideProgress();
            // Keeps the original message and cause, and shows the user the controller's
            // wrong-message text.
            controller.sendError(new TVEException.Builder(TVEException.Code.SOCIAL_MEDIA_ERROR, e.getMessage())
                    .setCause(e).setLocalizedMessage(controller.getWrongMessage()).build());
        }
    }

    /**
     * Social sign-in done: start the preview and, once it runs, report login success and ask for
     * the success screen.
     */
    private void onSocialLoginSuccess(String method) {
        // Throws ClassCastException if the controller given to init is not a NewApiController.
        final NewApiController apiController = (NewApiController) controller;
        // The id and name are captured now, so a later select before the preview completes does
        // not change what the success broadcast carries.
        final String providerId = selectedProviderId;
        final String providerName = selectedProviderName;
        // isSpecialPreview picks the Elvis path for the selected provider; otherwise ordinary Free
        // Preview runs.
        if (isSpecialPreview) {
            apiController.startElvis(providerId, method, new ElvisListenerAdapter() {
                @Override
                public void onActionCompleted(int authZstatus) {
                    // Login success is reported only after the preview action completes;
                    // authZstatus is not used.
                    apiController.getPass().getPassLoginListener().onLoginSuccess();
                    sendSuccessScreen("TVEElvisSuccessScreenLoad", providerId, providerName);
                }
            });
        } else {
            apiController.startFreePreview(method, new FPActionListenerAdapter() {
                @Override
                public void onActionCompleted(int authZstatus) {
                    apiController.getPass().getPassLoginListener().onLoginSuccess();
                    sendSuccessScreen("TVEFreePreviewSuccessScreenLoad", providerId, providerName);
                }
            });
        }
    }

    private void sendSuccessScreen(String action, String providerId, String providerName) {
        Intent intent = new Intent(action);
        intent.putExtra("selected_provider", providerId);
        intent.putExtra("selected_provider_name", providerName);
        // This flag is read when the broadcast is sent, not captured at login, so a
        // setSelectedProviderActive call in between is reflected.
        intent.putExtra("selected_provider_active", isSelectedProviderActive);
        controller.sendBroadcast(intent);
    }

    /**
     * The method tag records which sign-in succeeded and is passed on as the login method to
     * startElvis or startFreePreview.
     */
    private class LoginListener implements ISocialSession.AuthListener {
        private final String method;

        LoginListener(String method) {
            this.method = method;
        }

        @Override
        public void onSuccess() {
            onSocialLoginSuccess(method);
        }

        @Override
        public void onFail(SocialException e) {
            sendFailure(e);
        }
    }
}
