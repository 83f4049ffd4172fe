/*
 * Tracks a timed Elvis session on a special provider through the backend actions check, setup,
 * logout and clear, each of which delivers its result to one of four response callbacks. The
 * callbacks update a state shared statically across instances, the session token, the controller
 * environment's token and current MVPD, and a countdown timer. The timer's ticks raise an advance
 * warning and its expiry ends the session. Each action reports once to the listener given to
 * setListener, which is cleared on that first report, so a listener must be set before every
 * action. Ending a session writes flags and a finish date to preferences and broadcasts a
 * transition to the picker.
 */
package com.quadafen.android.tveauthcomponent.component;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.android.volley.VolleyError;
import com.quadafen.android.tveauthcomponent.model.ElvisFields;
import com.quadafen.android.tveauthcomponent.model.MvpdExt;
import com.quadafen.android.tveauthcomponent.model.gson.ElvisResponse;
import com.quadafen.android.tveauthcomponent.model.gson.ElvisResponseProvider;
import com.quadafen.android.tveauthcomponent.utils.BackEnd;
import com.quadafen.android.tveauthcomponent.utils.DateUtils;
import com.quadafen.android.tveauthcomponent.utils.ElvisTimer;
import com.quadafen.android.tveauthcomponent.utils.ElvisTimerImpl;
import com.quadafen.android.tveauthcomponent.utils.SharedPreferencesUtils;

import java.util.ArrayList;

/**
 * This class provides services for managing Elvis based on requests made to the TVE BackEnd.
 * Calls special methods of this package's BackEnd to keep the requests flow clear.
 */
