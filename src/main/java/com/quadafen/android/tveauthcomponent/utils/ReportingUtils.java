package com.quadafen.android.tveauthcomponent.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.quadafen.android.tveauthcomponent.component.TVEAuthFlowFragment;
import com.quadafen.android.tveauthcomponent.error.TVEException;

/**
 * Reports flow events as local broadcasts. Every event uses the one action
 * "com.quadafen.tveauthcomponent.TVE_EVENT"; receivers tell events apart by the TVE_INTENT_NAME extra
 * and read details from the optional TVE_INTENT_PAYLOAD bundle. Receivers match event names and
 * bundle keys as exact strings, so renaming any of them changes what is reported.
 */
public class ReportingUtils {
    /**
     * Context used to send local broadcasts.
     */
    private Context appContext;

    public ReportingUtils(Context context) {
        // The application context is kept so this object does not hold on to an activity.
        appContext = context.getApplicationContext();
    }

    /**
     * First check authN and authZ for last provider status
     * @param authenticationStatus authN status of last selected provider
     * @param authorizationStatus authZ status of last selected provider
     * @param provider display name of last selected provider
     */
    public void initialStatus(int authenticationStatus, int authorizationStatus, String provider) {
        String action = "TVE_HANDLE_INITIAL_USER_STATUS";
        Bundle data = new Bundle();
        data.putString("provider", provider);
        data.putInt("authNStatus", authenticationStatus);
        data.putInt("authZStatus", authorizationStatus);

        send(data, action);
    }

    /**
     * When content of sign-in page was shown
     */
    public void signInPageShowed() {
        String action = "TVE_HANDLE_GET_SIGN_IN_PAGE_MESSAGE";
        Bundle data = new Bundle();
        // The payload carries the fragment's fully qualified class name, not a display name.
        data.putString("fragment_class_name", TVEAuthFlowFragment.class.getName());

        send(data, action);
    }

    /**
     * When provider was selected in provider selection page
     * @param provider display name of selected provider
     */
    public void providerSelected(String provider) {
        String action = "TVE_HANDLE_PROVIDER_SELECTED_MESSAGE";
        Bundle data = new Bundle();
        data.putString("provider", provider);

        send(data, action);
    }

    /**
     * When the page for a provider that is not listed was displayed
     */
    public void dontSeeProviderPage() {
        String action = "TVE_HANDLE_PROVIDER_NOT_SELECTED_MESSAGE";

        send(action);
    }

    /**
     * When learn more button was clicked during provider selection page
     */
    public void learnMoreClicked() {
        String action = "TVE_HANDLE_LEARN_MORE_BUTTON_PRESSED_MESSAGE";

        send(action);
    }

    /**
     * When user was successfully logged in
     * @param provider display name of selected provider
     */
    public void loginCompleted(String provider) {
        String action = "TVE_HANDLE_LOGIN_COMPLETED_MESSAGE";
        Bundle data = new Bundle();
        data.putString("provider", provider);

        send(data, action);
    }

    /**
     * When user was successfully logged out
     */
    public void logoutCompleted() {
        String action = "TVE_LOGOUT_COMPLETED_MESSAGE";

        send(action);
    }

    /**
     * When app received checkAutorization callback, so if it is successful or not
     * @param provider display name of last selected provider
     * @param requestor reporting name
     * @param authenticated result of authorization status of current auth status
     */
    public void checkCompleted(String provider, String requestor, int authenticated) {
        String action = "TVE_AUTHORIZATION_COMPLETED_MESSAGE";
        Bundle data = new Bundle();
        data.putString("provider", provider);
        // Here the result is keyed "status", unlike the "authNStatus" and "authZStatus" keys used
        // by initialStatus.
        data.putInt("status", authenticated);
        data.putString("reportingName", requestor);

        send(data, action);
    }

    /**
     * When error happened in any portion of workflow
     * @param e error itself including code and stack trace
     */
    public void errorHappened(TVEException e) {
        String action = "TVE_HANDLE_ERROR_HAPPENED_MESSAGE";
        Bundle data = new Bundle();
        // String.valueOf turns a null message into the text "null", so errorCode is always a
        // non-null string.
        data.putString("errorCode", String.valueOf(e.getMessage()));

        // provider is put as null when the exception names no provider, so the key is present
        // either way.
        data.putString("provider", e.getProviderInvolved() == null ? null : e.getProviderInvolved().getDisplayName());

        send(data, action);
    }

