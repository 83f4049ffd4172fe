/*
 * Works out whether user ad tracking may be on, when the app config loads and again on every
 * activity resume. If Google Play Services is available and the config is not COPPA compliant, it
 * fetches the advertising id info on a new thread. Otherwise it disables tracking. The last id is
 * kept under "UserAdId" in shared preferences and compared with the new one to choose between
 * AD_TRACKING_ENABLED, AD_ID_RESET and AD_TRACKING_DISABLED. onAppConfigLoaded must run first,
 * since it is the only place that sets sharedPrefs and isCOPPACompliant.
 */
package com.quadafen.android.bento.receiver;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.quadafen.android.bento.event.Event;
import com.quadafen.android.bento.event.EventReceiver;
import com.quadafen.android.bento.facade.Facade;
import com.quadafen.android.bento.logging.Logger;
import com.quadafen.android.bento.util.SharedPrefEditor;
import com.quadafen.android.bento.util.StringUtil;
import com.quadafen.android.bento.vo.AdTrackingVO;
import com.quadafen.android.bento.vo.AppConfig;

import java.io.IOException;

/**
 * <p>
 *     AdTrackingManager will try to obtain the Google AdvertiserId
 *     and enable or disable [user] Ad Tracking.
 * </>
 *
 */
public class AdTrackingManager extends EventReceiver {

    private static final String NAME = AdTrackingManager.class.getName();

    private SharedPrefEditor sharedPrefs;
    /**
     * Stays false until onAppConfigLoaded copies the config value.
     */
    private Boolean isCOPPACompliant = false;
    private Context context;
    private Boolean hasGooglePlaySrv = false;

    @Override
    public void onAppConfigLoaded() {

        AppConfig appConfig = Facade.getInstance().getAppConfig();

        if (Logger.debugMode()) {
            Logger.debug(NAME, "onConfig isCOPPACompliant: " + appConfig.isCoppaCompliant);
        }

        isCOPPACompliant = appConfig.isCoppaCompliant;
        sharedPrefs = Facade.getInstance().getSharedPref();
        context = Facade.getInstance().getContext();
        // Only ConnectionResult.SUCCESS counts as available. Any other result code leads to
        // disableUserAdTracking.
        hasGooglePlaySrv = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        getAdvertisingIdInfo(context);
    }

    @Override
    public void onActivityResumed() {

        // Availability is checked again and the id fetched again on every resume, so the latest
        // Play Services state and limit-ad-tracking setting are applied each time.
        context = Facade.getInstance().getContext();
        hasGooglePlaySrv = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        getAdvertisingIdInfo(context);
    }

    private void getAdvertisingIdInfo(final Context context) {

        // Both conditions must hold. Otherwise tracking is disabled at once, without a lookup.
        if (hasGooglePlaySrv && !isCOPPACompliant) {

            // The advertising id lookup blocks, so it runs off the calling thread
            new Thread(new Runnable() {
                public void run() {

                    try {
                        // adInfoLoaded and any notification it sends run on this background
                        // thread, not the caller's. For the four caught exceptions,
                        // Facade.handleException is called and the stored id and tracking state
                        // are left as they were.
                        adInfoLoaded(AdvertisingIdClient.getAdvertisingIdInfo(context));
                    } catch (GooglePlayServicesRepairableException e) {
                        Facade.getInstance().handleException(e);
                    } catch (GooglePlayServicesNotAvailableException e) {
                        Facade.getInstance().handleException(e);
                    } catch (IllegalStateException e) {
                        Facade.getInstance().handleException(e);
                    } catch (IOException e) {
                        Facade.getInstance().handleException(e);
                    }
                }
            }).start();
        } else {

            if (Logger.debugMode()) {
                Logger.debug(NAME, "Google Play is not available or isCOPPACompliant is true");
            }

            disableUserAdTracking();
        }
    }

