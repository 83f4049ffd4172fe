package com.quadafen.android.bento.receiver;

import android.os.AsyncTask;

import com.quadafen.android.bento.facade.Facade;
import com.quadafen.android.bento.logging.Logger;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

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
            HttpURLConnection connection = (HttpURLConnection) new URL(params[0]).openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(params[1].getBytes("UTF-8"));
                } finally {
                    out.close();
                }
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
