/*
 * Runs one sign-in attempt as an executor task and chooses among three paths: a subscription flow
 * in D2C-only mode, an Elvis flow that only prepares the provider form and finishes at once, or
 * the pass authorization flow with an optional 30-second timeout. Results arrive through the three
 * listeners built in initListeners, which map each outcome onto performStep, onto the
 * LoginTaskListener, or onto finish. finishWithSuccess and finishWithError report to the
 * LoginTaskListener before calling finish, while several error branches report an error or prepare
 * a form and leave the task running.
 */
package com.quadafen.android.tveauthcomponent.component;

import android.os.Bundle;
import android.util.Log;

import com.android.vending.billing.ISubscriptionsManager;
import com.quadafen.android.tveauthcomponent.R;
import com.quadafen.android.tveauthcomponent.component.executor.tasks.BaseTVETask;
import com.quadafen.android.tveauthcomponent.component.executor.tasks.TaskState;
import com.quadafen.android.tveauthcomponent.error.LoginException;
import com.quadafen.android.tveauthcomponent.error.TVEException;
import com.quadafen.android.tveauthcomponent.model.TVEConfiguration;
import com.quadafen.android.tveauthcomponent.model.TVESubscriber;
import com.quadafen.android.tveauthcomponent.utils.DelegateUtils;
import com.quadafen.android.tveauthcomponent.utils.SharedPreferencesUtils;

import java.util.concurrent.TimeUnit;

public class LoginTask extends BaseTVETask<TaskState> {

    private static final String LOG_TAG = LoginTask.class.getSimpleName();
    private LoginTaskListener mLoginTaskListener;
    private PassController controller;
    private TVEPass mPass;
    private DelegateUtils callbackHelper;
    private SharedPreferencesUtils prefUtils;
    private SharedEnvironment environment;

    public LoginTask(PassController controller, TVEPass mPass) {
        this.controller = controller;
        this.mPass = mPass;
        this.callbackHelper = controller.getCallbackHelper();
        this.prefUtils = controller.getPrefs();
        this.environment = controller.environment();
        // Listeners are built here so they exist before start hands them to the pass or to the
        // subscription manager.
        initListeners();
    }

    public void setLoginTaskListener(LoginTaskListener loginTaskListener) {
        this.mLoginTaskListener = loginTaskListener;
    }

    @Override
    public void start() {
        super.start();

        // An auth flow screen already on display means a sign-in is in progress, so this task ends
        // without starting another.
        if (TVEAuthFlowFragment.isAlive(controller.getActivity())) {
            finish();
            return;
        }

        if (controller.getConfig().getMode() == TVEConfiguration.MODE.D2C_ONLY) {
            // The subscription listener is installed only once the billing service reports itself
            // available; otherwise the task fails with a generic error that carries the
            // controller's localized message.
            controller.getSubscriptionManager().checkServiceAvailability(new ISubscriptionsManager.IServiceCheckListener() {
                @Override
                public void onServiceAvailable() {
                    controller.getSubscriptionManager().setListener(subscriptionLoginListener);
                    performStep(LoginStep.DISPLAY_PROVIDER_DIALOG);
                    // When D2C is already working the task ends here; otherwise it stays open
                    // until subscriptionLoginListener finishes it.
                    if (controller.isD2CWorkingNow()) {
                        finish();
                    }
                }

                @Override
                public void onServiceUnavailable() {
                    TVEException exception = new TVEException.Builder(TVEException.Code.GENERIC_ERROR, "Failed to initialize GP IAP services")
                            .setLocalizedMessage(controller.getWrongMessage())
                            .build();
                    finishWithError(exception);
                }
            });
        } else if (controller.isElvisWorkingNow()) {
            // The Elvis path finishes right after preparing the provider form, so later pass
            // results reach mPassLoginListener after the task has ended.
            mPass.setLoginListener(mPassLoginListener);
            performStep(LoginStep.DISPLAY_PROVIDER_DIALOG);
            finish();
        } else {
            // The timeout is armed only for a returning user, meaning a previously completed login
            // flow plus a remembered provider. On expiry it hides progress and reports an error
            // but does not finish the task; mPassLoginListener cancels it through
            // stopWaitForExecution.
            if (prefUtils.readBoolean("IS_LOGIN_FLOW_PASSED", false) && environment.getCurrentMvpd() != null) {
                // report a timeout if authorization does not answer within 30 seconds
                controller.showProgress(controller.getActivity(), false, R.string.tve_sign_in_text);
                controller.waitForExecution(new Runnable() {
                    @Override
                    public void run() {
                        controller.hideProgress();
                        if (mLoginTaskListener != null) {
                            TVEException exception = new TVEException.Builder(TVEException.Code.GENERIC_ERROR, "Server is sending respond too long.")
                                    .setMvpd(environment.getCurrentMvpd())
                                    .setLocalizedMessage(controller.getWrongMessage()).build();
                            mLoginTaskListener.onLoginError(exception);
                        }
                    }
                }, 30, TimeUnit.SECONDS);

            }
            mPass.setLoginListener(mPassLoginListener);
            mPass.getAuthorization();
        }
    }

