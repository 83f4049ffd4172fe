/*
 * Surface of the controller handed to passes, managers and screens. NewApiController extends it
 * with the public entry points, and SocialMediator keeps one to get the activity, hide progress,
 * send errors and broadcasts, and read the wrong-message text. Most members are accessors for
 * shared helpers and managers. The rest report login-flow outcomes, show or hide progress,
 * schedule delayed work and ask which preview flow is running.
 */
package com.quadafen.android.tveauthcomponent.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.android.vending.billing.ISubscriptionsManager;
import com.quadafen.android.tveauthcomponent.error.LoginException;
import com.quadafen.android.tveauthcomponent.error.TVEException;
import com.quadafen.android.tveauthcomponent.model.TVESubscriber;
import com.quadafen.android.tveauthcomponent.pass.hba.Hba;
import com.quadafen.android.tveauthcomponent.utils.BackEnd;
import com.quadafen.android.tveauthcomponent.utils.ConfigManager;
import com.quadafen.android.tveauthcomponent.utils.DelegateUtils;
import com.quadafen.android.tveauthcomponent.utils.Measurer;
import com.quadafen.android.tveauthcomponent.utils.ProgressDialogUtils;
import com.quadafen.android.tveauthcomponent.utils.ReportingUtils;
import com.quadafen.android.tveauthcomponent.utils.SharedPreferencesUtils;
import com.quadafen.android.tveauthcomponent.utils.SocialMediaUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * What the passes, tasks, managers and screens may ask of the controller: shared state, helpers,
 * progress dialogs, the Free Preview / Elvis / D2C managers and the login flow hooks.
 */
public interface PassController {
    void setActivity(Activity activity);

    Activity getActivity();

    Context getContext();

    TVEPass getPass();

    BackEnd getBackend();

    DelegateUtils getCallbackHelper();

    ReportingUtils getReporter();

    ConfigManager getConfig();

    SharedPreferencesUtils getPrefs();

    ProgressDialogUtils getDialogsHelper();

    SharedEnvironment environment();

    Measurer getMeasurer();

    SocialMediator getSocialMediator();

    SocialMediaUtils getSm4Utils();

    Hba getElvisHba();

    FreePreviewManager getFpManager();

    ElvisManager getElvisManager();

    ISubscriptionsManager getSubscriptionManager();

    /**
     * Following CountDownLatch rules, callers that await this latch block until its count reaches
     * zero.
     */
    CountDownLatch getFirstCheckLatch();

    void doInitialCheck();

    WebView getLogoutWebView();

    void resetLogoutWebView();

    void sendError(TVEException exception);

    void sendBroadcast(Intent intent);

    void showProgress(Activity activity, boolean isCancellable, int messageId);

    void showProgress(Activity activity);

    /**
     * SocialMediator calls this before sendError whenever a social sign-in fails.
     */
    void hideProgress();

    /**
     * Takes a task with a delay and its unit; stopWaitForExecution is the matching stop call.
     */
    void waitForExecution(Runnable task, long delay, TimeUnit unit);

    void stopWaitForExecution();

    boolean isFPWorkingNow();

    boolean isElvisWorkingNow();

    boolean isD2CWorkingNow();

    ElvisState getElvisState();

    TVESubscriber prepareTveSubscriber(boolean isTokenRequired);

    void removeSpecialProvider(String... ids);

    void updateMvpdLogos(Controller.UpdateMvpdCallback callback);

    void resetInitialization();

    void resetFlow();

    void loginFlowFinished();

    void loginFlowCancelled();

    void loginFlowError(LoginException e);

    void returnToPicker();

    void backButtonClick();

    /**
     * SocialMediator uses this text as the localized message of every social sign-in error it
     * sends.
     */
    String getWrongMessage();

    String getNoAuthZMessage();

    String getCommonMessage();
}