public class ElvisManager implements ElvisTimer.ElvisTimerListener {
    private static final String LOG_TAG = ElvisManager.class.getSimpleName();
    /**
     * Static, so every ElvisManager instance reads and writes this one value; it starts as
     * NOT_READY.
     */
    private static ElvisState state = ElvisState.NOT_READY;
    /**
     * Recomputed in the constructor and on every successful check; when true, the getters read
     * ELVIS_FAKE_* preference keys instead of the provider's ElvisFields.
     */
    boolean isFake;
    private NewApiController controller;
    private Context appContext;
    private BackEnd backEnd;
    private SharedPreferencesUtils prefsHelper;
    /**
     * Provider entry of the running or pending session, which start creates, a check replaces and
     * getFakeList builds; every getter returns its default early while this is null.
     */
    private ElvisResponseProvider currentElvis;
    private String token;
    /**
     * Special MVPD whose id matched a checked provider; its ElvisFields supply the real warning
     * and screen settings.
     */
    private MvpdExt currentMvpdExt;
    /**
     * Filled once from the environment in the constructor, so later changes to the environment's
     * list are not seen here.
     */
    private ArrayList<MvpdExt> specialMvpds = new ArrayList<MvpdExt>();
    private ElvisTimer timer;
    IElvisListener listener;
    /**
     * Shared by check and checkHba: it matches the server's providers against the special MVPDs,
     * sets the state and timer, and reports to the listener.
     */
    BackEnd.TveResponseCallback checkCallback = new BackEnd.TveResponseCallback<ElvisResponse>() {
        @Override
        public void onSuccess(final ElvisResponse resp) {
            ArrayList<ElvisResponseProvider> elvisProviders = new ArrayList<ElvisResponseProvider>();
            // A missing response, a non-success status or an empty provider list ends the check
            // with an error and leaves the state unchanged.
            if (resp == null || !"success".equalsIgnoreCase(resp.getStatus())
                    || resp.getProviders() == null || resp.getProviders().size() <= 0) {
                notifyError();
                return;
            } else {
                // Keeps only providers whose id matches a special MVPD id, ignoring case; with
                // several matches, currentMvpdExt ends on the last one.
                for (ElvisResponseProvider prov : resp.getProviders()) {
                    for (MvpdExt mvpd : specialMvpds) {
                        if (mvpd.getId().equalsIgnoreCase(prov.getProviderId())) {
                            elvisProviders.add(prov);
                            currentMvpdExt = mvpd;
                        }
                    }
                }
            }
            // Re-read so that a preference change since construction takes effect; in fake mode
            // the filtered server list is discarded and replaced by the single entry built from
            // preferences.
            updateIsFakeValue();
            if (isFake) {
                elvisProviders = getFakeList();
                Log.i(LOG_TAG, "ELVIS TEST: fake is grabbed");
                Log.i(LOG_TAG, "ELVIS TEST: fake duration is: "
                        + (elvisProviders.size() > 0 ? elvisProviders.get(0).getDuration() : "There are no providers"));
            }
            // An entry that is active, logged in and has time left counts toward loggedWithCount.
            // Logged in with a negative duration means EXPIRED, and logged in but inactive means
            // TERMINATED. isStateFrozen lets only the first finished entry change the state and
            // notify. A duration of exactly 0 falls in none of these groups.
            int loggedWithCount = 0;
            boolean isStateFrozen = false;
            for (ElvisResponseProvider elvis : elvisProviders) {
                if (elvis.isActive() && elvis.isLoggedIn() && elvis.getDuration() > 0) {
                    currentElvis = elvis;
                    token = elvis.getToken();
                    loggedWithCount++;
                }
                if (elvis.isLoggedIn() && elvis.getDuration() < 0 && !isStateFrozen) {
                    controller.removeSpecialProvider(elvis.getProviderId());
                    setState(ElvisState.EXPIRED);
                    isStateFrozen = true;
                    // notifyCompleted clears the listener, so any later notify in the same
                    // callback reaches nobody.
                    notifyCompleted(0);
                }
                if (!elvis.isActive() && elvis.isLoggedIn() && !isStateFrozen) {
                    controller.removeSpecialProvider(elvis.getProviderId());
                    setState(ElvisState.TERMINATED);
                    isStateFrozen = true;
                    notifyCompleted(0);
                }
            }
            // Also skipped when EXPIRED or TERMINATED was left by an earlier run, since state is
            // static.
            if (state != ElvisState.EXPIRED && state != ElvisState.TERMINATED) {
                if (loggedWithCount == 0) {
                    setState(ElvisState.READY);
                    notifyCompleted(0);
                } else if (loggedWithCount == 1) {
                    // With exactly one running session, for example one active, logged-in entry
                    // with duration 5000, the countdown starts from that duration and the caller
                    // is told 1.
                    startTimer(currentElvis.getDuration());
                    setState(ElvisState.WORKING);
                    controller.environment().setCurrentMvpd(Controller.SPECIAL_FREE_PREVIEW_MVPD);
                    notifyCompleted(1);
                } else if (loggedWithCount > 1) {
                    // Two or more running special providers are thrown from the callback instead
                    // of being reported to the listener.
                    throw new IllegalArgumentException("Elvis logged in with two"
                            + "different special providers at the same time.");
                }
            }
            // Finishing happens after the listener was notified; it writes the finish flags and
            // date and broadcasts the picker transition.
            if (getState() == ElvisState.EXPIRED) {
                doElvisFinish(false);
            }
            if (getState() == ElvisState.TERMINATED) {
                doElvisFinish(true);
            }
        }

        @Override
        public void onError(VolleyError error) {
            notifyError();
        }
    };
    BackEnd.TveResponseCallback setupCallback = new BackEnd.TveResponseCallback<ElvisResponse>() {
        @Override
        public void onSuccess(final ElvisResponse resp) {
            // Setup depends on start having created currentElvis; on failure that entry is
            // dropped, so getCurrentProviderId returns null.
            if (resp == null || !"success".equalsIgnoreCase(resp.getStatus())) {
                currentElvis = null;
                notifyError();
                return;
            }
            // The server's duration and token are copied into both the environment and
            // currentElvis, so later getters and the next fake check see the same session.
            startTimer(resp.getDuration());
            token = resp.getToken();
            controller.environment().setToken(token);
            currentElvis.setToken(token);
            currentElvis.setIsActive(true);
            currentElvis.setIsLoggedIn(true);
            currentElvis.setDuration(resp.getDuration());
            setState(ElvisState.WORKING);
            notifyCompleted(1);
        }

        @Override
        public void onError(VolleyError error) {
            notifyError();
        }
    };
    BackEnd.TveResponseCallback logoutCallback = new BackEnd.TveResponseCallback<ElvisResponse>() {
        @Override
        public void onSuccess(final ElvisResponse resp) {
            if (resp == null || !"success".equalsIgnoreCase(resp.getStatus())) {
                notifyError();
            } else {
                // On success, returns to READY, stops the countdown, and clears the token and
                // current MVPD in the environment before reporting 0.
                setState(ElvisState.READY);
                if (timer != null) {
                    timer.stop();
                }
                controller.environment().setToken(null);
                controller.environment().setCurrentMvpd(null);
                token = null;
                notifyCompleted(0);
            }
        }

        @Override
        public void onError(VolleyError error) {
            notifyError();
        }
    };
    BackEnd.TveResponseCallback clearCallback = new BackEnd.TveResponseCallback<ElvisResponse>() {
        @Override
        public void onSuccess(final ElvisResponse resp) {
            if (resp == null || !"success".equalsIgnoreCase(resp.getStatus())) {
                notifyError();
                return;
            }
            // On success, resets to READY, stops the countdown and clears the token here and in
            // the environment, then logs the controller out before reporting 0.
            setState(ElvisState.READY);
            if (timer != null) {
                timer.stop();
            }
            token = null;
            controller.environment().setToken(null);
            controller.logout();
            notifyCompleted(0);
        }

        @Override
        public void onError(VolleyError error) {
            notifyError();
        }
    };