    public void performStep(LoginStep step) {
        switch (step) {
            // For free preview the preview provider is restored before signing out, and the logout
            // listener then returns to the provider dialog whether sign-out succeeds or fails.
            case TOKEN_REQUEST_FAILED:
                if (controller.isFPWorkingNow()) {
                    environment.setCurrentMvpd(Controller.FREE_PREVIEW_MVPD);
                }
                mPass.setLogoutListener(tokenFailedLogoutTaskListener);
                mPass.signOut();
                break;
            case RETURN_TO_PROVIDER_DIALOG:
                // With the auth flow screen open, going back inside it reaches the picker; without
                // the screen, the controller reopens the picker directly.
                if (TVEAuthFlowFragment.isAlive(controller.getActivity())) {
                    controller.backButtonClick();
                } else {
                    controller.returnToPicker();
                }
                break;
            case DISPLAY_PROVIDER_DIALOG:
                // Signals the host app to show its own form only when the built-in auth flow
                // screen is not displayed; the empty bundle carries no provider.
                if (!TVEAuthFlowFragment.isAlive(controller.getActivity())) {
                    controller.getCallbackHelper().sndLoginFormPrepared(new Bundle());
                }
                break;
        }
    }

    TVEPass.PassLoginListener mPassLoginListener;

    ISubscriptionsManager.ISubscriptionListener subscriptionLoginListener;

    TVEPass.PassLogoutListener tokenFailedLogoutTaskListener;