    /**
     * When user selected elvis login method
     * @param method reportingName of provider used to login in elvis
     */
    public void elvisLoginMethod(String method) {
        String action = "TVE_HANDLE_ELVIS_PICKED_METHOD_MESSAGE";
        Bundle data = new Bundle();
        // Elvis events always report "SFPS" as provider; the chosen method goes under "method".
        data.putString("provider", "SFPS");
        data.putString("method", method);

        send(data, action);
    }

    /**
     * When user successfully logged in elvis
     * @param method reportingName of provider used to login in elvis
     */
    public void elvisLoginCompleted(String method) {
        String action = "TVE_HANDLE_ELVIS_SUCCEED_METHOD_MESSAGE";
        Bundle data = new Bundle();
        data.putString("provider", "SFPS");
        data.putString("method", method);

        send(data, action);
    }

    /**
     * When elvis time was expired
     */
    public void elvisTerminated() {
        String action = "TVE_HANDLE_ELVIS_EXPIRED_MESSAGE";
        Bundle data = new Bundle();
        data.putString("provider", "SFPS");

        send(data, action);
    }

    /**
     * When elvis was forcibly terminated
     */
    public void elvisForcelyTerminated() {
        String action = "TVE_HANDLE_ELVIS_LOCKED_MESSAGE";
        Bundle data = new Bundle();
        data.putString("provider", "SFPS");

        send(data, action);
    }

    /**
     * When user selected fp login method
     * @param method reportingName of provider used to start free preview
     */
    public void freePreviewLoginMethod(String method,String requestor) {
        String action = "TVE_HANDLE_FREEPREVIEW_PICKED_METHOD_MESSAGE";
        Bundle data = new Bundle();
        // Free preview events always report "FPS" as provider, with the requestor under
        // "reportingName".
        data.putString("provider", "FPS");
        data.putString("reportingName",requestor);
        data.putString("method", method);

        send(data, action);
    }

    /**
     * When user successfully opened free preview
     * @param method reportingName of provider used to start free preview
     */
    public void freePreviewLoginCompleted(String method,String requestor) {
        String action = "TVE_HANDLE_FREEPREVIEW_SUCCEED_METHOD_MESSAGE";
        Bundle data = new Bundle();
        data.putString("provider", "FPS");
        data.putString("reportingName",requestor);
        data.putString("method", method);

        send(data, action);
    }

    /**
     * When free preview has just expired
     */
    public void freePreviewHasJustExpired() {
        String action = "TVE_HANDLE_FREEPREVIEW_HAS_JUST_EXPIRED";

        send(action);
    }

    /**
     * When d2c page was shown
     */
    public void d2cPageShowed() {
        String action = "TVE_HANDLE_D2C_SUBSCRIBE_PAGE_COMPLETED_MESSAGE";

        send(action);
    }

    /**
     * When subscribe button was clicked at d2c page
     */
    public void subscribeButtonClicked() {
        String action = "TVE_HANDLE_D2C_SUBSCRIBE_CLICKED_MESSAGE";

        send(action);
    }

    /**
     * When user completed d2c workflow
     */
    public void d2cLoginCompleted() {
        String action = "TVE_HANDLE_D2C_SUBSCRIBE_SUCCEED_MESSAGE";

        send(action);
    }

    /**
     * Broadcast intent to report TV Everywhere events during authorization process.
     * If some information is associated, Bundle is sent within the Intent as well.
     *
     * @param b {@link Bundle} containing additional information about event. May be null.
     * @param action {@link String} containing TV Everywhere event name.
     */
    private void send(Bundle b, String action) {
        Intent tveBroadcast = new Intent("com.quadafen.tveauthcomponent.TVE_EVENT");
        tveBroadcast.putExtra("TVE_INTENT_NAME", action);

        // Events without details carry no payload extra at all, so receivers must handle its
        // absence.
        if (null != b) {
            tveBroadcast.putExtra("TVE_INTENT_PAYLOAD", b);
        }
        // LocalBroadcastManager delivers only to receivers registered in this process, never to
        // other apps.
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(tveBroadcast);
    }

    /**
     * Overloaded {@link #send(Bundle, String)} method
     */
    private void send(String action) {
        send(null, action);
    }
}
