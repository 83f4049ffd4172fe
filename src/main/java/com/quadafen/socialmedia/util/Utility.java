package com.quadafen.socialmedia.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class Utility {

    /**
     * Returns the application context when one exists, otherwise the given context.
     */
    public static Context extractApplicationContext(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context is required to extract Application Context");
        }
        Context applicationContext = context.getApplicationContext();
        return applicationContext != null ? applicationContext : context;
    }

    /**
     * Reads a UTF-8 JSON object from a file in the app's assets.
     */
    public static JSONObject loadAssetJSONFile(Context context, String path) throws IOException, JSONException {
        InputStream in = context.getAssets().open(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(out.toString("UTF-8"));
        } finally {
            in.close();
        }
    }

    /**
     * Splits a camel-case name into words: "EmailTaken" gives "Email Taken".
     */
    public static String camelCaseToReadable(String text) {
        return text == null ? null : text.replaceAll("(?<=[a-z0-9])(?=[A-Z])", " ");
    }
}
