/*
 * Runs one HTTP GET off the main thread and passes the response text to a PlatformCallback.
 * doInBackground reads the whole body into memory and decodes it, and onPostExecute hands over
 * that text or an empty string on the main thread.
 */
package com.quadafen.android.platformservices.core.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.quadafen.android.platformservices.core.callbacks.PlatformCallback;
import com.quadafen.android.platformservices.core.utilities.Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GETs one URL and hands the body to the callback on the main thread. A failed request or a non-2xx
 * answer hands over an empty string.
 */
public class RequestTask extends AsyncTask<String, Void, String> {
    Context context;
    /**
     * doInBackground fetches urls[0], the argument given to execute, not this field.
     */
    String url;
    PlatformCallback<String> callback;

    public RequestTask(Context context, String url, PlatformCallback<String> callback) {
        this.context = context;
        this.url = url;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            try {
                // Integer division groups statuses by hundreds: 204/100 is 2 and passes, while
                // 301/100 is 3 and returns an empty string without reading the body.
                if (connection.getResponseCode() / 100 != 2) {
                    Util.Log(Util.TAG, "HTTP " + connection.getResponseCode() + " for " + urls[0]);
                    return "";
                }
                InputStream in = connection.getInputStream();
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                    // Bytes are gathered across 4096-byte reads before decoding, so a multi-byte
                    // UTF-8 character split between reads is decoded whole.
                    return out.toString("UTF-8");
                } finally {
                    in.close();
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            Util.Log(Util.TAG, "Request failed for " + urls[0] + ": " + e);
            return "";
        }
    }

    @Override
    protected void onPostExecute(String body) {
        callback.execute(body);
    }
}
