/*
 * Captures common report fields once, when the report is constructed: UTC timestamp, weekday,
 * hour, application id and, for non-COPPA apps, the VUID. It exposes them as a map of
 * "v."-namespaced reporting parameters that subclasses extend.
 */
package com.quadafen.android.bento.report;

import com.quadafen.android.bento.facade.Facade;
import com.quadafen.android.bento.util.VUIDUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Represents core report for the SDK
 */
public class CoreReport {


    protected String timestamp;
    protected boolean pv;
    protected String hourOfDay;
    protected String dayOfWeek;
    protected String repeatOrNew;
    protected String appId;
    protected String vuid;

    public CoreReport() {

        Calendar calendar = Calendar.getInstance();
        // Locale.US keeps the full weekday name in English, e.g. "Monday", whatever the device
        // language.
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE", Locale.US); // the day of the week spelled out completely

        this.timestamp = Facade.getInstance().getCurrentTimeUTC();
        this.pv = true;

        this.dayOfWeek = simpleDateformat.format(calendar.getTime());

        // HOUR_OF_DAY is 0–23 in the calendar's default time zone, e.g. 3 PM becomes "15", whereas
        // timestamp comes from the Facade's UTC time.
        this.hourOfDay = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
        this.repeatOrNew = "";
        this.appId = Facade.getInstance().getApplicationId();
        // With no app config loaded, or a COPPA-compliant one, vuid stays null.
        if (Facade.getInstance().getAppConfig() != null && !Facade.getInstance().getAppConfig().isCoppaCompliant) {
            this.vuid = VUIDUtil.getVUID();
        }
    }


    public HashMap<String, Object> getReportingParams() {
        HashMap<String, Object> reportingParams = new HashMap<String, Object>() {{
            put("v.TimeStamp", timestamp);
            // The boolean is upper-cased, so a default report sends "TRUE".
            put("v.pv", String.valueOf(pv).toUpperCase());
            put("v.newRepeat", repeatOrNew);
            put("v.dayW", dayOfWeek);
            put("v.hourD", hourOfDay);
            put("v.appID", appId);
            // The COPPA check runs again at call time, separately from the constructor's check; if
            // it passes here but vuid was never set, v.vuid maps to null.
            if (Facade.getInstance().getAppConfig() != null && !Facade.getInstance().getAppConfig().isCoppaCompliant) {
                put("v.vuid", vuid);
            }

        }};
        return reportingParams;
    }
}