    /**
     * The prefs helper is needed at once because the fake flag is read in the constructor.
     */
    public ElvisManager(NewApiController controller, SharedPreferencesUtils prefs) {
        this.controller = controller;
        this.appContext = controller.getContext();
        this.backEnd = controller.getBackend();
        prefsHelper = prefs;
        specialMvpds.addAll(controller.environment().getSpecialProvidersList());
        updateIsFakeValue();
    }

    void check() {
        // check and checkHba differ only in the last request argument and share checkCallback.
        backEnd.getElvisActionResponse(checkCallback, ElvisAction.CHECK, appContext, false);
    }

    void checkHba() {
        backEnd.getElvisActionResponse(checkCallback, ElvisAction.CHECK, appContext, true);
    }

    void start(String provider) {
        // Created before the request so that setupCallback can fill in the token, duration and
        // flags for this provider id.
        currentElvis = new ElvisResponseProvider();
        currentElvis.setProviderId(provider);
        backEnd.getElvisActionResponse(setupCallback, ElvisAction.SETUP, appContext, provider, false);
    }

    void logout() {
        backEnd.getElvisActionResponse(logoutCallback, ElvisAction.LGOUT, appContext, false);
    }

    ElvisState getState() {
        return state;
    }

    void setListener(IElvisListener listener) {
        this.listener = listener;
    }

    String getToken() {
        return token;
    }

    void registerTickListener(ElvisTimer.ElvisTimerListener listener) {
        // Has no effect until startTimer has created a timer; listeners belong to the current
        // timer only, and a later startTimer's new timer registers only this manager.
        if (timer != null) {
            timer.registerListener(listener);
        }
    }

    void unregisterTickListener(ElvisTimer.ElvisTimerListener listener) {
        if (timer != null) {
            timer.unregisterListener(listener);
        }
    }

    public String getCurrentProviderId() {
        return currentElvis != null ? currentElvis.getProviderId() : null;
    }

    /**
     * Returns true if the "Elvis Service Ended" screen is available.
     *
     * @return the fake preference value when isFake, else the value from getElvisForProvider()
     */
    boolean isEndScreenAvailable() {
        boolean res = false;
        // Returns false whenever there is no currentElvis, even in fake mode.
        if (currentElvis == null) {
            return false;
        }
        if (isFake) {
            res = prefsHelper.readBoolean("ELVIS_FAKE_IS_END_AV", false);
        } else {
            res = getElvisForProvider() != null && getElvisForProvider().isEndServiceMessageAvailable();
        }
        return res;
    }

