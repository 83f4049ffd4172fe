package com.quadafen.android.bento.util;

import android.os.AsyncTask;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.quadafen.android.bento.facade.Facade;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static JSON helpers: conversion to maps, namespace removal and fetching a JSON object from a URL.
 */
public class JSONUtil
{
    /**
     * Told on the main thread how a fetch ended.
     */
    public interface IOnPostExecuteListener
    {
        void onJSONLoaded(JSONObject json);

        /**
         * The request failed, or its body was empty or not a JSON object.
         */
        void onEmptyJSONLoaded();
    }

    /**
     * Nested objects become maps and arrays become lists; JSON null becomes null. A null object
     * gives an empty map.
     */
    public static HashMap<String, Object> objectToHashMap(JSONObject json)
    {
        HashMap<String, Object> map = new HashMap<String, Object>();
        if (json == null) {
            return map;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toJava(json.opt(key)));
        }
        return map;
    }

    private static Object toJava(Object value)
    {
        if (value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            return objectToHashMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toJava(array.opt(i)));
            }
            return list;
        }
        return value;
    }

    /**
     * A copy in which a leading "v." is removed from every top-level key, as in
     * HashMapUtil.removeNamespace. The given object is left unchanged.
     */
    public static JSONObject removeNamespace(JSONObject json)
    {
        JSONObject result = new JSONObject();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                result.put(key.startsWith("v.") ? key.substring(2) : key, json.opt(key));
            } catch (JSONException e) {
                Facade.getInstance().handleException(e);
            }
        }
        return result;
    }

    /**
     * POSTs the JSON body to the URL; the caller reads the answer from the returned connection and
     * disconnects it.
     */
    public static HttpURLConnection postJSON(String url, String json) throws IOException
    {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try {
            OutputStream out = connection.getOutputStream();
            try {
                out.write(json.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            connection.disconnect();
            throw e;
        }
        return connection;
    }

    /**
     * GETs the URL in the background and tells the listener on the main thread.
     */
    public static void fetchJSONObjectFromURL(String url, IOnPostExecuteListener listener)
    {
        FetchTask task = new FetchTask(listener);
        AsyncTaskInstrumentation.execute(task, url);
    }

    private static class FetchTask extends AsyncTask<String, Void, JSONObject>
    {
        private final IOnPostExecuteListener listener;

        FetchTask(IOnPostExecuteListener listener)
        {
            this.listener = listener;
        }

        @Override
        protected JSONObject doInBackground(String... urls)
        {
            try {
                String body = readUrl(urls[0]);
                return body.trim().isEmpty() ? null : new JSONObject(body);
            } catch (IOException | JSONException e) {
                Facade.getInstance().handleException(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject json)
        {
            if (json == null) {
                listener.onEmptyJSONLoaded();
            } else {
                listener.onJSONLoaded(json);
            }
        }
    }

    /**
     * The body of a successful GET, read as UTF-8. Any other status is an IOException.
     */
    static String readUrl(String url) throws IOException
    {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            return readAll(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    static String readAll(InputStream in) throws IOException
    {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
