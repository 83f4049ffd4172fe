/*
 * Requests and reads the user id (VUID). setVUID builds the service URL from AUTH_GEN_URL plus the
 * encoded app id, and a JSON body holding the device ANDROID_ID, then runs VIPServiceTask with
 * both through the New Relic AsyncTask instrumentation wrapper. getVUID reads the value stored
 * under "vmn_vuid" in the Facade's shared preferences.
 */
package com.quadafen.android.bento.util;

import android.os.AsyncTask;
import android.provider.Settings;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.quadafen.android.bento.facade.Facade;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Provides access to the unique user id (vuid)
 */
public class VUIDUtil
{
    /** The VUID service; the app sets it (a setting) before Bento.init. */
    public static String AUTH_GEN_URL = "https://auth.id.vendor.example/v1/auth/gen?appId=";

    public static void setVUID()
    {
        VIPServiceTask vipServiceTask = new VIPServiceTask();
        // Index 0 holds the URL and index 1 the JSON body; they are passed to the task in this
        // order.
        String[] urlAndProvidedData = {getUrl(), getProvidedData()};
        if (!(vipServiceTask instanceof AsyncTask)) {
            vipServiceTask.execute(urlAndProvidedData);
        } else {
            AsyncTaskInstrumentation.execute((AsyncTask) vipServiceTask, urlAndProvidedData);
        }
    }

    public static String getVUID()
    {
        return Facade.getInstance().getSharedPref().getString("vmn_vuid");
    }

    private static String getUrl()
    {
        return AUTH_GEN_URL + Facade.getInstance().getAppIdEncoded();
    }

    private static String getProvidedData()
    {
        String android_id = Settings.Secure.getString(Facade.getInstance().getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // The result has the shape {"userProvidedData":{"idType":"androidid","idValue":<id>}}.
        return getProvidedDataJSON("androidid", android_id);
    }

    private static String getProvidedDataJSON(final String type, final String value)
    {
        String providedData = "";
        try {
            // In org.json, putting a null value removes the key, so a null ANDROID_ID leaves
            // idValue out of the body.
            providedData = new JSONObject() {{
                put("userProvidedData", new JSONObject() {{
                    put("idType", type);
                    put("idValue", value);
                }});
            }}.toString();
        } catch (JSONException e) {
            // On a JSONException the exception goes to the Facade handler and the empty string set
            // above is returned.
            Facade.getInstance().handleException(e);
        }
        return providedData;
    }
}