    /**
     * Returns true if the "Elvis Service Terminated" screen is available.
     *
     * @return the fake preference value when isFake, else the value from getElvisForProvider()
     */
    boolean isTermScreenAvailable() {
        boolean res = false;
        if (currentElvis == null) {
            return false;
        }
        if (isFake) {
            res = prefsHelper.readBoolean("ELVIS_FAKE_IS_TERM_AV", false);
        } else {
            res = getElvisForProvider() != null && getElvisForProvider().isTerminatedServiceMessageAvailable();
        }
        return res;
    }

    /**
     * Checks if the finish date stored in prefs is still actual.
     *
     * @return true if the days passed since the finish date are not negative and do not exceed
     * getDaysToShowAfterTermination or getDaysToShowAfterEnd
     */
    boolean areScreensStillActual() {
        boolean isTerminated = getState() == ElvisState.TERMINATED;
        // ELVIS_FINISH_DATE is written by doElvisFinish. The range is inclusive, so with 3 days to
        // show a count of 3 still passes and a count of 4 fails, and a negative count also fails.
        long past = prefsHelper.readLong("ELVIS_FINISH_DATE");
        long days = getCountDaysFromNowToPast(past);
        Log.d(LOG_TAG, "past = " + past + " days = " + days);
        boolean returnValue = false;
        if (isTerminated) {
            returnValue = days >= 0 && days <= getDaysToShowAfterTermination();
        } else {
            returnValue = days >= 0 && days <= getDaysToShowAfterEnd();
        }
        return returnValue;
    }

    long getCountDaysFromNowToPast(long past) {
        return DateUtils.countDaysFromNowToPast(past);
    }

    /**
     * Requests clearing Elvis; on success stops the timer, logs out and calls onActionCompleted of the {@link IElvisListener} interface.
     */
    void clear() {
        backEnd.getElvisActionResponse(clearCallback, ElvisAction.CLEAR, appContext, false);
    }

    /**
     * @param duration time will be set to down timer
     */
    void startTimer(long duration) {
        // The previous timer is stopped first so that only one countdown reports; the new one
        // ticks every 1000 and calls this manager's onTick and onExpired.
        if (timer != null) {
            timer.stop();
        }
        timer = new ElvisTimerImpl(duration, 1000L);
        timer.registerListener(this);
        timer.start();
    }

    /**
     * Changes the Elvis state
     */
    void setState(ElvisState newState) {
        state = newState;
    }

    void notifyError() {
        // The listener is taken and cleared before it is called, so each action reports at most
        // once and the callback may register a new listener.
        final IElvisListener elvisListener = listener;
        listener = null;
        if (elvisListener != null) {
            elvisListener.onError();
        }
    }

    /**
     * authZ is 1 when a session is running after the action and 0 otherwise.
     */
    void notifyCompleted(int authZ) {
        final IElvisListener elvisListener = listener;
        listener = null;
        if (elvisListener != null) {
            elvisListener.onActionCompleted(authZ);
        }
    }

    private ArrayList<ElvisResponseProvider> getFakeList() {
        // Reuses currentElvis when present, otherwise builds a logged-in entry with a fixed
        // provider id; the active flag and remaining time always come from preferences, so the
        // fake entry goes through the same classification in checkCallback.
        if (currentElvis == null) {
            currentElvis = new ElvisResponseProvider();
            currentElvis.setProviderId("xfinity");
            currentElvis.setIsLoggedIn(true);
        }
        currentElvis.setIsActive(prefsHelper.readBoolean("ELVIS_FAKE_IS_ACTIVE", false));
        currentElvis.setDuration(prefsHelper.readLong("ELVIS_FAKE_REMAINED_TIME"));
        ArrayList<ElvisResponseProvider> fakeList = new ArrayList<ElvisResponseProvider>();
        fakeList.add(currentElvis);
        return fakeList;
    }

    long getWarningTime() {
        long warnTime = 0;
        if (currentElvis != null) {
            if (isFake) {
                // Warning days are converted to milliseconds at 86400000 per day so that onTick
                // can compare them with the time remaining; 3 days give 259200000.
                warnTime = prefsHelper.readInt("ELVIS_FAKE_DAYS_WARN").intValue() * 86400000L;
            } else {
                warnTime = getElvisForProvider() != null ? getElvisForProvider().getWarningDaysPriorToEnd() * 86400000L : 0;
            }
        }
        //when 0 - warning for user won't be available
        return warnTime;
    }

