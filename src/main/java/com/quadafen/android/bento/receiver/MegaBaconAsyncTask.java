package com.quadafen.android.bento.receiver;

import android.os.AsyncTask;

import com.quadafen.android.bento.facade.Facade;
import com.quadafen.android.bento.logging.Logger;
import com.quadafen.android.bento.util.JSONUtil;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Posts one megabacon payload. Parameters: the collector URL, the JSON payload, and "true" for
 * playhead-position beacons, which are sent every few minutes during playback and so are not
 * logged. The result is the HTTP status, or -1 when the request failed.
 */
public class MegaBaconAsyncTask extends AsyncTask<String, Void, Integer> {

    private boolean isPlayhead;

    @Override
    protected Integer doInBackground(String... params) {
        isPlayhead = Boolean.parseBoolean(params[2]);
        try {
            HttpURLConnection connection = JSONUtil.postJSON(params[0], params[1]);
            try {
                return connection.getResponseCode();
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            Facade.getInstance().handleException(e);
            return -1;
        }
    }

    @Override
    protected void onPostExecute(Integer status) {
        if (!isPlayhead && Logger.debugMode()) {
            Logger.debug("MegaBacon", "beacon sent, status " + status);
        }
    }
}
