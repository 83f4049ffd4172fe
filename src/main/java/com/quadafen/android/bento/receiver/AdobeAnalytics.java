/*
 * Turns activity lifecycle callbacks and TV sign-in events into Adobe Mobile analytics calls and
 * into internal notifications for other receivers. Lifecycle callbacks give the Adobe Config its
 * context once, after the app has launched, and send a one-off launch beacon. They also resume and
 * pause Adobe lifecycle collection and post a delayed check that raises a background event. Each
 * TVE handler builds a flat map keyed by trackAction and v.activity, merges in the stored page
 * variables and passes it to onADMSTrackAction. That method adds the time spent, calls
 * Analytics.trackAction, broadcasts ADMS_DATA_READY and then broadcasts MEGABACON_DATA_READY with
 * a reshaped copy carrying a timestamp, vuid and appId. Shared state is the page variables, the
 * lifecycle map, the preference store and the TimeSpendTimer singleton, which persists the total
 * seconds.
 */
package com.quadafen.android.bento.receiver;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;
import com.quadafen.android.bento.constants.TVEVars;
import com.quadafen.android.bento.event.Event;
import com.quadafen.android.bento.event.EventReceiver;
import com.quadafen.android.bento.facade.Facade;
import com.quadafen.android.bento.logging.Logger;
import com.quadafen.android.bento.util.JSONUtil;
import com.quadafen.android.bento.util.SharedPrefEditor;
import com.quadafen.android.bento.util.VUIDUtil;
import com.quadafen.android.bento.vo.AppConfig;
import com.quadafen.android.bento.vo.TVEverywhereVO;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AdobeAnalytics - It is responsible for omniture analytics events handling.
 *
 */
public class AdobeAnalytics extends EventReceiver {

    /**
     * Guards the one-time setup in onActivityCreated. onActivityStarted also checks it, so the
     * timer is never restarted before that setup has run.
     */
    private boolean hasSetContext;
    /**
     * Starts empty and is replaced as a whole by onADMSLifeCycleData; each resume passes the
     * current map to Config.collectLifecycleData.
     */
    private HashMap<String, Object> lifeCycleData = new HashMap<String, Object>();
    /**
     * Merged last into every TVE event map through putAll, so any key it shares with the event
     * overrides the event's own value, trackAction included. For example, a stored "pageName"
     * replaces the constant the handler set.
     */
    private HashMap<String, String> pageVars = new HashMap<String, String>();
    /**
     * Assigned in onActivityCreated just before trackMBAppLifecycleData reads it.
     */
    private SharedPrefEditor prefs;
    /**
     * Starts true. onActivityStarted sets it false and onActivityPaused sets it true, and the
     * runnable posted on pause reads it 200 ms later.
     */
    private AtomicBoolean isBackgrounded = new AtomicBoolean(true);
    AppConfig appConfig;

    public AdobeAnalytics() {
    }

    @Override
    protected void onActivityCreated() {
        // If the app has not launched yet, the flag stays false, so the setup is tried again on a
        // later activity creation.
        if (!hasSetContext && Facade.getInstance().hasAppLaunched()) {

            if (Logger.debugMode()) {
                Logger.info("AdobeAnalytics", "onActivityCreated invoking setContext");
            }

            Config.setContext(Facade.getInstance().getContext());
            hasSetContext = true;

            // Must be assigned before the next call, which reads and writes install and crash
            // flags through it.
            prefs = Facade.getInstance().getSharedPref();

            trackMBAppLifecycleData();

            // Starts counting time spent from this first setup when time tracking is on in the app
            // config.
            if (Facade.getInstance().getAppConfig().omnitureTimeSpentTrackingEnabled) {
                TimeSpendTimer.getInstance().start();
            }

        }
    }