    private void initListeners() {

        tokenFailedLogoutTaskListener = new TVEPass.PassLogoutListener() {
            @Override
            public void onLogoutSuccess() {
                performStep(LoginStep.RETURN_TO_PROVIDER_DIALOG);
            }

            @Override
            public void onLogoutError(TVEException e) {
                performStep(LoginStep.RETURN_TO_PROVIDER_DIALOG);
            }
        };

        mPassLoginListener = new TVEPass.PassLoginListener() {
            @Override
            public void onLoginSuccess() {
                controller.stopWaitForExecution();
                finishWithSuccess();
            }

            @Override
            public void onLoginError(LoginException e) {
                controller.stopWaitForExecution();

                TVEException exception = e.getCause();
                // Cases ending in break fall through to the report at the bottom, as do codes not
                // listed here; cases ending in return skip that report.
                switch (e.getErrorCode()) {
                    case GENERIC_AUTHORIZATION_ERROR:
                    case USER_NOT_AUTHORIZED_ERROR:
                        performStep(LoginStep.TOKEN_REQUEST_FAILED);
                        break;

                    case GENERIC_AUTHENTICATION_ERROR:
                    case SERVER_IS_NOT_AVAILABLE:
                        controller.hideProgress();
                        break;

                    case PROVIDER_NOT_AVAILABLE_ERROR:
                        mPass.resetFlow();
                        controller.hideProgress();
                        controller.backButtonClick();
                        break;

                    case UNKNOWN:
                        mPass.resetFlow();
                        controller.hideProgress();
                        controller.backButtonClick();
                        break;

                    // Outside the login flow an OAuth failure ends the task with the error; inside
                    // it the user is sent back one screen and the error is still reported.
                    case OAUTH_ERROR:
                        controller.hideProgress();
                        if (!mPass.isLoginFlow()) {
                            finishWithError(exception);
                            return;
                        }
                        controller.backButtonClick();
                        break;

                    case LOGIN_URL_ERROR:
                        performStep(LoginStep.RETURN_TO_PROVIDER_DIALOG);
                        break;

                    case PROVIDER_SELECTION_REQUIRED:
                        performStep(LoginStep.DISPLAY_PROVIDER_DIALOG);
                        break;

                    case WRONG_ACCESSENABLER_STATE:
                        finishWithError(exception);
                        return;

                    // Already signed in: the host gets the form callback with the current provider
                    // instead of a success callback, and the task ends.
                    case ALREADY_LOGGED_IN:
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("mvpd", environment.getCurrentMvpd());
                        controller.getCallbackHelper().sndLoginFormPrepared(bundle);
                        finish();
                        return;

                    case PROVIDER_NOT_SELECTED_ERROR:
                        // The current provider is cleared only when neither Elvis nor free preview
                        // is working, and no error is reported.
                        if (!controller.isElvisWorkingNow() && !controller.isFPWorkingNow()) {
                            environment.setCurrentMvpd(null);
                        }
                        return;

                    // Both clientless cases pass the error code's message under the
                    // "ClientlessRegistrationCode" key; only this case finishes, while
                    // activation-required leaves the task open.
                    case CLIENTLESS_ALREADY_LOGGED_IN: {
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("ClientlessRegistrationCode", e.getErrorCode().getMessage());
                        controller.getCallbackHelper().sndLoginFormPrepared(bundle1);
                        finish();
                        return;
                    }

                    case CLIENTLESS_ACTIVATION_REQUIRED: {
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("ClientlessRegistrationCode", e.getErrorCode().getMessage());
                        controller.getCallbackHelper().sndLoginFormPrepared(bundle2);
                        return;
                    }

                    case FLOW_CANCELLED:
                        finish();
                        return;
                }

                // A null cause means nothing is reported, even for a break case.
                if (mLoginTaskListener != null && exception != null) {
                    mLoginTaskListener.onLoginError(exception);
                }
            }
        };

        subscriptionLoginListener = new ISubscriptionsManager.ISubscriptionListener() {

            @Override
            public void onActionCompleted(int authZStatus) {

                // The token is copied from the subscription manager on every result, authorized or
                // not.
                controller.environment().setToken(controller.getSubscriptionManager().getToken());

                // Status 1 means authorized: the D2C provider is set, the completion is reported
                // and the task succeeds. Any other status clears the provider and reports
                // USER_NOT_AUTHORIZED.
                if (authZStatus == 1) {
                    controller.environment().setCurrentMvpd(Controller.D2C_MVPD);

                    controller.getReporter().d2cLoginCompleted();

                    finishWithSuccess();
                } else {
                    Log.d(LOG_TAG, "User subscribed with status 0");
                    controller.environment().setCurrentMvpd(null);

                    if (mLoginTaskListener != null) {
                        TVEException exception = new TVEException.Builder(TVEException.Code.USER_NOT_AUTHORIZED_ERROR, controller.getNoAuthZMessage()).build();
                        mLoginTaskListener.onLoginError(exception);
                    }

                    // Re-registers this listener with the subscription manager so a later attempt
                    // is reported here again; the task stays open.
                    controller.getSubscriptionManager().setListener(this);
                }
            }

            @Override
            public void onError(LoginException exception) {

                // Every error clears the current provider before the code is examined.
                controller.environment().setCurrentMvpd(null);

                switch (exception.getErrorCode()) {
                    case FLOW_CANCELLED:
                        finish();
                        break;
                    case SERVER_IS_NOT_AVAILABLE:
                        // There is no break, so after forwarding the error this case continues
                        // into default, which re-registers the listener and logs.
                        controller.sendError(exception.getCause());
                    default:
                        controller.getSubscriptionManager().setListener(this);
                        Log.e(LOG_TAG, exception.getCause().getMessage());
                        break;
                }
            }
        };
    }

    private void finishWithSuccess() {
        if (mLoginTaskListener != null) {
            // prepareTveSubscriber(true) builds the subscriber handed to the listener; finish runs
            // whether or not a listener is set.
            mLoginTaskListener.onLoginSuccess(controller.prepareTveSubscriber(true));
        }
        finish();
    }

    private void finishWithError(TVEException e) {
        if (mLoginTaskListener != null) {
            mLoginTaskListener.onLoginError(e);
        }
        finish();
    }

    public interface LoginTaskListener {
        void onLoginSuccess(TVESubscriber subscriber);

        void onLoginError(TVEException e);
    }

    /**
     * Steps that performStep takes between pass results and the provider picker.
     */
    public enum LoginStep {

        TOKEN_REQUEST_FAILED,

        DISPLAY_PROVIDER_DIALOG,

        RETURN_TO_PROVIDER_DIALOG,
    }

}