    int getDaysToShowAfterEnd() {
        int days = 0;
        if (currentElvis != null) {
            if (isFake) {
                days = prefsHelper.readInt("ELVIS_FAKE_DAYS_END");
            } else {
                days = getElvisForProvider() != null ? getElvisForProvider().getEndServiceMaxDaysToShow() : 0;
            }
        }
        return days;
    }

    /**
     * @return the fake preference value if isFake=true, else from getElvisForProvider() or 0 when getElvisForProvider() is empty
     */
    int getDaysToShowAfterTermination() {
        int days = 0;
        if (currentElvis != null) {
            if (isFake) {
                days = prefsHelper.readInt("ELVIS_FAKE_DAYS_TERM");
            } else {
                days = getElvisForProvider() != null ? getElvisForProvider().getTerminatedServiceMaxDaysToShow() : 0;
            }
        }
        return days;
    }

    boolean isWarnAvailable() {
        boolean res = false;
        if (currentElvis == null) {
            return false;
        }
        if (isFake) {
            res = prefsHelper.readBoolean("ELVIS_FAKE_IS_WARN_AV", false);
        } else {
            res = getElvisForProvider() != null ? getElvisForProvider().isAdvancedWarningAvailable() : false;
        }
        return res;
    }

    /**
     * Marks in preferences that Elvis is ended or terminated and stores the finish date.
     * Removes the provider from the list of special providers.
     * Clears the token and current MVPD and broadcasts a transition to the picker.
     */
    void doElvisFinish(boolean isTerminated) {
        // The two flags are written as opposites, so exactly one of them is true after each
        // finish.
        prefsHelper.writeBoolean("IS_ELVIS_ENDED", !isTerminated);
        prefsHelper.writeBoolean("IS_ELVIS_TERMINATED", isTerminated);
        prefsHelper.writeLong("ELVIS_FINISH_DATE", DateUtils.todayDateAsSeconds());
        if (isTerminated && timer != null) {
            timer.stop();
        }
        if (currentElvis != null) {
            controller.removeSpecialProvider(currentElvis.getProviderId());
        }
        setState(isTerminated ? ElvisState.TERMINATED : ElvisState.EXPIRED);
        controller.environment().setToken(null);
        controller.environment().setCurrentMvpd(null);
        Intent intent = new Intent("EXECUTE_TRANSITION_TO_PICKER");
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
    }

    private void updateIsFakeValue() {
        // Fake mode needs both the IS_ELVIS_FAKE preference and a non-production config, so
        // production configs always use real provider data.
        this.isFake = prefsHelper.readBoolean("IS_ELVIS_FAKE", false) && !controller.getConfig().isProduction();
    }

    private ElvisFields getElvisForProvider() {
        return currentMvpdExt != null ? currentMvpdExt.getElvisFields() : null;
    }

    @Override
    public void onTick(long millsRemained) {
        // Once inside the warning window, the warning is requested on every tick until
        // IS_ELVIS_WARNING_SHOWED reads true. Example: with 3 warning days, warnMillis is
        // 259200000; with 172800500 ms left, daysCurrent is (172800500 + 1000) / 86400000 = 2 and
        // daysToTimer is 3. The added 1000 ms makes a time just under a whole day count as that
        // day.
        long warnMillis = getWarningTime();
        if (warnMillis == 0) {
            return;
        }
        if (millsRemained <= warnMillis
                && !prefsHelper.readBoolean("IS_ELVIS_WARNING_SHOWED", false) && isWarnAvailable()) {
            int daysToTimer = (int) (warnMillis / 86400000L);
            int daysCurrent = (int) ((millsRemained + 1000) / 86400000L);
            controller.showElvisWarning(daysCurrent, daysToTimer);
        }
    }

    @Override
    public void onExpired() {
        // Natural expiry finishes as EXPIRED without notifying the listener.
        doElvisFinish(false);
    }

    public interface IElvisListener {
        void onActionCompleted(int authZstatus);

        void onError();
    }
}