    private void adInfoLoaded(AdvertisingIdClient.Info adInfo) {

        if (Logger.debugMode()) {
            Logger.debug(NAME, "adInfoLoaded AdvertisingIdClient.Info");
        }

        // A null info changes nothing and sends no notification.
        if (adInfo != null) {

            // COPPA is checked again here even though getAdvertisingIdInfo already filtered on it.
            if (!adInfo.isLimitAdTrackingEnabled() && !isCOPPACompliant) {
                enableUserAdTracking(adInfo.getId());
            } else {
                disableUserAdTracking();
            }
        }
    }

    private void disableUserAdTracking() {

        // The id is read before it is cleared, so the notification carries the previous id, which
        // may be null if nothing was stored or the read failed.
        String idToDisable = getAdIdFromStorage();

        if (Logger.debugMode()) {
            Logger.debug(NAME, "disableUserAdTracking clearing out user Ad Id: " + idToDisable);
        }

        // AD_TRACKING_DISABLED goes out on every successful clear, including when no id was stored
        // before.
        if (clearAdIdInStorage()) {
            Facade.getInstance().sendNotification(Event.AD_TRACKING_DISABLED, idToDisable);
        }
    }

    private void enableUserAdTracking(String adId) {

        // Read before the write below, so the comparisons use the previous value.
        String adIdFromStorage = getAdIdFromStorage();

        if (adId != null) {

            if (setAdIdInStorage(adId)) {

                // Example: nothing stored and new "A" sends AD_TRACKING_ENABLED with "A". Stored
                // "A" and new "B" sends AD_ID_RESET with oldAdId "A" and newAdId "B". Stored "A"
                // and new "A" sends AD_TRACKING_ENABLED again.
                if (!StringUtil.isDefined(adIdFromStorage)) {

                    if (Logger.debugMode()) {
                        Logger.debug(NAME, "No previous adId found in storage. New adId: " + adId);
                    }
                    Facade.getInstance().sendNotification(Event.AD_TRACKING_ENABLED, adId);
                } else if (!adIdFromStorage.equals(adId)) {

                    if (Logger.debugMode()) {
                        Logger.debug(NAME, "This adId was reset. New adId: " + adId);
                    }

                    AdTrackingVO vo = new AdTrackingVO();
                    vo.newAdId = adId;
                    vo.oldAdId = adIdFromStorage;

                    Facade.getInstance().sendNotification(Event.AD_ID_RESET, vo);
                } else {

                    if (Logger.debugMode()) {
                        Logger.debug(NAME, "This adId is already enabled.");
                    }

                    Facade.getInstance().sendNotification(Event.AD_TRACKING_ENABLED, adId);
                }
            } else {
                // If the id cannot be stored, no notification is sent, so listeners never see an
                // id that was not saved.
                if (Logger.debugMode()) {
                    Logger.debug(NAME, "Warning. Unable to store adId: " + adId);
                }
            }
        }
    }

    private Boolean clearAdIdInStorage() {

        Boolean success = true;
        try {
            // Writes an empty value rather than removing the key. Any exception is reported and
            // turned into a false return.
            sharedPrefs.setValue("UserAdId", "");
        } catch (Exception e) {

            Facade.getInstance().handleException(e);
            success = false;
        }

        return success;
    }

    private Boolean setAdIdInStorage(String adId) {

        Boolean success = true;
        try {
            sharedPrefs.setValue("UserAdId", adId);
        } catch (Exception e) {

            Facade.getInstance().handleException(e);
            success = false;
        }

        if (Logger.debugMode()) {
            Logger.debug(NAME, "setAdIdInStorage returns " + success);
        }

        return success;
    }

    private String getAdIdFromStorage() {

        String adIdFromStorage = null;

        try {
            // Returns null if the read throws, for example when sharedPrefs has not yet been set
            // by onAppConfigLoaded.
            adIdFromStorage = sharedPrefs.getString("UserAdId");

            if (Logger.debugMode()) {
                Logger.debug(NAME, "adIdFromStorage: " + adIdFromStorage);
            }
        } catch (Exception e) {
            Facade.getInstance().handleException(e);
        }

        return adIdFromStorage;
    }
}
