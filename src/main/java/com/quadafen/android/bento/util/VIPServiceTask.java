package com.quadafen.android.bento.util;

import android.os.AsyncTask;

import com.quadafen.android.bento.facade.Facade;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the id service for the user's vuid. Parameters: the service URL, then the JSON request body
 * (see VUIDUtil). A "vuid" in the JSON answer is stored as "vmn_vuid", where VUIDUtil.getVUID reads
 * it; on any failure the stored value is left as it was.
 */
public class VIPServiceTask extends AsyncTask<String, Void, String>
{
    @Override
    protected String doInBackground(String... params)
    {
        try {
            HttpURLConnection connection = JSONUtil.postJSON(params[0], params[1]);
            try {
                if (connection.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + params[0]);
                }
                return new JSONObject(JSONUtil.readAll(connection.getInputStream())).optString("vuid", null);
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            Facade.getInstance().handleException(e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String vuid)
    {
        if (vuid != null && !vuid.isEmpty()) {
            Facade.getInstance().getSharedPref().setValue("vmn_vuid", vuid);
        }
    }
}
