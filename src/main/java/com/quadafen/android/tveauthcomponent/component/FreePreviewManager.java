/*
 * Tracks a time-limited free preview against a back end: check, start, stop and clear each send
 * one action through BackEnd, and the matching callback updates the state, token and expiry
 * deadline before it informs the listener. The state field is static, so every instance reads and
 * writes one shared value, while the token and deadline belong to each instance. The listener is
 * one-shot, because notifyError and notifyCompleted clear it, so a caller sets it before each
 * action it wants to hear about. Remaining time is measured against SystemClock.elapsedRealtime,
 * which keeps counting while the device sleeps.
 */
package com.quadafen.android.tveauthcomponent.component;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.quadafen.android.tveauthcomponent.model.gson.FPResponse;
import com.quadafen.android.tveauthcomponent.utils.BackEnd;

import java.util.Locale;

public class FreePreviewManager {
    private static final String LOG_TAG = FreePreviewManager.class.getSimpleName();
    /**
     * Static, so getState and setState on any instance see the same value.
     */
    private static FPState state = FPState.NOT_READY;
    /**
     * Absolute elapsedRealtime in milliseconds at which the preview ends; -1 means no deadline is
     * running.
     */
    private long elapsedRealTimeToExpire = -1;
    /**
     * Turned false only when a check finds the preview expired with a duration whose magnitude is
     * at least one week.
     */
    private boolean isFooterActual = true;
    private PassController controller;
    private BackEnd backEnd;
    private Context appContext;
    private String token;
    IFPActionListener listener;

    FreePreviewManager(PassController controller) {
        this.controller = controller;
        this.appContext = controller.getContext().getApplicationContext();
        this.backEnd = controller.getBackend();
    }

    BackEnd.TveResponseCallback<FPResponse> checkCallback = new BackEnd.TveResponseCallback<FPResponse>() {
        @Override
        public void onSuccess(FPResponse resp) {

            // An "error" status whose message lacks "bad request" means the device is READY and
            // completes with authZ 0; an error that does mention it matches neither this branch
            // nor the next, so it ends in notifyError.
            if ("error".equalsIgnoreCase(resp.getStatus()) && !resp.getError().toLowerCase(Locale.US).contains("bad request")) {
                FreePreviewManager.state = FPState.READY;
                notifyCompleted(0);
            } else if ("success".equalsIgnoreCase(resp.getStatus())) {
                if (!resp.isExpired()) {
                    FreePreviewManager.state = FPState.WORKING;

                    // The server duration is in seconds; for example 1800 adds 1,800,000 ms to the
                    // current elapsedRealtime.
                    long remainedDuration = resp.getDuration() * 1000L;
                    elapsedRealTimeToExpire = SystemClock.elapsedRealtime() + remainedDuration;
                    token = resp.getToken();
                    // The free preview provider is only installed when no provider is selected, so
                    // an existing selection is not replaced.
                    if (controller.environment().getCurrentMvpd() == null) {
                        controller.environment().setReportingName(resp.getReportingProviderName());
                        controller.environment().setCurrentMvpd(Controller.FREE_PREVIEW_MVPD);
                    }
                    notifyCompleted(1);
                } else {
                    token = null;
                    FreePreviewManager.state = FPState.EXPIRED;
                    // 604800 seconds is one week
                    isFooterActual = !(Math.abs(resp.getDuration()) >= 604800L);
                    notifyCompleted(0);
                }
            } else {
                Log.w(LOG_TAG, "FP server says: " + resp.getStatus());
                notifyError();
            }
        }

        @Override
        public void onError(VolleyError error) {
            notifyError();
        }
    };

    BackEnd.TveResponseCallback setupCallback = new BackEnd.TveResponseCallback<FPResponse>() {

        @Override
        public void onSuccess(FPResponse resp) {
            if (!"error".equalsIgnoreCase(resp.getStatus())) {
                FreePreviewManager.state = FPState.WORKING;
                // Unlike a check, this deadline comes from the configured preview length, not from
                // the response.
                long remainedDuration = controller.environment().getFpDuration() * 1000L;
                elapsedRealTimeToExpire = SystemClock.elapsedRealtime() + remainedDuration;
                token = resp.getToken();
            } else if (resp.getError().contains("exists")) {
                Log.i(LOG_TAG, "Device already started. This setup call is not required");
                FreePreviewManager.state = FPState.WORKING;
            } else {
                notifyError();
            }
            // Runs on every branch, but after notifyError has nulled the listener it reaches
            // nobody, so only the two working branches report authZ 1.
            notifyCompleted(1);
        }

        @Override
        public void onError(VolleyError error) {
            notifyError();
        }
    };