    @Override
    protected void onActivityStarted() {
        if (Logger.debugMode()) {
            Logger.info("AdobeAnalytics", "onActivityStarted");
        }
        isBackgrounded.set(false);
        // startTime is zero only after onActivityInBackground clears it or before the first start.
        // Switching between activities therefore leaves a running count alone, and the count
        // restarts only on return from the background.
        if (hasSetContext && Facade.getInstance().getAppConfig().omnitureTimeSpentTrackingEnabled
                && TimeSpendTimer.getInstance().startTime == 0) {
            TimeSpendTimer.getInstance().start();
        }
    }

    @Override
    protected void onActivityResumed() {
        if (Logger.debugMode()) {
            Logger.info("AdobeAnalytics", "onActivityResumed invoking collectLifecycleData");
        }

        // Hands Adobe the latest map stored by onADMSLifeCycleData, which is empty until that
        // callback runs.
        Config.collectLifecycleData(Facade.getInstance().getActivity(), lifeCycleData);
    }

    @Override
    protected void onActivityPaused() {

        // Set before the delayed check is posted. If another activity starts within 200 ms, it
        // sets the flag false and the runnable sends nothing. For example, A pauses and B starts
        // 50 ms later, so no background event is sent.
        isBackgrounded.set(true);
        if (Logger.debugMode()) {
            Logger.info("AdobeAnalytics", "onActivityPaused invoking pauseCollectingLifecycleData");
        }

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (isBackgrounded.get()){
                    Facade.getInstance().sendNotification(Event.ACTIVITY_IN_BACKGROUND);
                }
            }
        };

        // Bound to the main looper, so the runnable runs on the main thread whichever thread
        // called onActivityPaused.
        Handler handler = new Handler(Looper.getMainLooper());

        handler.postDelayed(runnable, 200);

        Config.pauseCollectingLifecycleData();
    }

    @Override
    protected void onActivityInBackground() {
        if (Logger.debugMode()) {
            Logger.info("AdobeAnalytics", "onActivityInBackground");
            Logger.info("AdobeAnalytics", "omnitureTimeSpentTrackingEnabled = " + Facade.getInstance().getAppConfig().omnitureTimeSpentTrackingEnabled);
        }

        // Sends a closing beacon through onADMSTrackAction, which attaches the seconds spent and
        // restarts the timer. Clearing startTime afterwards stops any counting while the app is
        // away until onActivityStarted starts it again.
        if (Facade.getInstance().getAppConfig().omnitureTimeSpentTrackingEnabled) {
            HashMap<String, Object> data = new HashMap<String, Object>();
            data.put("trackAction", "timeSpentAppClose");
            data.put("v.activity", "timeSpentAppClose");

            onADMSTrackAction(new JSONObject(data));
            TimeSpendTimer.getInstance().startTime = 0;
        }
    }

    @Override
    protected void onADMSTrackAction(JSONObject jsonObject) {
        // Objects without a non-null trackAction are dropped without any call or notification.
        if (jsonObject != null && !jsonObject.isNull("trackAction")) {

            if (Facade.getInstance().getAppConfig().omnitureTimeSpentTrackingEnabled) {

                try {
                    // stopAndReset returns the stored total plus whole seconds since start, zeroes
                    // the stored total and restarts the timer. For example, a stored 0 and a start
                    // 4.5 s ago give 4500 / 1000 = 4.
                    jsonObject.put("v.timespent", TimeSpendTimer.getInstance().stopAndReset(Facade.getInstance().getContext()));

                    if (Logger.debugMode()) {
                        Logger.info("AdobeAnalytics", "onADMSTrackAction - jsonObject = " + jsonObject.toString());
                    }

                } catch (JSONException e) {
                    Facade.getInstance().handleException(e);
                }

            }

            // Removing the key mutates the caller's object, so Analytics and the ADMS_DATA_READY
            // listeners both receive every key except trackAction, with v.timespent included.
            String action = (String) jsonObject.remove("trackAction");

            Analytics.trackAction(action, JSONUtil.objectToHashMap(jsonObject));

            Facade.getInstance().sendNotification(Event.ADMS_DATA_READY, jsonObject);

            // Built from the object that has already lost trackAction. The namespace handling is
            // left to JSONUtil.removeNamespace.
            JSONObject mbJson = JSONUtil.removeNamespace(jsonObject);

            try {
                mbJson.put("timeStamp", Facade.getInstance().getCurrentTimeUTC());
                // The vuid is left out whenever the config marks the app COPPA compliant.
                if (!Facade.getInstance().getAppConfig().isCoppaCompliant) {
                    mbJson.put("vuid", VUIDUtil.getVUID());
                }
                mbJson.put("appId", Facade.getInstance().getApplicationId());
                // Read from the namespaced object, not from mbJson. JSONObject.get throws when
                // v.activity is absent; the exception is handled and the notification below still
                // goes out with the fields put so far.
                mbJson.put("beaconType", jsonObject.get("v.activity"));

            } catch (JSONException e) {
                Facade.getInstance().handleException(e);
            }

            Facade.getInstance().sendNotification(Event.MEGABACON_DATA_READY, JSONUtil.objectToHashMap(mbJson));
        }
    }

    @Override
    protected void onADMSTrackState(JSONObject jsonObject) {
        // Follows the same steps as onADMSTrackAction, but it is keyed on trackState and reports
        // through Analytics.trackState.
        if (jsonObject != null && !jsonObject.isNull("trackState")) {

            if (Facade.getInstance().getAppConfig().omnitureTimeSpentTrackingEnabled) {
                try {
                    jsonObject.put("v.timespent", TimeSpendTimer.getInstance().stopAndReset(Facade.getInstance().getContext()));

                    if (Logger.debugMode()) {
                        Logger.info("AdobeAnalytics", "onADMSTrackState - jsonObject = " + jsonObject.toString());
                    }

                } catch (JSONException e) {
                    Facade.getInstance().handleException(e);
                }

            }

            String state = (String) jsonObject.remove("trackState");

            Analytics.trackState(state, JSONUtil.objectToHashMap(jsonObject));

            Facade.getInstance().sendNotification(Event.ADMS_DATA_READY, jsonObject);

            JSONObject mbJson = JSONUtil.removeNamespace(jsonObject);

            try {
                mbJson.put("timeStamp", Facade.getInstance().getCurrentTimeUTC());
                if (!Facade.getInstance().getAppConfig().isCoppaCompliant) {
                    mbJson.put("vuid", VUIDUtil.getVUID());
                }
                mbJson.put("appId", Facade.getInstance().getApplicationId());
                mbJson.put("beaconType", jsonObject.get("v.activity"));

            } catch (JSONException e) {
                Facade.getInstance().handleException(e);
            }

            Facade.getInstance().sendNotification(Event.MEGABACON_DATA_READY, JSONUtil.objectToHashMap(mbJson));
        }
    }

    @Override
    protected void onADMSLifeCycleData(JSONObject jsonObject) {
        // Replaces the map rather than merging into it, and the new map takes effect on the next
        // resume.
        lifeCycleData = JSONUtil.objectToHashMap(jsonObject);
    }

    @Override
    public void onPageVarsLoaded(HashMap<String, String> data) {
        // Keeps the caller's map itself, so later changes to it show up in every following event.
        // It must not be null, since HashMap.putAll throws on a null argument.
        this.pageVars = data;
    }

    @Override
    public void onAppConfigLoaded() {
        this.appConfig = Facade.getInstance().getAppConfig();
    }

    @Override
    public void onTVESignInPageLoaded() {
        // The TVE handlers share one shape: trackAction names the Adobe action, and v.activity
        // later becomes the beaconType. Most handlers set both to the same constant.
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("trackAction", TVEVars.SIGN_IN_PAGE_ACTIVITY);
        data.put("pageName", TVEVars.SIGN_IN_PAGE);
        data.put("v.channel", TVEVars.CHANNEL);
        data.put(TVEVars.TVE_MVPD, TVEVars.PROVIDER_NONE);
        data.put(TVEVars.TVE_STEP, TVEVars.SIGN_IN_PAGE_ACTION);
        data.put("v.activity", TVEVars.SIGN_IN_PAGE_ACTIVITY);
        data.put("v.TimeStamp", Facade.getInstance().getCurrentTimeUTC());
        // Applied last, so page variables win over any key set above.
        data.putAll(pageVars);

        onADMSTrackAction(new JSONObject(data));
    }

    @Override
    public void onTVEProviderLoaded(String provider) {

        HashMap<String, String> data = new HashMap<String, String>();
        data.put("trackAction", TVEVars.PROVIDER_SELECTED_ACTIVITY);
        data.put("pageName", TVEVars.MVPD_SELECTED_NAME);
        data.put("v.channel", TVEVars.CHANNEL);

        // Matched in lower case. A match is reported as ELVIS_PROVIDER, and any other provider is
        // reported in its original case.
        if (provider.toLowerCase().equals(TVEVars.ELVIS_PROVIDER_PASSED)) {
            data.put(TVEVars.TVE_MVPD, TVEVars.ELVIS_PROVIDER);
        } else
            data.put(TVEVars.TVE_MVPD, provider);

        data.put(TVEVars.TVE_STEP, TVEVars.MVPD_ACTION);
        data.put("v.activity", TVEVars.PROVIDER_SELECTED_ACTIVITY);
        data.put("v.TimeStamp", Facade.getInstance().getCurrentTimeUTC());
        data.putAll(pageVars);

        onADMSTrackAction(new JSONObject(data));
    }

    @Override
    public void onTVEProviderNotListed() {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("trackAction", TVEVars.PROVIDER_NOT_LISTED_ACTIVITY);
        data.put("pageName", TVEVars.PROVIDER_NOT_LISTED);
        data.put("v.channel", TVEVars.CHANNEL);
        data.put(TVEVars.TVE_MVPD, TVEVars.PROVIDER_NONE_AVAILABLE);
        data.put(TVEVars.TVE_STEP, TVEVars.NOMVPD_ACTION);
        data.put("v.activity", TVEVars.PROVIDER_NOT_LISTED_ACTIVITY);
        data.put("v.TimeStamp", Facade.getInstance().getCurrentTimeUTC());
        data.putAll(pageVars);

        onADMSTrackAction(new JSONObject(data));
    }

    @Override
    public void onTVELoginComplete(HashMap<String, Object> tveData) {

        if (tveData != null) {

            String provider = (String) tveData.get("provider");
            // Logins whose lower-cased provider equals ELVIS_PROVIDER_PASSED send no event from
            // this handler.
            if (!provider.toLowerCase().equals(TVEVars.ELVIS_PROVIDER_PASSED)) {
                HashMap<String, String> data = new HashMap<String, String>();
                data.put("trackAction", TVEVars.SIGN_ON_COMPLETE_ACTIVITY);
                data.put("pageName", TVEVars.SUCCESSFUL_LOGIN_NAME);
                data.put("v.channel", TVEVars.CHANNEL);
                data.put(TVEVars.TVE_MVPD, provider);
                data.put(TVEVars.TVE_STEP, TVEVars.SUCCESSFUL_AUTH_ACTION);
                data.put("v.activity", TVEVars.SIGN_ON_COMPLETE_ACTIVITY);
                data.put(TVEVars.TVE_USR_STAT, TVEVars.USER_AUTH);
                data.put("v.TimeStamp", Facade.getInstance().getCurrentTimeUTC());
                data.putAll(pageVars);

                onADMSTrackAction(new JSONObject(data));
            }
        }
    }

    @Override
    public void onTVEAuthenticationCheck(TVEverywhereVO tveVO) {
        if (tveVO != null) {
            String provider;
            // A missing provider is reported as PROVIDER_NONE, which with a status other than 1 is
            // recorded as a guest.
            if (tveVO.provider != null) {
                provider = tveVO.provider;
            } else {
                provider = TVEVars.PROVIDER_NONE;
            }

            HashMap<String, String> data = new HashMap<String, String>();
            data.put("trackAction", TVEVars.AUTH_CHECK_ACTIVITY);

            // Only status 1 takes the authenticated branch, split by lower-cased provider into
            // "fps", either ELVIS constant, or any other. For example, "FPS" gives USER_SUCCEED_FP
            // with EVAR_24HR_PREVIEW as the MVPD. Any other status is recorded as a guest with the
            // provider as given.
            if (tveVO.authNStatus == 1) {
                if (provider.toLowerCase().equals("fps")) {
                    data.put(TVEVars.TVE_USR_STAT, TVEVars.USER_SUCCEED_FP);
                    data.put(TVEVars.TVE_MVPD, TVEVars.EVAR_24HR_PREVIEW);
                } else if (provider.toLowerCase().equals(TVEVars.ELVIS_PROVIDER_PASSED) || provider.toLowerCase().equals(TVEVars.ELVIS_PROVIDER)) {
                    data.put(TVEVars.TVE_USR_STAT, TVEVars.USER_FP_AUTH);
                    data.put(TVEVars.TVE_MVPD, TVEVars.ELVIS_PROVIDER + ":" + TVEVars.ELVIS_PROVIDER_PASSED);
                } else {
                    data.put(TVEVars.TVE_USR_STAT, TVEVars.USER_AUTH);
                    data.put(TVEVars.TVE_MVPD, provider);
                }
            } else {
                data.put(TVEVars.TVE_USR_STAT, TVEVars.USER_GUEST);
                data.put(TVEVars.TVE_MVPD, provider);
            }
            data.put("v.activity", TVEVars.AUTH_CHECK_ACTIVITY);
            data.put("v.TimeStamp", Facade.getInstance().getCurrentTimeUTC());
            data.putAll(pageVars);
            onADMSTrackAction(new JSONObject(data));
        }
    }

    @Override
    public void onTVEErrorHappened(HashMap<String, Object> tveData) {
        if (tveData != null) {
            HashMap<String, String> data = new HashMap<String, String>();
            String provider = (String) tveData.get("provider");
            // Unboxed in the check below, so the map must carry a Boolean under this key.
            Boolean isAuthNOnly = (Boolean) tveData.get("isAuthNOnly");

            data.put("trackAction", TVEVars.ERROR_ACTIVITY);
            data.put("pageName", TVEVars.ERROR_NAME);
            data.put("v.channel", TVEVars.CHANNEL);
            data.put(TVEVars.TVE_MVPD, provider);
            data.put(TVEVars.TVE_STEP, TVEVars.ERROR_ACTION);
            data.put("v.activity", TVEVars.ERROR_ACTIVITY);
            String errCode = (String) tveData.get("errorCode");
            data.put(TVEVars.ERROR_CODE, errCode);
            data.put("v.TimeStamp", Facade.getInstance().getCurrentTimeUTC());
            // The unauthenticated status is added only when the error came from an
            // authentication-only flow; otherwise the key is absent.
            if (isAuthNOnly) {
                data.put(TVEVars.TVE_USR_STAT, TVEVars.USER_UNAUTH);
            }
            data.putAll(pageVars);

            onADMSTrackAction(new JSONObject(data));
        }
    }

    @Override
    public void onTVEElvisPicked(HashMap<String, String> elvisData) {
        if (elvisData != null) {
            String socialService = elvisData.get("socialService");
            HashMap<String, String> data = new HashMap<String, String>();
            data.put("trackAction", TVEVars.ELVIS_PICKED_ACTIVITY);
            data.put("pageName", TVEVars.MVPD_SELECTED_NAME);
            data.put("v.channel", TVEVars.CHANNEL);
            data.put(TVEVars.TVE_MVPD, TVEVars.ELVIS_PROVIDER + ":" + TVEVars.ELVIS_PROVIDER_PASSED);
            // Joins the step constant and the social service with ":". With a social service of
            // "s", the step becomes the constant followed by ":s".
            data.put(TVEVars.TVE_STEP, TVEVars.MVPD_ACTION_ELVIS_PICKED + ":" + socialService);
            data.put("v.activity", TVEVars.ELVIS_PICKED_ACTIVITY);
            data.put(TVEVars.SOC_METHOD, socialService);
            data.put("v.TimeStamp", Facade.getInstance().getCurrentTimeUTC());
            data.putAll(pageVars);
            onADMSTrackAction(new JSONObject(data));
        }
    }

    @Override
    public void onTVEElvisSucceed(HashMap<String, String> elvisData) {
        if (elvisData != null) {
            String socialService = elvisData.get("socialService");
            HashMap<String, String> data = new HashMap<String, String>();
            data.put("trackAction", TVEVars.ELVIS_SUCCEED_ACTIVITY);
            data.put("pageName", TVEVars.SUCCESSFUL_LOGIN_NAME);
            data.put("v.channel", TVEVars.CHANNEL);
            data.put(TVEVars.TVE_MVPD, TVEVars.ELVIS_PROVIDER + ":" + TVEVars.ELVIS_PROVIDER_PASSED);
            // Extends the picked step with the success page name, so the step reads
            // constant:service:SUCCESSFUL_LOGIN_NAME.
            data.put(TVEVars.TVE_STEP, TVEVars.MVPD_ACTION_ELVIS_PICKED + ":" + socialService + ":" + TVEVars.SUCCESSFUL_LOGIN_NAME);
            data.put("v.activity", TVEVars.ELVIS_SUCCEED_ACTIVITY);
            data.put(TVEVars.SOC_METHOD, socialService);
            data.put(TVEVars.TVE_USR_STAT, TVEVars.SFPS_USER_SUCCEED);
            data.put("v.TimeStamp", Facade.getInstance().getCurrentTimeUTC());

            data.putAll(pageVars);

            onADMSTrackAction(new JSONObject(data));
        }
    }

    @Override
    public void onTVEElvisExpired(HashMap<String, String> elvisData) {
        if (elvisData != null) {
            String provider = elvisData.get("provider");

            HashMap<String, String> data = new HashMap<String, String>();
            data.put("trackAction", TVEVars.ELVIS_EXPIRED_ACTIVITY);
            data.put("pageName", TVEVars.MVPD_EXP_NAME);
            data.put("v.channel", TVEVars.CHANNEL);

            // Compared in lower case. A provider other than FREE_PREVIEW_PROVIDER gets that
            // constant inserted, as provider:FREE_PREVIEW_PROVIDER:EXPIRED; a matching provider
            // gives just provider:EXPIRED.
            if (!provider.toLowerCase().equals(TVEVars.FREE_PREVIEW_PROVIDER)) {
                data.put(TVEVars.TVE_MVPD, provider + ":" + TVEVars.FREE_PREVIEW_PROVIDER + ":" + TVEVars.EXPIRED);
            } else {
                data.put(TVEVars.TVE_MVPD, provider + ":" + TVEVars.EXPIRED);
            }
            data.put(TVEVars.TVE_STEP, TVEVars.MVPD_ACTION_ELVIS_EXP);
            data.put("v.activity", TVEVars.ELVIS_EXPIRED_ACTIVITY);
            data.put(TVEVars.TVE_USR_STAT, TVEVars.USER_EXP);
            data.put("v.TimeStamp", Facade.getInstance().getCurrentTimeUTC());

            data.putAll(pageVars);

            onADMSTrackAction(new JSONObject(data));
        }
    }

    @Override
    public void onTVEElvisLocked(HashMap<String, String> elvisData) {
        if (elvisData != null) {
            String provider = elvisData.get("provider");
            HashMap<String, String> data = new HashMap<String, String>();
            data.put("trackAction", TVEVars.ELVIS_LOCKED_ACTIVITY);
            data.put("pageName", TVEVars.MVPD_LOCKED_NAME);
            data.put("v.channel", TVEVars.CHANNEL);

            // A provider equal to ELVIS_PROVIDER_PASSED is written as ELVIS_PROVIDER. Either way
            // the value ends with ELVIS_PROVIDER_PASSED and LOCKED.
            if (provider.toLowerCase().equals(TVEVars.ELVIS_PROVIDER_PASSED)) {
                data.put(TVEVars.TVE_MVPD, TVEVars.ELVIS_PROVIDER + ":" + TVEVars.ELVIS_PROVIDER_PASSED + ":" + TVEVars.LOCKED);
            } else {
                data.put(TVEVars.TVE_MVPD, provider + ":" + TVEVars.ELVIS_PROVIDER_PASSED + ":" + TVEVars.LOCKED);
            }
            data.put(TVEVars.TVE_STEP, TVEVars.MVPD_ACTION_ELVIS_LOCKED);
            data.put("v.activity", TVEVars.ELVIS_LOCKED_ACTIVITY);
            data.put(TVEVars.TVE_USR_STAT, TVEVars.USER_LOCKED);
            data.put("v.TimeStamp", Facade.getInstance().getCurrentTimeUTC());

            data.putAll(pageVars);

            onADMSTrackAction(new JSONObject(data));
        }
    }

    @Override
    public void onTVEFreePreviewPicked(HashMap<String, String> fpData) {
        if (fpData != null) {
            String provider = fpData.get("provider");
            HashMap<String, String> data = new HashMap<String, String>();
            data.put("trackAction", TVEVars.FP_PICKED_ACTIVITY);
            data.put("pageName", TVEVars.MVPD_SELECTED_NAME);
            data.put("v.channel", TVEVars.CHANNEL);
            data.put(TVEVars.TVE_MVPD, provider);
            data.put(TVEVars.TVE_STEP, TVEVars.MVPD_ACTION);
            data.put("v.activity", TVEVars.FP_PICKED_ACTIVITY);
            data.put("v.TimeStamp", Facade.getInstance().getCurrentTimeUTC());
            data.putAll(pageVars);
            onADMSTrackAction(new JSONObject(data));
        }
    }

    @Override
    public void onTVEFreePreviewSucceed(HashMap<String, String> fpData) {
        if (fpData != null) {
            String provider = fpData.get("provider");

            HashMap<String, String> data = new HashMap<String, String>();
            data.put("trackAction", TVEVars.FP_SUCCEED_ACTIVITY);
            data.put("pageName", TVEVars.FP_SUCCEED_NAME);
            data.put("v.channel", TVEVars.CHANNEL);
            data.put(TVEVars.TVE_MVPD, provider);
            data.put(TVEVars.TVE_STEP, TVEVars.AUTH_ACTION_FP);
            data.put("v.activity", TVEVars.FP_SUCCEED_ACTIVITY);
            data.put(TVEVars.TVE_USR_STAT, TVEVars.USER_SUCCEED_FP);
            data.put("v.TimeStamp", Facade.getInstance().getCurrentTimeUTC());
            data.putAll(pageVars);
            onADMSTrackAction(new JSONObject(data));
        }
    }

    @Override
    public void onTVEFreePreviewExpired(HashMap<String, String> fpData) {
        if (fpData != null) {
            String provider = fpData.get("provider");
            HashMap<String, String> data = new HashMap<String, String>();
            // Unlike the other handlers, trackAction and v.activity differ here. Adobe receives
            // EXP_LINK_NAME, while the beaconType comes from FP_EXP_ACTIVITY.
            data.put("trackAction", TVEVars.EXP_LINK_NAME);
            data.put("pageName", TVEVars.MVPD_EXP_NAME);
            data.put("v.channel", TVEVars.CHANNEL);
            data.put(TVEVars.TVE_MVPD, provider + ":" + TVEVars.EXPIRED);
            data.put(TVEVars.TVE_STEP, TVEVars.MVPD_ACTION_ELVIS_EXP);
            data.put("v.activity", TVEVars.FP_EXP_ACTIVITY);
            data.put(TVEVars.TVE_USR_STAT, TVEVars.USER_EXP_FP);
            data.put("v.TimeStamp", Facade.getInstance().getCurrentTimeUTC());

            data.putAll(pageVars);

            onADMSTrackAction(new JSONObject(data));
        }
    }

    /**
     * Sends the launch beacon straight to MEGABACON_DATA_READY listeners and never calls
     * Analytics. An installEvent preference marks the first launch.
     */
    private void trackMBAppLifecycleData() {
        TelephonyManager manager = (TelephonyManager) Facade.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
        HashMap<String, Object> data = new HashMap<String, Object>();

        data.put("beaconType", "appLaunch");
        data.put("carrierName", manager.getNetworkOperatorName());

        // Sends the Settings.Secure ANDROID_ID as the device identifier.
        data.put("deviceIDFV", Settings.Secure.getString(Facade.getInstance().getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID));

        data.put("launchEvent", "YES");
        data.put("appName", Facade.getInstance().getAppIdWithCountryCode());
        data.put("screenResolution", getScreenResolution());
        data.put("activity", "appLaunch");

        data.put("timeStamp", Facade.getInstance().getCurrentTimeUTC());
        // Formed as the target OS from the Facade, a comma and a space, then the platform release
        // string.
        data.put("osVersion", Facade.getInstance().getTargetOS() + ", " + android.os.Build.VERSION.RELEASE);

        // No stored installEvent means first launch. That launch reports vuid "undefined" and
        // installEvent YES, then stores the flag so later launches take the other branch, and
        // clears any crash flag.
        if (prefs.getString("installEvent") == null) {
            data.put("vuid", "undefined");
            data.put("installEvent", "YES");
            prefs.setValue("installEvent", "YES");
            prefs.setValue("crashEvent", false);
        } else {
            if (!Facade.getInstance().getAppConfig().isCoppaCompliant) {
                data.put("vuid", VUIDUtil.getVUID());
            }

            // A stored crash flag is reported once as crashEvent YES. The flag is cleared on both
            // paths, so it never repeats on the next launch.
            if (prefs.getBoolean("crashEvent")) {
                data.put("crashEvent", "YES");
                prefs.setValue("crashEvent", false);
            } else {
                prefs.setValue("crashEvent", false);
            }
        }

        Facade.getInstance().sendNotification(Event.MEGABACON_DATA_READY, data);
    }

    /**
     * Uses the default display's size in the current orientation. For example, 1080 by 1920 gives
     * "1080x1920".
     */
    private String getScreenResolution() {
        WindowManager windowManager = (WindowManager) Facade.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);

        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        return width + "x" + height;
    }


    /**
     * A lazily created singleton where startTime 0 means not running. Whole seconds accumulate in
     * the shared preferences under "v.timespent".
     */
    private static class TimeSpendTimer {

        private long startTime = 0;

        private static TimeSpendTimer timerInstance;

        protected TimeSpendTimer() {
        }

        /**
         * Created on first use, with no synchronisation.
         */
        public static TimeSpendTimer getInstance() {
            if (timerInstance == null) {
                timerInstance = new TimeSpendTimer();
            }
            return timerInstance;
        }

        public void start() {
            startTime = System.currentTimeMillis();
        }

        /**
         * Adds whole elapsed seconds, at least 1, to the stored total and clears startTime. With
         * reset it stores 0 but still returns the summed total. For example, a stored 10 and a
         * start 2.3 s ago return 12, and a start 300 ms ago counts as 1. If the timer is not
         * running, it returns the stored total unchanged.
         */
        synchronized public long stop(Context context, boolean reset) {
            Long duration = 0L;
            SharedPrefEditor spe = Facade.getInstance().getSharedPref();

            Long timeSpent = spe.getLong("v.timespent");

            if (startTime != 0) {
                duration = (System.currentTimeMillis() - startTime) / 1000;

                if (duration < 1) {
                    duration = 1L;
                }
                timeSpent += duration;
                startTime = 0;
            }

            try {
                if (reset) {
                    // Clears the persisted total, so each reported value covers only the time
                    // since the last report.
                    spe.setValue("v.timespent", 0L);
                } else {
                    spe.setValue("v.timespent", timeSpent);
                }
            } catch (Exception e) {
                Facade.getInstance().handleException(e);
            }

            return timeSpent;
        }

        /**
         * Restarts right after stopping, so the next report measures from this call.
         */
        public long stopAndReset(Context context) {
            long timespend = stop(context, true);
            start();
            return timespend;
        }
    }

}