    private BackEnd.TveResponseCallback clearCallback = new BackEnd.TveResponseCallback<FPResponse>() {
        @Override
        public void onSuccess(FPResponse response) {

            if ("success".equalsIgnoreCase(response.getStatus())) {
                // Reference comparison: the session is reset only while the current provider is
                // that exact free preview object.
                if (controller.environment().getCurrentMvpd() == Controller.FREE_PREVIEW_MVPD) {
                    FreePreviewManager.state = FPState.READY;
                    token = null;
                    elapsedRealTimeToExpire = -1;
                    controller.environment().setCurrentMvpd(null);
                    controller.environment().setToken(null);
                    controller.environment().setUserId(null);
                    controller.getCallbackHelper().sndLogoutCompleted();
                    controller.getCallbackHelper().sndUserIdChanged(null);
                }
            }
        }

        // Failures are only shown as a toast; the listener is neither called nor cleared.
        @Override
        public void onError(VolleyError volleyError) {
            Toast.makeText(appContext, volleyError.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    };

    BackEnd.TveResponseCallback stopCallback = new BackEnd.TveResponseCallback<FPResponse>() {
        @Override
        public void onSuccess(FPResponse resp) {
            if ("success".equalsIgnoreCase(resp.getStatus())) {
                FreePreviewManager.state = FPState.EXPIRED;
                token = null;
                elapsedRealTimeToExpire = -1;
            } else {
                Log.i(LOG_TAG, "Device wasn't stop, because status was not success");
                notifyError();
            }
            // After a failed stop, notifyError has already cleared the listener, so this
            // completion is only heard on success.
            notifyCompleted(0);
        }

        @Override
        public void onError(VolleyError error) {
            notifyError();
        }
    };

    void check() {
        backEnd.getFreePreviewActionResponse(checkCallback, Action.CHECK, appContext, controller.environment());
    }

    void start() {
        backEnd.getFreePreviewActionResponse(setupCallback, Action.SETUP, appContext, controller.environment());
    }

    void clear() {
        backEnd.getFreePreviewActionResponse(clearCallback, Action.CLEAR, appContext, controller.environment());
    }

    void stop() {
        backEnd.getFreePreviewActionResponse(stopCallback, Action.STOP, appContext, controller.environment());
    }

    void setListener(IFPActionListener listener) {
        this.listener = listener;
    }

    public FPState getState() {
        return state;
    }

    String getToken() {
        return token;
    }

    /**
     * Example: a deadline of 10,000 and a current time of 4,000 give 6,000 ms; a passed deadline
     * or the -1 sentinel gives -1.
     */
    public long getTime() {
        long remainedTime = elapsedRealTimeToExpire - SystemClock.elapsedRealtime();
        remainedTime = remainedTime <= 0 ? -1 : remainedTime;
        return remainedTime;
    }

    /**
     * Integer division of the configured seconds, so 5400 reports 1 hour.
     */
    public int getFPDuration() {
        return controller.environment().getFpDuration() / 3600;
    }

    public boolean isFooterActual() {
        return isFooterActual;
    }

    void setState(FPState newState) {
        state = newState;
    }

    /**
     * Both notify methods drop the listener after use, so a single action produces at most one
     * callback.
     */
    private void notifyError() {
        if (listener != null) {
            listener.onError();
        }
        listener = null;
    }

    private void notifyCompleted(int authZ) {
        if (listener != null) {
            listener.onActionCompleted(authZ);
        }
        listener = null;
    }

    public interface IFPActionListener {
        void onActionCompleted(int authZ);
        void onError();
    }

    public enum Action {
        CHECK, SETUP, STOP, CLEAR
    }

}
